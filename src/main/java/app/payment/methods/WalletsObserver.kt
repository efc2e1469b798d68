/*
 * Stores each wallet list on the payment selection controller and forwards only its load status to
 * a shared mediator live data.
 */
package app.payment.methods

import androidx.lifecycle.MediatorLiveData
import io.parking.core.data.Resource
import io.parking.core.data.wallet.Wallet

// Observer class for wallets
internal class WalletsObserver(
    private val walletsLiveData: MediatorLiveData<Resource<Any?>?>,
    private val controller: PaymentSelectionController
) : Function1<Resource<List<Wallet>>?, Unit> {
    override fun invoke(resource: Resource<List<Wallet>>?) {
        if (resource != null) {
            // A null data list becomes empty, so the controller never holds null wallets.
            controller.wallets = resource.data ?: emptyList()
            walletsLiveData.value = Resource<Any?>(resource.status, null, null, null)
        } else {
            walletsLiveData.value = null
        }
    }
}
