package app.payment.methods

import io.parking.core.R
import app.session.payments.WalletPaymentMethod
import app.util.ActionSheetItems
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class MethodSheetClickHandler(
    private val sheetItems: ActionSheetItems,
    private val controller: BaseConfirmPaymentController
) : (BottomSheetDialog, Int) -> Unit {

    override fun invoke(sheet: BottomSheetDialog, index: Int) {
        val selectedItem = sheetItems.items[index]
        if (selectedItem == controller.getString(R.string.addMethod)) {
            BaseConfirmPaymentController.launchWalletCheckoutFrom(controller)
            return
        }
        if (selectedItem == controller.getString(R.string.addNote)) {
            if (controller.paymentSelector.paymentItem is WalletPaymentMethod) {
                val wallet = controller.paymentSharedViewModel.eWallet
                if (wallet != null) {
                    val walletId = wallet.id
                    controller.mainNavigationEventHandler.showWalletMethodRemarks(
                        controller.router,
                        walletId
                    )
                }
            } else {
                val id = controller.viewModel.id
                if (id != null) {
                    val providerId = id.toLong()
                    controller.mainNavigationEventHandler.showProviderRemarks(
                        controller.router,
                        providerId,
                        controller
                    )
                }
            }
        }
    }
}
