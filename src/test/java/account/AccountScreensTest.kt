/*
 * Taps two account-menu entries on the pager screen and checks where each leads. One asks for
 * confirmation in an alert dialog and then starts a view intent for an outside page. The other
 * starts the controller host, whose single controller is a web view loading an in-app page.
 * accountPage opens the account tab, and row waits until menuRows lists the label before returning
 * that row.
 */
package account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.parking.core.R
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.profile.menuRows
import io.parking.core.login.waitFor

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @Test
    fun curbsideSosAsksFirstThenOpensTheRescuePage() {
        val pager = accountPage()
        // Drains the intents recorded while the pager set up, so the next one read is the one this
        // entry started.
        while (shadowOf(pager).nextStartedActivity != null) Unit
        row(pager, "Curbside SOS").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails unless the latest dialog is an androidx AlertDialog, and its message must
        // be the confirmation string.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(pager.getString(R.string.confirmation_dialog_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Only the positive button runs the continuation. Idling afterwards lets the view intent
        // get recorded.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(pager).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.curbsidesos.com/rescue?referralcode=REFERRAL_CODE", started.dataString)
    }

    @Test
    fun resourcesOpensTheInAppLinkInTheWebScreen() {
        val pager = accountPage()
        row(pager, "Resources").performClick()
        val host = Robolectric.buildActivity(ControllerActivity::class.java, shadowOf(pager).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires the backstack to hold exactly one controller, and its view must be the
        // WebView.
        val web = host.router.backstack.single().controller.view as WebView
        assertEquals("https://www.parking.example/resources", shadowOf(web).lastLoadedUrl)
    }

    private fun accountPage(): PagerActivity {
        val pager = Robolectric.buildActivity(PagerActivity::class.java).setup().get()
        pager.findViewById<View>(R.id.pager_account).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return pager
    }

    private fun row(pager: PagerActivity, label: String): View {
        // The label must equal a row's first non-empty text exactly, and waitFor keeps polling
        // until such a row exists.
        waitFor("the entry $label") { menuRows(pager).any { findText(it) == label } }
        return menuRows(pager).first { findText(it) == label }
    }

    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text?.toString()?.takeIf { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
