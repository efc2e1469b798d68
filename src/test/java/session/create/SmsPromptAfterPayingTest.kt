package session.create

import android.content.Intent
import android.view.View
import app.account.sms.SmsSettingsFragment
import app.account.sms.SmsUiModel
import app.payment.methods.checkoutFor
import app.payment.methods.texts
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Paying a new session in a zone with SMS, as a user who has never chosen SMS receipts or reminders. */
@RunWith(RobolectricTestRunner::class)
class SmsPromptAfterPayingTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun payingANewSessionOpensTheSmsSettingsForAUserWhoNeverChoseSms() {
        val pager = signedIn(codes, phone = "15550011101")
        // A saved card gives checkout a way to pay; its last digits show there.
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        // Empty settings: the user has made no SMS choice yet.
        backend(pager, "PUT", "/v1/parking/users", """{"user_settings": {}}""")  // no SMS choice made yet
        val (host, checkout) = checkoutFor(pager)
        waitFor("the card") { "1111" in texts(checkout.view!!).joinToString() }

        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        // A user who has never chosen SMS receipts or reminders, paying in a zone with SMS: the SMS settings open.
        waitFor("the SMS settings") { host.supportFragmentManager.findFragmentByTag("SMS_PREFERENCES_FRAGMENT")?.view != null }
        // The host must stay open while the SMS settings show.
        assertFalse(host.isFinishing)
        val sms = host.supportFragmentManager.findFragmentByTag("SMS_PREFERENCES_FRAGMENT") as SmsSettingsFragment
        // The switches are only used once the settings have loaded.
        waitFor("the settings") { sms.viewModel.state.value is SmsUiModel }

        // Saved, the SMS settings close and the flow ends as a plain success does: the host finishes, home lists the session.
        sms.requireView().findViewById<View>(R.id.sw_receipts).performClick()
        sms.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("the host to finish") { host.isFinishing }
        // Home is built fresh, so it lists the session as loaded from the backend.
        val home = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup().get()
        waitFor("home's active session") { texts(home.window.decorView).let { "Active Sessions" in it && it.any { t -> "4102" in t } } }
    }
}
