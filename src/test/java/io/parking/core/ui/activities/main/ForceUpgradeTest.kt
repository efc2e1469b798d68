/*
 * Robolectric tests of the forced-upgrade gate on `MainActivity`, plus direct checks of
 * `ForceUpgradeChecker`. The minimum version is set through Firebase Remote Config defaults
 * between the activity's create and start. The tests idle the main looper so posted dialog work
 * runs before the checks. With a minimum above `BuildConfig.VERSION_CODE`, a non-cancelable prompt
 * blocks the app and its button opens the store listing. At exactly the minimum, the usual terms
 * screen appears and no dialog shows.
 */
package io.parking.core.ui.activities.main

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import app.config.ForceUpgradeChecker
import app.legal.TermsAndConditionsController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.BuildConfig
import io.parking.core.login.startBackend
import io.parking.core.login.waitForTop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeTest {

    @Before
    fun start() = startBackend()

    /** Starts the app with Remote Config's min_version set to [minVersion] once the app has set its defaults. */
    private fun startWithMinVersion(minVersion: Long): MainActivity {
        // Only `create()` runs here. If `min_version` were set before the app sets its own
        // defaults, those defaults would replace the test's value.
        val start = Robolectric.buildActivity(MainActivity::class.java).create()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("min_version" to minVersion))
        return start.start().resume().visible().get()
    }

    @Test
    fun aMinimumVersionAboveTheAppsBlocksItWithTheUpgradePrompt() {
        val main = startWithMinVersion(BuildConfig.VERSION_CODE + 1L)
        // Runs the work queued on the main looper so the prompt is shown before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        assertTrue(prompt.findViewById<TextView>(android.R.id.message)!!.text.startsWith("This version of the app is no longer supported"))
        // A non-cancelable prompt cannot be dismissed with Back, and having no root controller
        // means no app screen sits behind it.
        assertFalse(shadowOf(prompt).isCancelable)
        assertFalse(main.router.hasRootController())

        // Leaving the app and coming back keeps the one prompt open, not a second over it.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only dialogs still showing are compared, so one shown and then dismissed would not
        // count; exactly the first prompt must remain.
        assertEquals(listOf(prompt), ShadowDialog.getShownDialogs().filter { it.isShowing })

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${main.packageName}", store.dataString)
    }

    @Test
    fun atTheMinimumVersionTheAppStartsAsUsual() {
        val main = startWithMinVersion(BuildConfig.VERSION_CODE.toLong())
        main.router.waitForTop<TermsAndConditionsController>()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anUpgradeIsRequiredBelowTheMinimumOrForAListedVersion() {
        val checker = ForceUpgradeChecker()
        // From these cases, the first argument acts as the minimum, the second as the app's
        // version, and the list as versions that must upgrade anyway. So 5 at minimum 5 passes, as
        // does 5 at minimum 4 when 5 is not in [3, 6].
        assertFalse(checker.isUpgradeRequired(5, 5, emptyList()))
        assertFalse(checker.isUpgradeRequired(4, 5, listOf(3, 6)))
        // A version of 5 under a minimum of 6 must upgrade; a version of 5 listed in [5] must
        // upgrade even with a minimum of 0.
        assertTrue(checker.isUpgradeRequired(6, 5, emptyList()))
        assertTrue(checker.isUpgradeRequired(0, 5, listOf(5)))
    }
}
