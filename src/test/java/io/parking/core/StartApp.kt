/*
 * Walks the app's launch chain. Each intent is built into its activity, the looper is idled twenty
 * times with 100 ms sleeps, and the visible texts are printed under the activity's name. The next
 * intent that activity started is then followed until none is left, and the backend is stopped in
 * finally.
 */
package io.parking.core

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.parking.backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: starts the backend stand-in, launches the manifest's launcher activity as Android
 * does, follows the activities it opens and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        Backend.start()
        try {
            val app = ApplicationProvider.getApplicationContext<ParkingApplication>()
            // Null when the manifest declares no launcher activity, in which case the loop is
            // skipped.
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            while (intent != null) {
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                repeat(20) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
                println("== ${activity.javaClass.simpleName}")
                texts(activity.window.decorView).forEach { println(it) }
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            Backend.stop()
        }
    }

    /**
     * A hidden view hides its whole subtree, and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
