/*
 * Asks the system only for permissions not yet granted, then emits one Boolean per permission, in
 * the order given.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Observable

/** Asks the system for runtime permissions; emits, per permission, whether it is granted. */
class PermissionRequester(private val activity: Activity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isNotEmpty()) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        // The map runs on subscription, and `requestPermissions` returns before the user answers,
        // so a permission just asked for emits its state at that moment.
        return Observable.fromArray(*permissions).map { isGranted(it) }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        /**
         * The code the answer comes back with in the activity's `onRequestPermissionsResult`.
         */
        private const val REQUEST_CODE = 42
    }
}
