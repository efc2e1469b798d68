package app.login2

import android.content.Intent
import app.base.BaseNavigator
import app.controllers.WalletPaymentsController
import app.login.LoginCodeEntryFragment
import app.payments.ui.ListingController
import app.pinentry.PinEntryController
import app.pinentry.PinEntryViewModel
import app.receivecode.EmailGetStartedScreen
import app.receivecode.PhoneLoginController
import app.receivecode.ReceiveCodeController
import app.screens.BottomSheetController
import app.wallet2.TargetController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene
import payment.PaymentMethod

// The rest of the class: its built part (the members whose screens are in the build) stands in src/main/java at the same path.
class LoginNavigator : BaseNavigator() {
    fun openTarget(router: Router, target: Controller, set: Boolean) {

        val controller = TargetController()
        controller.targetController = target

        if (set)
            router.setRoot(animatedTransaction(controller))
        else
            router.pushController(animatedTransaction(controller))
    }

    fun openWalletPayments(router: Router, walletPaymentOptions: List<String>) {
        val controller = WalletPaymentsController.newInstance(walletPaymentOptions)
        BottomSheetController.FACTORY.create(
            router = router,
            controller = controller,
        )
    }

    fun openListing(
        router: Router,
        target: Controller?,
        payment: PaymentMethod?,
        options: List<String>?
    ) {
        val listing = ListingController.FACTORY.newInstance(
            true,
            paymentMethod = payment,
            paymentExtrasController = options
        )
        listing.targetController = target

        router.pushController(animatedTransaction(listing))
    }
}
