/*
 * Connects the wallet screen to its repositories and holds the user's current choices. The chosen
 * payment method and wallet live in LiveData fields that the view observes. Offers, user, quote,
 * cards and purchases are passed straight through to repositories and returned as LiveData.
 * selectMethod posts its value, while setWallet assigns it directly and so must run on the main
 * thread.
 */
package app.payment.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import payment.PaymentMethod

import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository

class WalletViewModel(
    private val quoteRepository: QuoteRepository,
    private val walletRepository: WalletRepository,
    private val cardRepository: CardRepository,
    private val userRepository: UserRepository,
    private val settingsProvider: UserSettingsProvider,
    private val appSettingsRepository: ConfigRepository
) : ViewModel() {

    val selectedMethod = MutableLiveData<PaymentMethod>()

    /** The wallet picked to pay with; none after the payment choice is reset. */
    val wallet = MutableLiveData<Wallet?>()

    fun setWallet(wallet: Wallet?) {
        this.wallet.value = wallet
    }

    /**
     * The getter calls the repository on each access, so each read may return a different
     * LiveData; observe one stored reference.
     */
    val offers: LiveData<Resource<List<Offer>>>
        get() = walletRepository.getOffers()

    val user: LiveData<Resource<User>>
        get() = userRepository.load()

    fun getQuote(quoteId: Long): LiveData<Quote> {
        return quoteRepository.getQuote(quoteId)
    }

    val appSettings: ConfigRepository
        get() = appSettingsRepository

    fun getCards(forceRefresh: Boolean): LiveData<Resource<List<Card>>> {
        return cardRepository.getAll(forceRefresh)
    }

    val lastUsedCardId: Long?
        get() = settingsProvider.lastUsedCard

    /**
     * Only the method's paymentData reaches the repository, together with the offer, balance and
     * cost.
     */
    fun purchaseWallet(
        offerId: Long,
        method: PaymentMethod,
        balance: Float,
        cost: Float
    ): LiveData<Resource<Wallet>> {
        return walletRepository.createWallet(offerId, method.paymentData, balance, cost)
    }

    fun selectMethod(method: PaymentMethod) {
        // postValue may be called from any thread. Observers see the value later on the main
        // thread, and if several posts land before then, only the last one is delivered.
        selectedMethod.postValue(method)
    }
}
