/*
 * Starts, extends and pays for a parking session against the selected quote, and works out how
 * many wallet recharges a payment needs. Posting a quote id drives quoteLiveData through
 * switchMap, and each new quote reloads the card list. The start, extend and load methods read
 * quoteLiveData.value at the time of the call, so they return an absent LiveData until a quote has
 * been loaded. Each of them maps its repository resource so that processing is true while the
 * status is LOADING and false for any other status.
 */
package app.payment.methods

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import reporting.SessionManager2
import app.session.payments.WalletPaymentMethod
import io.parking.core.config.ConfigRepository
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getWalletOption
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.session.SessionService
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import kotlin.math.ceil
import payment.PaymentMethod

class SessionViewModel(
    private val quoteRepository: QuoteRepository,
    private val cardRepository: CardRepository,
    private val sessionRepository: SessionRepository,
    private val walletRepository: WalletRepository,
    private val userRepository: UserRepository,
    private val settingsProvider: UserSettingsProvider,
    private val afterSessionCreatedCoordinator: DisplayStateCoordinator,
    private val crashReporter: SessionManager2,
    private val appSettingsRepository: ConfigRepository) : ViewModel() {

    /**
     * This field changes at once, but quoteIdSource gets the id through postValue, so the two can
     * differ for a short time.
     */
    var selectedQuoteId: Long? = null
        private set

    private val quoteIdSource = MutableLiveData<Long>()
    private val sessionIdSource = MutableLiveData<Long>()
    /**
     * Because of switchMap, a new session id drops the previous repository source, and only the
     * resource for the latest id is emitted.
     */
    val sessionLiveData: LiveData<Resource<Session>> = sessionIdSource.switchMap { input ->
            sessionRepository.get(input)
    }
    /**
     * Like any switchMap, this runs only while it is observed. If nothing observes it, .value
     * stays empty and the start and extend methods return absent data.
     */
    val quoteLiveData: LiveData<Quote> = quoteIdSource.switchMap { input ->
           when(input) {
               // A null id yields an absent LiveData instead of a repository call.
               null -> AbsentLiveData.create<Quote>()
                else -> quoteRepository.getQuote(input)
           }
    }
    /**
     * Starts false. startSession, its two variants, extendSession and loadActiveSession set it
     * from the status of each resource they pass on.
     */
    val processing = MutableLiveData<Boolean>().apply { postValue(false) }
    val walletLoading = MutableLiveData<Boolean>().apply { postValue(false) }
    private var location: Location? = null
    /**
     * The emitted quote is ignored: each new quote simply triggers a fresh
     * cardRepository.getAll().
     */
    val cards: LiveData<Resource<List<Card>>> = quoteLiveData.switchMap { input ->
            cardRepository.getAll()
    }
    var validationCode: String? = null
        private set

    val lastUsedCard: Long?
        get() = settingsProvider.lastUsedCard

    fun notifySessionCreated(sessionId: Long) {
        afterSessionCreatedCoordinator.setSessionId(sessionId)
    }

    fun setLocation(location: Location) {
        this.location = location
    }

    fun setLastUsedCard(lastUsedCard: Long?) {
        settingsProvider.lastUsedCard = lastUsedCard
    }

    /**
     * The id reaches quoteIdSource through postValue, so an addValidationCode call made straight
     * afterwards can still read the previous id.
     */
    fun setSelectedQuoteId(id: Long) {
        selectedQuoteId = id
        quoteIdSource.postValue(id)
    }

    fun notifyAfterSession(smsPromptEnabled: Boolean) {
        afterSessionCreatedCoordinator.setSmsPromptEnabled(smsPromptEnabled)
    }

    fun setSessionId(id:Long) {
        // This uses setValue, which LiveData allows only on the main thread.
        sessionIdSource.value = id
    }

    fun setValidationCode(code:String?) {
        this.validationCode = code
    }

    /**
     * If setLocation was never called, the latitude and longitude are passed as null. Without a
     * loaded quote, no session is started and an absent LiveData is returned.
     */
    fun startSession(): LiveData<Resource<Session?>> {
        val q = quoteLiveData.value
        if (q != null) { // map Session to a Boolean and post it
            val s = sessionRepository.startSession(q, location?.latitude, location?.longitude)
            // The resource passes through unchanged, and processing is updated only as a side
            // effect. This mapping runs only while the returned LiveData is observed.
            return s.map {
                when (it.status) {
                    Status.LOADING -> processing.postValue(true)
                    else -> processing.postValue(false)
                }
                it
            }
        } else {
            return AbsentLiveData.create()
        }
    }

    /**
     * Follows the same flow as startSession but also sends the payment method's paymentData.
     */
    fun startSessionWithPayment(paymentItem: PaymentMethod) : LiveData<Resource<Session?>> {
        val q = quoteLiveData.value
        if (q != null) { // map Session to a Boolean and post it
            val s = sessionRepository.startSession(q, paymentItem.paymentData, location?.latitude, location?.longitude)
            return s.map {
                when (it.status) {
                    Status.LOADING -> processing.postValue(true)
                    else -> processing.postValue(false)
                }
                it
            }
        } else {
            return AbsentLiveData.create()
        }
    }

    /**
     * Follows the same flow as startSession but sends a validation code in place of payment data.
     */
    fun startSessionWithCode(validationCode:String) : LiveData<Resource<Session?>> {
        val q = quoteLiveData.value
        if (q != null) { // map Session to a Boolean and post it
            val s = sessionRepository.startSession(q, validationCode, location?.latitude, location?.longitude)
            return s.map {
                when (it.status) {
                    Status.LOADING -> processing.postValue(true)
                    else -> processing.postValue(false)
                }
                it
            }
        } else {
            return AbsentLiveData.create()
        }
    }

    fun updateWallet(id:Long, paymentItem: PaymentMethod, autoRecharge: Boolean, amount: Float?): LiveData<Resource<Wallet>> {
        return walletRepository.updateWallet(id, paymentItem.paymentData, autoRecharge, amount)
    }

    /**
     * The quote id comes from quoteIdSource, not from selectedQuoteId, so it depends on the posted
     * value having arrived.
     */
    fun addValidationCode(code:String) : LiveData<Resource<Quote>> {
        val id = quoteIdSource.value
        return if (id != null) {
            quoteRepository.addValidationCode(id, code)
        } else {
            AbsentLiveData.create()
        }
    }

    /**
     * Turns the list of active sessions into the one session that belongs to the current quote.
     */
    fun loadActiveSession(): LiveData<Resource<Session?>> {
        return sessionRepository.getActiveSessionsAsLiveData().map {
            var sessionFilter: Session? = null
            when(it.status) {
                Status.LOADING -> processing.postValue(true)
                Status.SUCCESS -> {
                    processing.postValue(false)
                    val q = quoteLiveData.value
                    val quoteId = q?.id
                    // first active session that contains a transaction for the selected quote
                    sessionFilter = it.data?.firstOrNull { s ->
                        val transactions = s.transactions
                        // Example: for quote id 7 and sessions A (transactions null), B (a
                        // transaction with quoteId 3) and C (one with quoteId 7), the result is C.
                        // When no quote is loaded, quoteId is null, nothing matches, and the
                        // result is SUCCESS with null data.
                        transactions != null && transactions.isNotEmpty() && transactions.any { transaction ->
                            quoteId != null && transaction.quoteId == quoteId
                        }
                    }
                }
                else -> processing.postValue(false)
            }
            // The status is kept, but for LOADING and error statuses the data is always null, even
            // if the source resource carried data.
            Resource(it.status, sessionFilter)
        }
    }

    fun extendSession(sessionId:Long?, paymentType: PaymentMethod.PaymentKind, token: String?): LiveData<Resource<Session>> {
        val v = quoteLiveData.value
        if (v != null) {
            var payment: SessionService.ExtensionPayment? = null
            // Only WALLET and GOOGLEPAY build a payment. Every other kind, and WALLET without a
            // token, sends a null payment.
            when (paymentType) {
                PaymentMethod.PaymentKind.WALLET -> {
                    if (token != null) {
                        val thirdParty = SessionService.ThirdPartyFundingSource(token = token)
                        payment = SessionService.ExtensionPayment(third_party = thirdParty)
                    }
                }
                PaymentMethod.PaymentKind.GOOGLEPAY -> {
                    // The type string is the enum name in lowercase ("googlepay"), and the token
                    // is passed as given, even when it is null.
                    payment = SessionService.ExtensionPayment(type = PaymentMethod.PaymentKind.GOOGLEPAY.toString().lowercase(), token = token)
                }
                else -> {}
            }

            // This only logs a non-fatal report with the quote and session ids. The extension
            // still goes ahead below.
            if (sessionId != null && v.isWalletOnly() && paymentType == PaymentMethod.PaymentKind.PAYPAL) {
                crashReporter.logException(Exception("Extend session wallet only"), Pair("quote id", v.id.toString()), Pair("session id", sessionId.toString()))
            }
            // A null session id, like a missing quote above, returns an absent LiveData and makes
            // no repository call.
            if (sessionId != null) {
                return sessionRepository.extendSession(sessionId, v.id, payment).map {
                    when(it.status) {
                        Status.LOADING -> processing.postValue(true)
                        else -> processing.postValue(false)
                    }
                    it
                }
            } else {
                return AbsentLiveData.create()
            }
        } else {
            return AbsentLiveData.create()
        }
    }

    val afterSessionScreen: LiveData<DisplayState>
        get() = afterSessionCreatedCoordinator.displayState

    val appSettings: ConfigRepository
        get() = appSettingsRepository

    fun getCard(id: Long) : LiveData<Resource<Card>> {
        return cardRepository.getCardById(id)
    }



    /**
     * Compares only the first entry of paymentMethods with the lowercased type. A null or empty
     * list gives null, so the check is false.
     */
    private fun firstMethodIs(item: PaymentOption, type: String): Boolean {
        return item.paymentMethods?.firstOrNull() == type.lowercase()
    }

    /**
     * Returns the first option that matches the selected kind, or null when items is null or
     * nothing matches. For CARD, any option whose first method is not wallet, offer, PayPal or
     * Google Pay qualifies, including one with no methods at all. NEW_WALLET compares the offer id
     * with selectedMethod.getAmount().
     */
    fun findPaymentOption(selectedMethod: PaymentMethod, items: List<PaymentOption>?): PaymentOption? {
        return when (selectedMethod.kind) {
            PaymentMethod.PaymentKind.CARD -> items?.firstOrNull {
                !firstMethodIs(
                    it,
                    PaymentMethod.PaymentKind.WALLET.toString()
                ) &&
                        !firstMethodIs(
                            it,
                            PaymentOption.PaymentOptionKeys.OFFER.toString()
                        ) &&
                        !firstMethodIs(
                            it,
                            PaymentMethod.PaymentKind.PAYPAL.toString()
                        ) &&
                        !firstMethodIs(
                            it,
                            PaymentMethod.PaymentKind.GOOGLEPAY.toString()
                        )
            }
            PaymentMethod.PaymentKind.WALLET -> items?.firstOrNull {
                firstMethodIs(
                    it,
                    PaymentMethod.PaymentKind.WALLET.toString()
                )
            }
            PaymentMethod.PaymentKind.NEW_WALLET -> items?.firstOrNull { it.offer?.id == selectedMethod.getAmount() }
            PaymentMethod.PaymentKind.PAYPAL -> {
                items?.firstOrNull {
                    firstMethodIs(
                        it,
                        PaymentMethod.PaymentKind.PAYPAL.toString()
                    )
                }
            }
            PaymentMethod.PaymentKind.GOOGLEPAY -> {
                items?.firstOrNull {
                    firstMethodIs(
                        it,
                        PaymentMethod.PaymentKind.GOOGLEPAY.toString()
                    )
                }
            }
        }
    }





    fun loadUser(forceRefresh: Boolean): LiveData<Resource<User>> {
        return userRepository.load(forceRefresh)
    }


    /**
     * Gives the number of whole recharges needed to cover the shortfall. Example: balance 3.5,
     * total 10 and rechargeUnit 5 leave a shortfall of 6.5, so ceil(1.3) gives 2. A shortfall of
     * zero or less, or a rechargeUnit of zero or less, gives 0.
     */
    private fun calculateUnits(balance: Float, total: Float, rechargeUnit: Float): Int {
        val amount = total - balance
        return if (amount > 0 && rechargeUnit > 0) {
            ceil(amount/rechargeUnit).toInt()
        } else {
            0
        }
    }

    /**
     * Only a WalletPaymentMethod can give a non-zero result. For instant payment, the total comes
     * from the quote's first payment option, otherwise from the first entry of getWalletOption().
     * With no quote or no such option, the result is 0.
     */
    fun getWalletUnits(paymentItem: PaymentMethod?, instantPayment: Boolean): Int {
                var units = 0
                if (paymentItem is WalletPaymentMethod) {
                    paymentItem.wallet.let { w ->
                        if (instantPayment) {
                            val t = quoteLiveData?.value?.paymentOptions?.firstOrNull()
                            units = when (t != null) {
                                true -> {
                                    calculateUnits(balance = w.balance, total = t.total, rechargeUnit = w.rechargeAmount)
                                }
                                else -> {
                                    0
                                }
                            }
                        } else {
                            val t = quoteLiveData.value?.getWalletOption()?.firstOrNull()
                            units = when (t != null) {
                                true -> {
                                    calculateUnits(balance = w.balance, total = t.total, rechargeUnit = w.rechargeAmount)
                                }
                                else -> {
                                    0
                                }
                            }
                        }
                    }
                }
                return units
    }

    /**
     * By default this forces a refresh, unlike loadUser, where the caller must choose.
     */
    fun loadWallets(forceRefresh: Boolean = true) : LiveData<Resource<List<Wallet>>> {
        return walletRepository.getWallets(forceRefresh)
    }
}
