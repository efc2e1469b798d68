/*
 * Runs the sign-in flow inside a Conductor router and routes by login state. onCreate reads the
 * intent extras, attaches the router and then observes the logged-in state. When logged in, it
 * opens the main activity either directly or after checking the user's onboarding flag, and a user
 * who has not finished is logged out and sent back to the start. When logged out with an empty
 * router, it cancels queued session alarms and roots the first screen. routeToNextScreen may then
 * push PIN entry for a skip-to-PIN launch.
 */
package io.parking.core.ui.activities.onboarding

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.legal.TermsAndConditionsController
import app.login2.LoginNavigator
import app.login2.LoginViewModel
import app.pinentry.PinEntryViewModel
import app.receivecode.EmailGetStartedScreen
import app.receivecode.PhoneLoginController
import app.ui.binding.HolderFrameBinding
import app.util.SessionAlarms
import app.util.SessionHandler
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import io.parking.core.config.AppResourceReader
import io.parking.core.config.GetStartedType
import io.parking.core.data.auth.AuthService
import io.parking.core.data.reObserve
import io.parking.core.data.session.notifications.SessionNotification
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.utils.NotificationQueue
import javax.inject.Inject

class OnBoardingActivity : BaseActivity() {

    lateinit var router: Router

    @Inject
    lateinit var onBoardingViewModel: LoginViewModel

    @Inject
    lateinit var navigationHandler: LoginNavigator

    @Inject
    lateinit var userSettings: UserSettingsProvider

    @Inject
    lateinit var preferences: AppResourceReader

    /**
     * These defaults are replaced in onCreate; getStringExtra returns null for absent extras,
     * hence the nullable strings.
     */
    private var fbAvailable = false
    private var skipToPin = false
    private lateinit var activityOnboardingBinding: HolderFrameBinding
    private val sessionHandler = SessionHandler
    private var screenName = "onboarding"
    private var authMethod: String? = ""
    private var loginId: String? = ""
    private var token: String? = ""

    override fun getScreenName(): String {
        return screenName
    }

    fun completeOnboarding() {
        // Called as soon as the first screen is rooted, before any sign-in completes.
        sessionHandler.markOnboarded()
    }

    private fun showPendingNotifications() {
        // Cancels the alarm for each notification in the queue built from the notification store.
        NotificationQueue(getNotificationStore()).notifications.forEach { notification: SessionNotification ->
            SessionAlarms.cancelAlarm(this, notification)
        }
    }

    private fun observeOnboardingFlow() {
        if (preferences.isProfileSetupDuringOnboarding()) {
            // Null ids are skipped; a completed flow for this user opens main, otherwise the user
            // is logged out and routed again.
            onBoardingViewModel.getUserIdLiveData().observe(this, Observer { userId ->
                if (userId == null) return@Observer
                if (userSettings.getOnboardingFlowCompleted(userId)) {
                    navigationHandler.openMainActivity(router)
                } else {
                    // Log out user and allow them to onboard again.
                    onBoardingViewModel.logout()
                    routeToNextScreen()
                }
            })
        } else {
            // Without profile setup during onboarding, being logged in is enough to open main.
            navigationHandler.openMainActivity(router)
        }
    }

    private val isLoggedInObserver = Observer<Boolean>() { isLoggedIn ->
        if (isLoggedIn) {
            observeOnboardingFlow()
        } else {
            // The root check keeps a restored or already-set stack from being replaced when
            // logged-out emissions repeat.
            if (!router.hasRootController()) {
                showPendingNotifications()
                routeToNextScreen()
            }
        }
    }

    private fun routeToNextScreen() {
        // With terms first, the terms controller gets fbAvailable and the method's text; otherwise
        // EMAIL gives the email screen and any other method gives the phone screen.
        val controller = if (preferences.isTermsScreenBeforeGetStarted()) {
            TermsAndConditionsController.newInstance(fbAvailable,
                onBoardingViewModel.getPreferredLoginMethod().toString())
        } else {
            when (onBoardingViewModel.getPreferredLoginMethod()) {
                GetStartedType.EMAIL -> EmailGetStartedScreen.newInstance(fbAvailable)
                else -> PhoneLoginController.newInstance(fbAvailable)
            }
        }
        router.setRoot(RouterTransaction.with(controller))
        completeOnboarding()
        if (skipToPin) {
            // Only the exact text "PHONE" selects phone; anything else, null included, selects
            // email.
            val authService = if (authMethod == "PHONE") {
                AuthService.Method.PHONE
            } else {
                AuthService.Method.EMAIL
            }
            // A null loginId is passed as an empty string; the token is passed through as is.
            navigationHandler.openPinEntry(router,authService, loginId ?: "",token,true,false, true, PinEntryViewModel.AuthStep.Enter)
        }
    }

    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing boolean extras default to false, so PIN entry is skipped unless requested.
        fbAvailable = intent.getBooleanExtra("fbAvailable", false)
        skipToPin = intent.getBooleanExtra("skipToPin", false)
        authMethod = intent.getStringExtra("authMethod")
        loginId = intent.getStringExtra("loginId")
        token = intent.getStringExtra("token")

        activityOnboardingBinding = HolderFrameBinding.inflate(layoutInflater)
        setContentView(activityOnboardingBinding.root)

        // Initialize Conductor Router
        router = Conductor.attachRouter(this,
            activityOnboardingBinding.root, savedInstanceState)
        // Observation starts after the router exists, because the observer uses it.
        onBoardingViewModel.isLoggedInLiveData().reObserve(this, isLoggedInObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                router.popCurrentController()
            }
        }
        // Returns true for every item, so all menu selections are consumed.
        return true
    }
}
