/*
 * A new account creates and confirms PIN 2580 and reaches MainActivity. The stored preferences are
 * then cleared, as on a device that has nothing saved yet. Signing in with the same number asks
 * for the existing PIN, refuses a wrong one with the pin_wrong message and accepts the right one.
 */
package io.parking.core.login

import app.pinentry.PinEntryViewModel.AuthStep
import io.parking.core.R
import io.parking.core.ui.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinEntryTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // The guard keeps teardown from failing when setup broke before codes was set.
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun aNewPinIsCreatedAndConfirmedAndAWrongPinIsRefusedAtTheNextSignIn() {
        val first = startToSignIn()
        val create = signInByPhone(first, "15550002222", codes)
        // A number the backend has not seen leads to the Create step.
        assertEquals(AuthStep.Create, create.viewModel.status.value)
        create.type("2580")
        waitFor("the confirm step") { create.viewModel.status.value == AuthStep.ConfirmRegister }
        // The same PIN again at the confirm step completes the registration.
        create.type("2580")
        first.waitForStarted(MainActivity::class.java)

        // The same account on a phone where nothing is stored yet: the PIN is asked for.
        first.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE).edit().clear().commit()
        // A fresh onboarding activity is built directly, as on another start.
        val again = Robolectric.buildActivity(io.parking.core.ui.activities.onboarding.OnBoardingActivity::class.java).setup().get()
        val enter = signInByPhone(again, "15550002222", codes)
        // The backend already knows this account, so the PIN is asked for instead of created.
        assertEquals(AuthStep.Enter, enter.viewModel.status.value)
        enter.type("1357")
        // The error text shown must equal the app's pin_wrong string.
        waitFor("the wrong PIN message") { enter.pinEntryBinding.errorText.text == again.getString(R.string.pin_wrong) }
        enter.type("2580")
        // The correct PIN continues to the main screen.
        again.waitForStarted(MainActivity::class.java)
    }
}
