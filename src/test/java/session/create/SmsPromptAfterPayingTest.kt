package session.create

import app.account.sms.SmsSettingsFragment
import app.payment.methods.checkoutFor
import app.payment.methods.texts
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        backend(pager, "PUT", "/v1/parking/users", """{"user_settings": {}}""")  // no SMS choice made yet
        val (host, checkout) = checkoutFor(pager)
        waitFor("the card") { "1111" in texts(checkout.view!!).joinToString() }

        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        // A user who has never chosen SMS receipts or reminders, paying in a zone with SMS: the SMS settings open.
        waitFor("the SMS settings") { host.supportFragmentManager.findFragmentByTag("SMS_PREFERENCES_FRAGMENT")?.view != null }
        assertFalse(host.isFinishing)
        assert(host.supportFragmentManager.findFragmentByTag("SMS_PREFERENCES_FRAGMENT") is SmsSettingsFragment)
    }
}
