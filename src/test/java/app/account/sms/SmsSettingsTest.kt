/*
 * Drives the SMS settings screen of a signed-in user against the backend that startBackend runs.
 * Each test signs in with its own email. openSmsSettings then creates a quote and a session over
 * backend calls and reports a successful payment with SMS offered to home's shared view model,
 * which makes the pager show the settings fragment. The tests work the fragment through its
 * binding and read the stored user back with backendUser to check what was saved or refused.
 */
package app.account.sms

import android.widget.ListView
import app.country.CountryPickerFragment
import app.newsession.NewSessionFragment
import app.payment.methods.SessionFlowViewModel
import app.profile.backend
import app.profile.asStringOrNull
import app.profile.backendUser
import app.profile.signedIn
import app.ui.binding.SmsSettingsBinding
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SmsSettingsTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
        // the server this test class started: the backend's own test starts one later in the run
        io.parking.backend.Backend.stop()
    }

    @Test
    fun afterASessionStartsHomeOpensTheSmsSettingsThatSaveThePhoneAndRemindersAtTheBackend() {
        val pager = signedIn(codes, email = "sms@example.com")
        val settings = openSmsSettings(pager)
        val sms = SmsSettingsBinding.bind(settings.requireView())
        // Waits until the view model's state is an SmsUiModel, so the switches read afterwards
        // show loaded settings.
        waitFor("the settings") { settings.viewModel.state.value is SmsUiModel }
        assertFalse(sms.swReminders.isChecked)

        // The country picker opens in the host's container; Canada picked, the number is dialled there.
        sms.selectCountryLayout.performClick()
        lateinit var picker: CountryPickerFragment
        // The picker counts as open only once the fragment under this tag has a view, and the loop
        // also keeps it for later.
        waitFor("the country picker") { pager.supportFragmentManager.findFragmentByTag("COUNTRY_SELECTED_FRAGMENT")?.also { picker = it as CountryPickerFragment }?.view != null }
        val list = picker.view as ListView
        // Finds Canada by comparing each item with the locale's display name for CA, so the match
        // holds in whatever language the test runs.
        val canada = (0 until list.adapter.count).first { list.adapter.getItem(it) == Locale("", "CA").displayCountry }
        // The click's position is Canada's index. The view passed is only child 0 and the id is 0.
        list.performItemClick(list.getChildAt(0), canada, 0)
        // getIso returning CA shows that the pick reached the phone field.
        waitFor("the picked country") { sms.phoneNumberEditText.getIso() == "CA" }

        sms.phoneNumberEditText.setText("6135550123")
        sms.swReminders.isChecked = true
        sms.btnConfirm.performClick()
        // The ten digits typed in with Canada picked must be stored as +16135550123, with the
        // reminders flag set in user_settings.
        waitFor("the backend to hold the reminders") {
            backendUser(pager).let { it["phone"].asStringOrNull() == "+16135550123" && it["user_settings"].asJsonObject["sms_reminders_enabled"].asBoolean }
        }
    }

    @Test
    fun anEmailUserWithoutAPhoneNumberIsToldOneIsNeededForSms() {
        val pager = signedIn(codes, email = "nophone@example.com")
        val settings = openSmsSettings(pager)
        val sms = SmsSettingsBinding.bind(settings.requireView())
        waitFor("the settings") { settings.viewModel.state.value is SmsUiModel }
        // This user has no phone number, so the field starts empty.
        assertEquals("", sms.phoneNumberEditText.text.toString())
        sms.swReceipts.isChecked = true
        sms.btnConfirm.performClick()
        // Saving without a number shows the generic error toast, and the next assertion checks
        // that the receipts flag stayed false at the backend.
        waitFor("the phone number message") { ShadowToast.getTextOfLatestToast() == pager.getString(R.string.error_has_occurred) }
        assertFalse(backendUser(pager)["user_settings"].asJsonObject["sms_receipts_enabled"].asBoolean)
    }

    /** Starts a session in zone 4101 at the backend and reports it to home as the payment screen does when SMS is offered. */
    private fun openSmsSettings(pager: PagerActivity): SmsSettingsFragment {
        // A 60-minute quote in zone 4101, whose id feeds the session request below.
        val quote = backend(pager, "POST", "/v1/parking/quotes", """{"zone_id": 4101, "duration": 60}""")
        val session = backend(pager, "POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""")
        lateinit var home: NewSessionFragment
        waitFor("home") { pager.supportFragmentManager.fragments.filterIsInstance<NewSessionFragment>().firstOrNull()?.also { home = it } != null }
        // The screen and session id are set first, then postSuccess(showSms = true) reports the
        // payment as the payment screen would.
        home.confirmPaymentSharedViewModel.apply {
            setScreen(SessionFlowViewModel.Screen.ACTIVE_SESSION_SCREEN)
            sessionId = session["id"].asLong
            postSuccess(showSms = true)
        }
        lateinit var fragment: SmsSettingsFragment
        // The fragment is returned only once its view exists, because both tests bind that view at
        // once.
        waitFor("the SMS settings") { pager.supportFragmentManager.findFragmentByTag("SMS_PREFERENCES_FRAGMENT")?.also { fragment = it as SmsSettingsFragment }?.view != null }
        return fragment
    }
}
