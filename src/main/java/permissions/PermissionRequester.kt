/*
 * Filters out the permissions already granted, asks the system for the rest through the activity's
 * result registry, and gates the emitted grant states on a CompletableSubject that completes when
 * the answer arrives, or at once when nothing is missing.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject

/** Asks the system for runtime permissions; once the user answers, emits, per permission, whether it is granted. */
class PermissionRequester(private val activity: Activity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter { !isGranted(it) }
        val answered = CompletableSubject.create()
        if (missing.isNotEmpty()) {
            // Declared before assignment so the callback can unregister the launcher after its
            // single answer.
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = (activity as ComponentActivity).activityResultRegistry
                .register(REQUEST_KEY, ActivityResultContracts.RequestMultiplePermissions()) {
                    launcher.unregister()
                    answered.onComplete()
                }
            launcher.launch(missing.toTypedArray())
        } else {
            answered.onComplete()
        }
        // The callback's own results are unused: every permission passed in is rechecked after
        // completion, in argument order.
        return answered.andThen(Observable.fromArray(*permissions).map { isGranted(it) })
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private const val REQUEST_KEY = "permissions.PermissionRequester"
    }
}
