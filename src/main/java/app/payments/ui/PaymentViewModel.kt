/*
 * Holds the payment screen state by combining cards, wallets and user data from three repositories
 * into one observable ViewState. Each load call subscribes to a repository stream, and every
 * emission goes through PaymentReducer before it is published. Data arrives only while the
 * mediator returned by getState has an active observer.
 */
package app.payments.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import payment.PaymentMethod

class PaymentViewModel( private val repository: CardRepository,
                        private val userRepository: UserRepository,
                        private val walletRepository: WalletRepository) : ViewModel() {

    /**
     * Mediator that carries every published ViewState; the repository streams are attached to it
     * as sources.
     */
    private val state: MediatorLiveData<ViewState> = MediatorLiveData()

    /**
     * The state that the reducer builds on; it is kept alongside state so each update starts from
     * the last published value.
     */
    private var currentState = ViewState()
    private val reducer = PaymentReducer()


    /**
     * Null emissions are dropped, so a missing value never clears cards that were already loaded.
     */
    fun loadCards() {
        state.addSource(repository.getAll()){
            if (it != null){
                publishState(reducer.reduce(currentState, PaymentReducer.PaymentActions.ActionAvailableCardsFetched(it)))
            }
        }
    }

    fun loadWallets() {
        // Passes true to the repository, with its meaning defined there, and feeds each wallet
        // list through the reducer.
        state.addSource(walletRepository.getWallets(true)){
            if (it != null){
                publishState(reducer.reduce(currentState, PaymentReducer.PaymentActions.ActionAvailableWalletsFetched(it)))
            }
        }
    }

    fun loadUser() {
        state.addSource(userRepository.load(true)){
            if (it != null){
                publishState(reducer.reduce(currentState, PaymentReducer.PaymentActions.ActionUserFetched(it)))
            }
        }
    }

    fun getState() = state

    fun getWalletRepository() = walletRepository

    /**
     * Changes only the flag and keeps the loaded data.
     */
    fun setHasGPay(hasGPay: Boolean){
        publishState(currentState.copy(hasGPay = hasGPay))
    }

    /**
     * Sets currentState before posting, so the next reduce starts from this value. state.value
     * must be set on the main thread.
     */
    private fun publishState(newState: ViewState) {
        currentState = newState
        state.value = currentState
    }

    /**
     * Sends the method's paymentData to the repository and returns its result without changing
     * ViewState.
     */
    fun updateWallet(walletId: Long, paymentItem: PaymentMethod, isDefault: Boolean, amount: Float?) = walletRepository.updateWallet(walletId, paymentItem.paymentData, isDefault, amount)

    data class ViewState (
        val availableCards: Resource<List<Card>>? = null,
        val availableWallets : Resource<List<Wallet>>? = null,
        val user : Resource<User>? = null,
        val hasGPay : Boolean = false
        )
}
