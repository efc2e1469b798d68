/*
 * Handles a tap on an action-sheet row by matching the row's text against localized strings.
 * Checkout launches wallet checkout, and the new-wallet row opens wallet editing or adding funds.
 * Other rows do nothing.
 */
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
        // The index must lie within sheetItems.items, or this lookup throws.
        val selectedItem = sheetItems.items[index]
        if (selectedItem == controller.getString(R.string.payment_checkout)) {
            controller.launchWalletCheckout()
            return
        }
        if (selectedItem == controller.getString(R.string.payment_new_wallet)) {
            // With a wallet method selected, this opens editing for the shared wallet, and does
            // nothing if no wallet is loaded.
            if (controller.paymentSelector.paymentItem is WalletPaymentMethod) {
                val wallet = controller.paymentSharedViewModel.wallet
                if (wallet != null) {
                    val walletId = wallet.id
                    controller.mainNavigationEventHandler.pushEditWallet(
                        controller.router,
                        walletId
                    )
                }
            } else {
                // Otherwise the selected quote id becomes the Long provider id for add-funds, and
                // a null id does nothing.
                val id = controller.viewModel.selectedQuoteId
                if (id != null) {
                    val providerId = id.toLong()
                    controller.mainNavigationEventHandler.openAddFunds(
                        controller.router,
                        providerId,
                        true, false, false, false
                    )
                }
            }
        }
    }
}
