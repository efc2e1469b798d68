/*
 * Backs the card screens by passing add, update, delete and lookup calls to the card repository
 * and returning their results as LiveData. Several mapped requests share one loading flag: it is
 * set true while a result reports LOADING and false on any other status. Editing depends on
 * selection: an id posted through setSelectedCardId is switched into a repository lookup, and the
 * update methods act only once that lookup holds card data. The PCI path runs two coroutines, one
 * that fetches and saves an account key and one that exchanges payment data for a card token, and
 * each posts its result or an error code to LiveData the screen observes.
 */
package io.parking.core.ui.scenes.payments.card

import app.analytics.FirebaseEventLogger
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.config.ConfigRepository
import io.parking.core.config.AppSettings
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.auth.PCITokenRepository
import io.parking.core.data.payments.AcceptedCardTypeResponse
import io.parking.core.data.payments.CardPaymentTokenService
import io.parking.core.data.payments.PCIPaymentRepository
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.payments.cards.CardService
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.Gated
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import kotlinx.coroutines.launch
import logging.Logger as AppLog

class CardViewModel constructor(val repository: CardRepository,
                                private val settingsRepo: ConfigRepository,
                                private val preferences: AppResourceReader,
                                private val userRepository: UserRepository,
                                private val pciTokenRepository: PCITokenRepository,
                                private val pciPaymentRepository: PCIPaymentRepository,
                                private val sessionRepository: SessionRepository,
                                private val walletRepository: WalletRepository) : ViewModel() {

    private var enabled = true
    var submitting = false
        private set
    private val card: MutableLiveData<Card> = MutableLiveData()
    /**
     * Receives either a code from a failed response's error or a string resource id, so observers
     * get both kinds of value through the same stream.
     */
    private val errorCode = MutableLiveData<Int>()
    private val authAccountKey = MutableLiveData<String>()
    private val cardToken = MutableLiveData<String>()
    private val selectedCardId = MutableLiveData<Long>()
    private val buttonEnabled = MutableLiveData<Boolean>()

    /**
     * Each new id starts a fresh repository lookup. Like any switchMap result, its value only
     * updates while something observes it, and updateCard and updateCardTsp read that cached
     * value.
     */
    private val selectedCard = selectedCardId.switchMap { id ->
        if (id == null) {
            AbsentLiveData.create<Resource<Card>>()
        } else {
            repository.getCardById(id)
        }
    }
    /**
     * Requested once, when the view model is built, and shared through cards_.
     */
    private val cards = repository.getAll(false)
    /**
     * postValue is applied later on the main thread, so reading value right after construction can
     * still give null instead of false.
     */
    private val loading = MutableLiveData<Boolean>().apply {
        postValue(false)
    }


    fun addCard(cardNumber: String,
                cardType: Int?,
                expiryMonth: Int,
                expiryYear: Int,
                holderName: String?,
                postalCode: String?,
                cardCvc: String?,
                isDefault: Boolean?): LiveData<Resource<Card>> =
            repository.addNew(cardNumber, cardType, expiryMonth, expiryYear, holderName, postalCode, preferences.getPciRegion(), cardCvc, isDefault).map { resource: Resource<Card> ->
        when (resource.status) {
            Status.LOADING -> loading.postValue(true)
            else -> loading.postValue(false)
        }
        resource
    }

    /**
     * Sets the loading flag the same way as addCard, for the non-PCI request body.
     */
    fun addCardNonPci(body: CardService.AddCardNonPCI): LiveData<Resource<Card>> =
            repository.addNewNonPCI(body).map { resource: Resource<Card> ->
        when (resource.status) {
            Status.LOADING -> loading.postValue(true)
            else -> loading.postValue(false)
        }
        resource
    }


    val cards_: LiveData<Resource<List<Card>>>
        get() = cards

    fun setSelectedCardId(id: Long) {
        // The id is posted, not set, so an update called straight after this can still act on the
        // previously selected card.
        selectedCardId.postValue(id)
    }

    fun setEnabled(state: Boolean) {
        enabled = state
    }

    val isEnabled: Boolean
        get() = enabled

    fun setButtonEnabled(enable: Boolean) {
        buttonEnabled.postValue(enable)
    }

    fun getButtonEnabled(): MutableLiveData<Boolean> = buttonEnabled

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun updateCard(expiryMonth: Int?,
                   expiryYear: Int?,
                   holderName: String?,
                   postalCode: String?,
                   isDefault: Boolean?): LiveData<Resource<Card>> =
        if (selectedCard.value?.data != null) {
            repository.update(selectedCard.value?.data!!.id, expiryMonth, expiryYear, holderName, postalCode, isDefault)
        } else {
            AbsentLiveData.create()
        }


    fun updateCardTsp(expiryMonth: Int?,
                      expiryYear: Int?,
                      holderName: String?,
                      postalCode: String?,
                      streetAddress1: String?,
                      streetAddress2: String?,
                      city: String?,
                      state: String?,
                      country: String?,
                      phoneNumber: String?,
                      isDefault: Boolean?): LiveData<Resource<Card>> =
        if (selectedCard.value?.data != null) {
            // Uses the same selection rule as updateCard, with the extra address and phone fields
            // passed through.
            repository.updateTSP(selectedCard.value?.data!!.id, expiryMonth, expiryYear, holderName, postalCode, streetAddress1, streetAddress2, city, state, country, phoneNumber, isDefault)
        } else {
            AbsentLiveData.create()
        }


    val settings: LiveData<Resource<AppSettings>>
        get() = settingsRepo.load(true)

    fun deleteCard(id: Long): LiveData<Resource<Card>> =
            repository.delete(id)

    val card_: MutableLiveData<Card>
        get() = card

    val errorCode_: MutableLiveData<Int>
        get() = errorCode

    /**
     * If the response has an error, the code and message are logged and sent as an analytics
     * event, the code is posted to errorCode, and the coroutine ends. Otherwise the whole data
     * object is saved and its account key posted. Missing data posts the string resource id as the
     * error.
     */
    fun getAuthAccountKey(context: Context) = viewModelScope.launch {
        val response = userRepository.getPCITokenAsync()
        if (response.error != null) {
            AppLog.error("${response.error}: ${response.message}")
            val bundle = bundleOf("code" to response.error!!.code, "message" to response.message)
            FirebaseEventLogger(context).logEvent("account_card_save_account_key_failed", bundle)
            errorCode.postValue(response.error!!.code)
            return@launch
        }
        val pciToken = response.data?.accountKey
        response.data?.let {
            pciTokenRepository.save(it)
            authAccountKey.postValue(pciToken)
        } ?: errorCode.postValue(R.string.error_could_not_load_pci)
    }

    /**
     * Handles errors the same way as getAuthAccountKey, but with its own analytics event name.
     */
    fun getCardHash(paymentData: CardPaymentTokenService.CardPaymentData,
                    context: Context) = viewModelScope.launch {
        val response = pciPaymentRepository.getPCIPaymentTokenAsync(paymentData)

        if (response.error != null) {
            AppLog.error("${response.error}: ${response.message}")
            val bundle = bundleOf("code" to response.error!!.code, "message" to response.message)
            FirebaseEventLogger(context).logEvent("account_card_save_pci_payment_failed", bundle)
            errorCode.postValue(response.error!!.code)
            return@launch
        }
        // A response with no error and no data posts an empty string here rather than an error
        // code.
        val token = response.data?.token ?: ""
        cardToken.postValue(token)
    }

    fun getSelectedCardProperty(): LiveData<Resource<Card>> = selectedCard

    /**
     * This overload only returns the stream. The overload that takes a Context is the one that
     * starts the request.
     */
    fun getAuthAccountKey(): MutableLiveData<String> = authAccountKey

    fun getCardToken_(): MutableLiveData<String> = cardToken

    /**
     * The status is read through a safe call, so a null result takes the else branch and clears
     * the loading flag.
     */
    fun loadAcceptedCardTypes(): LiveData<Resource<AcceptedCardTypeResponse>> {
        return repository.getOperatorCardTypes().map { result ->
            when (result?.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            result
        }

    }

    fun getSessions(): LiveData<Resource<List<Session>>> {
        // Sets the loading flag the same way as the card requests, for a session list fetched with
        // getAllNotCached.
        return sessionRepository.getAllNotCached().map { result: Resource<List<Session>> ->
            when (result.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            result
        }
    }


    fun getWallets(): LiveData<Resource<List<Wallet>>> {
        // Passes true to the repository. Unlike the other requests, it does not touch the loading
        // flag.
        return walletRepository.getWallets(true)
    }

    fun updateObriNix(): LiveData<Resource<Gated>> {
        // Sends a fixed UpdateGatedToken made from true and an empty list, and does not touch the
        // loading flag.
        return userRepository.updateForObriNix(UserService.UpdateGatedToken(true, emptyList()))
    }
}
