package app.payment.methods

import app.session.payments.WalletPaymentMethod
import app.util.ActionSheetItems
import com.google.android.material.bottomsheet.a_2

internal class MethodSheetClickHandler(
    private val sheetItems: ActionSheetItems,
    private val controller: BaseConfirmPaymentController
) : (a_2, Int) -> Unit {

    override fun invoke(sheet: a_2, index: Int) {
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
