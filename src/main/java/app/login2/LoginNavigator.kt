/*
 * Drives screen changes in the sign-in flow through a Conductor router. Each method builds a
 * controller and either pushes it onto the back stack or makes it the new root, wrapped in the
 * base navigator's animated or simple transaction. Leaving the flow starts the main activity and
 * finishes the current one. Target-style screens are given their target controller before they are
 * shown.
 */
package app.login2

import android.content.Intent
import app.base.BaseNavigator
import app.login.LoginCodeEntryFragment
import app.payments.ui.ListingController
import app.pinentry.PinEntryController
import app.profile.ProfileController
import app.pinentry.PinEntryViewModel
import app.receivecode.EmailGetStartedScreen
import app.receivecode.PhoneLoginController
import app.receivecode.ReceiveCodeController
import app.wallet2.TargetController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene
import payment.PaymentMethod

// This file holds one part of the class: the members whose screens are in the build. The others stand
// in the file of the same path under src/pending/java.
class LoginNavigator : BaseNavigator() {

    /**
     * Does nothing when the router has no activity. Otherwise it starts the main activity and
     * finishes the current one, so Back does not return to sign-in.
     */
    fun openMainActivity(router: Router) {
        if (router.activity != null) {
            val activity = router.activity
            activity?.startActivity(Intent(activity, MainActivity::class.java))
            activity?.finish()
        }
    }

    fun showEmailLogin(router: Router, email: String) {
        // Email sign-in goes straight to code entry with no country id. The screen is pushed, so
        // Back returns to the previous screen.
        router.pushController(animatedTransaction(LoginCodeEntryFragment.newInstance(email, null, AuthService.Method.EMAIL)))
    }

    fun showPhoneLogin(
        router: Router,
        phone: String,
        iso: String,
        useReceiveCodeScreen: Boolean = false
    ) {
        // With useReceiveCodeScreen, the receive-code screen is pushed instead of code entry.
        // Because the flag defaults to false, callers get the code-entry screen unless they ask
        // otherwise.
        router.pushController(
            animatedTransaction(
                if (useReceiveCodeScreen)
                    ReceiveCodeController.newInstance(phone, iso)
                else
                    LoginCodeEntryFragment.newInstance(
                        phone = phone,
                        countryId = iso,
                        method = AuthService.Method.PHONE
                    )
            )
        )
    }

    fun openEmailGetStarted(router: Router) {
        // setRoot clears the back stack, so this screen becomes the only one on it.
        router.setRoot(simpleTransaction(EmailGetStartedScreen()))
    }

    fun openPinEntry(
        router: Router,
        method: AuthService.Method,
        value: String,
        countryCallingCode: String?,
        isOperator: Boolean = false,
        set: Boolean = true,
        isLoginScreen: Boolean = false,
        mode: PinEntryViewModel.AuthStep
    ) {
        // When set is true, the PIN screen replaces the whole stack; otherwise it is pushed over
        // the current screen. Only the root case can animate, and only for operators. isOperator
        // has no effect when set is false.
        if (set) {
            router.setRoot(
                if (isOperator) {
                    animatedTransaction(
                        PinEntryController.newInstance(
                            method,
                            value,
                            countryCallingCode,
                            isLoginScreen,
                            mode
                        )
                    )
                } else {
                    simpleTransaction(
                        PinEntryController.newInstance(
                            method,
                            value,
                            countryCallingCode,
                            isLoginScreen,
                            mode
                        )
                    )
                }
            )
        } else {
            router.pushController(
                simpleTransaction(
                    PinEntryController.newInstance(
                        method,
                        value,
                        countryCallingCode,
                        isLoginScreen,
                        mode
                    )
                )
            )
        }
    }

    fun openPhoneLogin(router: Router) {
        router.setRoot(simpleTransaction(PhoneLoginController()))
    }

    fun openProfile(router: Router) {
        router.pushController(animatedTransaction(ProfileController.FACTORY.newInstance(true)))
    }

    /** After the profile set up during onboarding: onboarding is done and the main screen opens. */
    fun navigateToNextStep(router: Router, from: Controller, animate: Boolean) = openMainActivity(router)

    /**
     * Home is the main activity, so this is the same call as navigateToNextStep, which also
     * ignores its from and animate arguments.
     */
    fun navigateToHome(router: Router) = openMainActivity(router)

    // Payment methods: the card screen, opened from sign-in.
    fun openPaymentCardEdit(router: Router) {
        router.pushController(animatedTransaction(PaymentCardEditScene.factory.createArgs(fromLogin = true)))
    }

    fun popCurrent(router: Router) {
        router.popCurrentController()
    }

    fun openTarget(router: Router, target: Controller, set: Boolean) {

        // The given controller is wrapped in a TargetController. set makes the wrapper the new
        // root; otherwise it is pushed. Both paths animate.
        val controller = TargetController()
        // The target is assigned before the setRoot or push below.
        controller.targetController = target

        if (set)
            router.setRoot(animatedTransaction(controller))
        else
            router.pushController(animatedTransaction(controller))
    }

    fun openListing(
        router: Router,
        target: Controller?,
        payment: PaymentMethod?,
        options: List<String>?
    ) {
        // A null options list is replaced with an empty one. A null payment or null target is
        // passed through unchanged.
        val listing = ListingController.forWalletPayment(payment, true, options ?: emptyList())
        listing.targetController = target

        router.pushController(animatedTransaction(listing))
    }
}
