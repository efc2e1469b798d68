/*
 * Applies actions to a BaseOpenSessionViewState and returns a copy with one field replaced. Each
 * fetch action fills its matching field, and a null payload returns the current state unchanged
 * rather than clearing it. ActionClearSession is the only action here that empties sessions, and
 * unknown actions leave the state as it is.
 */
package app.opensession

import app.base.Action
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.Session
import io.parking.core.data.user.Gated
import io.parking.core.data.user.User
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.Wallet

class OpenSessionReducer {
  /**
   * E.g. ActionSessions(null) keeps the existing sessions while ActionClearSession() sets them to
   * null; ActionLoading(false) does set isLoading to false, since only a null payload is skipped.
   */
  fun reduce(currentState: BaseOpenSessionViewState, action: Action<*>): BaseOpenSessionViewState {
    return when (action) {
      is ActionAvailableCardsFetched -> currentState.copy(availableCards = action.payload ?: return currentState)
      is ActionOffersFetched -> currentState.copy(offers = action.payload ?: return currentState)
      is ActionWalletsFetched -> currentState.copy(wallets = action.payload ?: return currentState)
      is ActionRegisterObriNix -> currentState.copy(gated = action.payload ?: return currentState)
      is ActionGetUser -> currentState.copy(user = action.payload ?: return currentState)
      is ActionSessions -> currentState.copy(sessions = action.payload ?: return currentState)
      is ActionLoading -> currentState.copy(isLoading = action.payload ?: return currentState)
      is ActionClearSession -> currentState.copy(sessions = null)
      else -> currentState
    }
  }

  companion object {
    /**
     * Each action hands its value to the Action constructor and keeps its own copy private, so
     * reduce reads it only as payload.
     */
    data class ActionAvailableCardsFetched(private val cards: Resource<List<Card>>) : Action<Resource<List<Card>>>(cards)

    data class ActionWalletsFetched(private val wallets: Resource<List<Wallet>>) : Action<Resource<List<Wallet>>>(wallets)

    data class ActionOffersFetched(private val offers: Resource<List<Offer>>) : Action<Resource<List<Offer>>>(offers)

    data class ActionRegisterObriNix(private val gated: Resource<Gated>) : Action<Resource<Gated>>(gated)

    data class ActionGetUser(private val user: Resource<User>) : Action<Resource<User>>(user)

    data class ActionSessions(private val sessions: List<Session>?) : Action<List<Session>?>(sessions)

    data class ActionLoading(private val loading: Boolean) : Action<Boolean>(loading)

    data class ActionClearSession(private val data: Any? = null) : Action<Any?>(data)
  }
}
