package app.wallet.edit

import app.charge.ChargeOptionSheet
import io.parking.core.data.wallet.Wallet

/** Fills the auto-reload amount sheet with the wallet offer's charge options, the screen's current one selected. */
class ChargeSheetDismissed(private val wallet: Wallet, private val controller: EditWalletController) : (ChargeOptionSheet) -> Unit {
    override fun invoke(sheet: ChargeOptionSheet) {
        sheet.setOptions(wallet.offer.getOfferChargeOptions())
        val selected = controller.viewModel.selectedChargeOption ?: return
        sheet.setSelectedIndex(wallet.offer.chargeOptions.indexOf(selected).coerceAtLeast(0))
    }
}
