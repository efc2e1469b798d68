/*
 * Checks the account's profile screen against the backend for users signed in by e-mail or by
 * phone. signedIn and openFromAccount reach a ProfileController, and backendUser reads the stored
 * user. Saving sends what was typed, and the phone comes back as a national number. The test
 * expects a malformed e-mail to be refused with a toast and nothing stored, while a too-short
 * phone gets the backend's error on the country field. Signing out through an alert dialog clears
 * the stored token and the support chat user, and a fresh MainActivity then goes to onboarding.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.legal.TermsAndConditionsController
import app.ui.binding.ViewProfileBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.login.SignInCodes
import io.parking.core.login.signInByPhone
import io.parking.core.login.startBackend
import io.parking.core.login.startToSignIn
import io.parking.core.login.type
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Created after the backend in start() and closed first in stop(); the guard covers a start()
     * that failed before assigning it.
     */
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
    fun theProfileShowsTheUsersDetailsSavesWhatIsTypedAndShowsThePhoneAsANationalNumber() {
        val pager = signedIn(codes, email = "ada@example.com")
        val profile = openProfile(pager)
        waitFor("the user's e-mail") { profile.emailInput.text.toString() == "ada@example.com" }
        // For a user signed in by e-mail, the e-mail field shows the address but is disabled.
        assertEquals(false, profile.emailInput.isEnabled)

        profile.passwordInput.setText("Ada")
        profile.phoneInput.setText("Lovelace")
        // The ten digits are typed with spaces. The backend must store them with a +1 prefix, and
        // reopening the profile shows the bare ten digits.
        profile.dropdownSection.phoneNumberInput.setText("919 555 0123")
        profile.submitButton.button.performClick()
        // asStringOrNull reads a JSON null phone as null, so polling works before the save lands.
        waitFor("the backend to hold the details") { backendUser(pager)["phone"].asStringOrNull() == "+19195550123" }
        val user = backendUser(pager)
        assertEquals("Ada", user["first_name"].asString)
        assertEquals("Lovelace", user["last_name"].asString)

        // Opened again, the profile shows what the backend holds, the phone as a national number.
        val again = openProfile(pager)
        waitFor("the phone number") { again.dropdownSection.phoneNumberInput.text.toString() == "9195550123" }
        assertEquals("Ada", again.passwordInput.text.toString())
        assertEquals("Lovelace", again.phoneInput.text.toString())
    }

    @Test
    fun anEmailWithoutADomainIsRefusedBeforeAnythingIsSent() {
        val phoneUser = signedIn(codes, phone = "15550006002")
        val profile = openProfile(phoneUser)
        // For a user signed in by phone, the phone field is locked; waiting for that means the
        // user's data has loaded.
        waitFor("the phone user's locked phone") { !profile.dropdownSection.phoneNumberInput.isEnabled }
        // An address with nothing after "@" has no domain.
        profile.emailInput.setText("ada@")
        profile.submitButton.button.performClick()
        // The refusal shows as a toast with the invalid_email string, and the e-mail below stays
        // null on the backend.
        waitFor("the e-mail message") { ShadowToast.getTextOfLatestToast() == phoneUser.getString(R.string.invalid_email) }
        assertNull(backendUser(phoneUser)["email"].asStringOrNull())
    }

    @Test
    fun aPhoneNumberTooShortIsRefusedByTheBackendAndThePhoneFieldSaysSo() {
        val emailUser = signedIn(codes, email = "grace@example.com")
        val other = openProfile(emailUser)
        waitFor("the user's e-mail") { other.emailInput.text.toString() == "grace@example.com" }
        // A two-digit number is sent, and the backend refuses it.
        other.dropdownSection.phoneNumberInput.setText("12")
        other.submitButton.button.performClick()
        // The refusal appears as the error_message string on the country layout, not on the number
        // input.
        waitFor("the phone error") { other.dropdownSection.countryLayout.error?.toString() == emailUser.getString(R.string.error_message) }
        assertNull(backendUser(emailUser)["phone"].asStringOrNull())
    }

    @Test
    fun signingOutReturnsToSignInClearsTheUsersDataAndALaterStartAsksToSignIn() {
        val pager = signedIn(codes, phone = "15550006003")
        val host = openFromAccount(pager, "Account")
        val profile = host.router.waitForTop<ProfileController>()
        waitFor("the user") { !ViewProfileBinding.bind(profile.view!!).dropdownSection.phoneNumberInput.isEnabled }

        val toolbar = ViewProfileBinding.bind(profile.view!!).toolbar
        // Polls until the delete item exists with the sign-out title, since the menu can fill
        // after the view appears.
        waitFor("the sign-out item") { toolbar.menu.findItem(R.id.delete)?.title == pager.getString(R.string.profile_sign_out) }
        toolbar.menu.performIdentifierAction(R.id.delete, 0)
        // Idling shows the confirmation dialog so getLatestDialog() can return it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitForStarted(OnBoardingActivity::class.java)
        val preferences = host.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // Both the stored access token and the support chat's user id must be cleared before the
        // test goes on.
        waitFor("the token and the support chat session to be gone") { preferences.getString(Token.Type.ACCESS, null) == null && support.SupportChat.userId == null }

        // With no token stored, a new MainActivity from an empty Intent must start onboarding.
        val later = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        later.waitForStarted(OnBoardingActivity::class.java)
    }

    /**
     * Each call opens the Account entry again and binds to the ProfileController's view on top of
     * the new host's router.
     */
    private fun openProfile(pager: PagerActivity): ViewProfileBinding =
        ViewProfileBinding.bind(openFromAccount(pager, "Account").router.waitForTop<ProfileController>().view!!)
}
