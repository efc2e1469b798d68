package app.wallet.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.ChargeOptions
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import payment.PaymentMethod

/** The edit-wallet screen's state: the wallet, the user's cards, and the auto-reload amount picked on the screen. */
class EditWalletViewModel(
    val walletRepository: WalletRepository,
    private val cardRepository: CardRepository,
    private val configRepository: ConfigRepository,
    private val userSettingsProvider: UserSettingsProvider
) : ViewModel() {

    private var wallet: Pair<Long, LiveData<Resource<Wallet>>>? = null

    /** The auto-reload amount; none turns auto-reload off. */
    var selectedChargeOption: ChargeOptions? = null
        private set

    val appConfig: AppSettings
        get() = configRepository.settings

    val cardList: LiveData<Resource<List<Card>>> by lazy { cardRepository.getAll(true) }

    val selectedCardId: Long?
        get() = userSettingsProvider.lastUsedCard

    /** The wallet from the backend; the same LiveData for the same wallet, so its observers can be removed. */
    fun observeWallet(walletId: Long): LiveData<Resource<Wallet>> =
        wallet?.takeIf { it.first == walletId }?.second
            ?: walletRepository.getWallet(walletId).also { wallet = walletId to it }

    fun selectChargeOption(option: ChargeOptions?) {
        selectedChargeOption = option
    }

    fun isAutoReloadEnabled(): Boolean = selectedChargeOption != null

    /** Saves the wallet's payment method and its auto-reload (on with its amount, or off). */
    fun reloadWallet(walletId: Long, paymentMethod: PaymentMethod, autoRecharge: Boolean, rechargeAmount: Float?): LiveData<Resource<Wallet>> =
        walletRepository.updateWallet(walletId, paymentMethod.paymentData, autoRecharge, rechargeAmount)

    /** Sets the card (or PayPal, by [type]) that auto-reload charges. */
    fun reloadPayment(walletId: Long, cardId: Long?, type: String?): LiveData<Resource<Wallet>> =
        walletRepository.updateAutoReloadWallet(walletId, cardId, type)
}
