/*
 * Maps a picked list position to the wallet's charge option and hands both to the screen's
 * purchase observer.
 */
package app.payment.methods

import io.parking.core.data.wallet.Wallet

class ChargeOptionSelected(private val wallet: Wallet, private val screen: WalletPaymentScreen) : (Int) -> Unit {
    override fun invoke(position: Int) {
        screen.observeWalletPurchase(wallet, wallet.offer.chargeOptions[position])
    }
}
