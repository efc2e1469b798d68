/*
 * Builds the next payment screen state from the current state and a fetched-data action. Each
 * action type replaces only its own field and leaves the rest unchanged.
 */
package app.payments.ui

import app.payments.ui.PaymentViewModel.ViewState
import app.base.Action
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.user.User
import io.parking.core.data.wallet.Wallet

class PaymentReducer {

    /**
     * A payload that is not null is copied into the matching field, for example a cards action
     * sets availableCards. A null payload or any other action returns the state as it was.
     */
    fun reduce(state: ViewState, action: Action<*>): ViewState = when (action) {
        is PaymentActions.ActionAvailableCardsFetched -> action.payload?.let { state.copy(availableCards = it) }
        is PaymentActions.ActionAvailableWalletsFetched -> action.payload?.let { state.copy(availableWallets = it) }
        is PaymentActions.ActionUserFetched -> action.payload?.let { state.copy(user = it) }
        else -> null
    } ?: state
    /**
     * Each constructor argument becomes the Action payload that reduce reads.
     */
    companion object PaymentActions {
        data class ActionAvailableCardsFetched(val cards: Resource<List<Card>>) : Action<Resource<List<Card>>>(cards)
        data class ActionAvailableWalletsFetched(val wallets: Resource<List<Wallet>>) : Action<Resource<List<Wallet>>>(wallets)
        data class ActionUserFetched(val user: Resource<User>) : Action<Resource<User>>(user)
    }
}
