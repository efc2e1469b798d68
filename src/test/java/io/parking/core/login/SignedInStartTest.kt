/*
 * Robolectric test of a whole first run: phone sign-in, creating a PIN, accepting the terms and
 * reaching home and the pager. It then checks that a second start of `MainActivity` with a bare
 * intent goes straight to `PagerActivity`. Each step waits on the activity the previous one
 * started, so the steps depend on this order. Backend and `SignInCodes` setup and teardown match
 * the other sign-in tests.
 */
package io.parking.core.login

import android.content.Intent
import app.home.HomeController
import app.legal.TermsAndConditionsController
import io.parking.core.R
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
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
    fun signedInTheAppOpensTheMainScreenAndALaterStartSkipsSignIn() {
        val onBoarding = startToSignIn()
        val pin = signInByPhone(onBoarding, "15550003333", codes)
        // The same PIN is typed twice: the first entry moves the view model to `ConfirmRegister`,
        // and the second confirms it and finishes registration.
        pin.type("4826")
        waitFor("the confirm step") { pin.viewModel.status.value == app.pinentry.PinEntryViewModel.AuthStep.ConfirmRegister }
        pin.type("4826")

        // Signed in, the app comes back to its start, where the new account accepts the terms.
        val main = Robolectric.buildActivity(MainActivity::class.java, onBoarding.waitForStarted(MainActivity::class.java)).setup().get()
        val terms = main.router.waitForTop<TermsAndConditionsController>()
        waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
        terms.view!!.findViewById<LoadingButton>(R.id.accept_button).button.performClick()
        main.router.waitForTop<HomeController>()
        val settings = main.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE)
        // Accepting the terms is taken as recorded once some preference whose key starts with
        // "updatedTerms" holds false.
        waitFor("the accepted documents to be recorded") { settings.all.any { it.key.startsWith("updatedTerms") && it.value == false } }
        val pager = main.waitForStarted(PagerActivity::class.java)
        assertNotNull(Robolectric.buildActivity(PagerActivity::class.java, pager).setup().get().viewModel)

        // A later start goes straight to the main screen: no terms, no sign-in.
        val later = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        later.waitForStarted(PagerActivity::class.java)
        // With no root controller, the router shows no onboarding or terms screen on this start.
        assertFalse(later.router.hasRootController())
    }
}
