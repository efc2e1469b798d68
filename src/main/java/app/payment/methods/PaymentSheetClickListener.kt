/*
 * Handles taps on a wallet action sheet by matching the tapped item's text against localized
 * labels. Adding a card opens payment selection for auto-reload once a quote and a wallet exist.
 * Charging opens a reload amount picker preselected at the wallet's current recharge amount. Other
 * labels do nothing.
 */
package app.payment.methods

import io.parking.core.R
import app.charge.reloadAmountPickerSheet
import app.util.ActionSheetItems
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.wallet.getAllAcceptedOfferPaymentTypes
import io.parking.core.data.wallet.paymentSelectorItem

class PaymentSheetClickListener(private val actionSheetItems: ActionSheetItems, private val screen: WalletPaymentScreen): (BottomSheetDialog, Int) -> Unit {
    override fun invoke(p1: BottomSheetDialog, p2: Int) {
        // The item must be a String, or the cast throws.
        when(actionSheetItems.items[p2] as String) {
            screen.getString(R.string.add_card) -> {
                screen.viewModel.quoteLiveData.value?.let {

                    // Set as soon as a quote exists, even when no wallet is present and no
                    // navigation follows.
                    screen.paymentInProgress = true

                    screen.paymentSharedViewModel.wallet?.let { wallet ->
                        screen.mainNavigationEventHandler.showPaymentSelection(
                            router = screen.router,
                            target = screen,
                            forAutoReload = true,
                            isAutoReloadEnabled = it.isWalletOnly(),
                            selectedPayment = wallet.paymentSelectorItem,
                            acceptedPaymentTypes = wallet.getAllAcceptedOfferPaymentTypes())
                    }
                }
            }
            screen.getString(R.string.charge) -> {
                screen.activity?.let {
                    screen.paymentSharedViewModel.wallet?.let {wallet->
                        reloadAmountPickerSheet(it, ChargeOptionSelected(wallet,screen)) {
                            val options = wallet.offer.getOfferChargeOptions()
                            setOptions(options)

                            val amount = wallet.rechargeAmount
                            // Example: option values 10, 20 and 50 with a recharge amount of 20
                            // give index 1, and no match gives -1.
                            val index = options.indexOfFirst { it.value == amount }
                            setSelectedIndex(index)
                        }.show()
                    }
                }
            }
        }
    }
}
