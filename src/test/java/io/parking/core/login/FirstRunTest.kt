/*
 * On a first start without sign-in, MainActivity shows the terms. Once the documents have loaded
 * and are accepted, the router moves to home and the onboarding activity is started.
 */
package io.parking.core.login

import android.view.View
import app.home.HomeController
import app.legal.TermsAndConditionsController
import io.parking.core.R
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.ui.widgets.LoadingButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @Before
    fun start() {
        startBackend()
    }

    @Test
    fun firstStartShowsTheTermsAndAcceptingThemGoesOnToSignIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both must already be set once setup has finished.
        assertNotNull(activity.viewModel)
        assertNotNull(activity.mainNavigationEventHandler)

        val terms = activity.router.waitForTop<TermsAndConditionsController>()
        val accept = terms.view!!.findViewById<LoadingButton>(R.id.accept_button)
        // Clicking accept is only meaningful after the documents have loaded.
        waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
        accept.button.performClick()

        // Accepting must do both: put home on top of the router and start onboarding.
        activity.router.waitForTop<HomeController>()
        activity.waitForStarted(OnBoardingActivity::class.java)
    }
}
