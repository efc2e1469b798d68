/*
 * Reacts to wallet list results on the listing screen. Once a load has finished with success or
 * error, it turns a pending card-added flag into a wallet-saved flag and then tells the
 * controller.
 */
package app.payments.ui

import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.wallet.Wallet

class WalletsResultHandler(private val fragment: ListingController) : (Resource<List<Wallet>>) -> Unit {
    override fun invoke(event: Resource<List<Wallet>>) {
        when (event.status) {
            // Any other status, such as loading, is ignored.
            Status.SUCCESS, Status.ERROR -> {
                fragment.paymentSharedViewModel.apply {
                    // Only true counts, so a null value is skipped. Saved is set before the added
                    // flag is cleared.
                    if (cardAdded.value == true) {
                        setWalletSaved(true)
                        setCardAdded(false)
                    }
                }
                fragment.onWalletsResult()
            }
            else -> {}
        }
    }
}
