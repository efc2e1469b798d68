/*
 * Stores each card list on the payment selection controller and forwards only its load status to a
 * shared mediator live data.
 */
package app.payment.methods

import androidx.lifecycle.MediatorLiveData
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card

// Observer class for cards
internal class CardsObserver(
    private val cardsLiveData: MediatorLiveData<Resource<Any?>?>,
    private val controller: PaymentSelectionController
) : Function1<Resource<List<Card>>?, Unit> {
    override fun invoke(resource: Resource<List<Card>>?) {
        if (resource != null) {
            // A null data list becomes empty, so the controller never holds null cards.
            controller.cards = resource.data ?: emptyList()
            cardsLiveData.value = Resource<Any?>(resource.status, null, null, null)
        } else {
            cardsLiveData.value = null
        }
    }
}
