/*
 * Robolectric tests drive first sign-in through the app's screens, from the screen `startToSignIn`
 * opens to PIN creation. Each test starts the backend, then opens a `SignInCodes` that hands back
 * the code the backend sent to a phone or email. Each test walks the router's top screen in turn:
 * form entry, code entry, then `PinEntryController`. Code entry is checked with both a wrong and a
 * right code.
 */
package io.parking.core.login

import app.login.LoginCodeEntryFragment
import app.pinentry.PinEntryController
import app.pinentry.PinEntryViewModel
import app.receivecode.PhoneLoginController
import app.ui.binding.CodeEntryBinding
import app.ui.binding.LoginFormBinding
import io.parking.core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // `codes` is checked first because `startBackend` can throw before `codes` is assigned,
        // and reading an unassigned lateinit property would throw a second error that hides the
        // first.
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun theCodeSentToThePhoneSignsInAndAWrongCodeIsShownAsWrong() {
        val onBoarding = startToSignIn()
        val phone = onBoarding.router.waitForTop<PhoneLoginController>()
        val form = LoginFormBinding.bind(phone.view!!)
        form.inputEditText.setText("15550001111")
        form.primaryButton.performClick()

        val entry = onBoarding.router.waitForTop<LoginCodeEntryFragment>()
        val code = codes.codeFor("+15550001111")
        val screen = CodeEntryBinding.bind(entry.view!!)
        // Builds a wrong code that can never equal the real one: the reversed code, unless it
        // reads the same backwards, then "000000", then "111111". For example, "123456" gives
        // "654321", while "123321" reverses to itself and gives "000000".
        screen.editText.setText(code.reversed().takeIf { it != code } ?: "000000".takeIf { it != code } ?: "111111")
        waitFor("the wrong code message") { screen.messageText.text == onBoarding.getString(R.string.login_code_wrong) }

        // Only once the wrong-code message shows is the real code typed, so the PIN screen can
        // only come from the right code.
        screen.editText.setText(code)
        val pin = onBoarding.router.waitForTop<PinEntryController>()
        // A new account reaches PIN entry at the `Create` step rather than at sign-in to an
        // existing PIN.
        assertEquals(PinEntryViewModel.AuthStep.Create, pin.viewModel.status.value)
    }

    @Test
    fun aPersonWhoSignedInByEmailBeforeGetsTheCodeByEmail() {
        // A stored "email" preference sends sign-in to the email screen instead of the phone one;
        // `commit()` writes it at once, before `startToSignIn` reads it.
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE).edit().putString("email", "driver@example.com").commit()
        val onBoarding = startToSignIn()
        val email = onBoarding.router.waitForTop<app.receivecode.EmailGetStartedScreen>()
        val form = LoginFormBinding.bind(email.view!!)
        form.inputEditText.setText("driver@example.com")
        form.primaryButton.performClick()

        val entry = onBoarding.router.waitForTop<LoginCodeEntryFragment>()
        CodeEntryBinding.bind(entry.view!!).editText.setText(codes.codeFor("driver@example.com"))
        assertEquals(PinEntryViewModel.AuthStep.Create, onBoarding.router.waitForTop<PinEntryController>().viewModel.status.value)
    }
}
