package app.login2

import android.content.Intent
import app.base.BaseNavigator
import app.controllers.WalletPaymentsController
import app.login.LoginCodeEntryFragment
import app.pinentry.PinEntryController
import app.pinentry.PinEntryViewModel
import app.receivecode.EmailGetStartedScreen
import app.receivecode.PhoneLoginController
import app.receivecode.ReceiveCodeController
import app.screens.BottomSheetController
import com.bluelinelabs.conductor.Router
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene

// The rest of the class: its built part (the members whose screens are in the build) stands in src/main/java at the same path.
class LoginNavigator : BaseNavigator() {
    fun openWalletPayments(router: Router, walletPaymentOptions: List<String>) {
        val controller = WalletPaymentsController.newInstance(walletPaymentOptions)
        BottomSheetController.FACTORY.create(
            router = router,
            controller = controller,
        )
    }
}
