/*
 * Keeps the payment choice shared between screens: the selected PaymentMethod, card, wallet data
 * and UI flags, mostly set through one-line setters. updatePaymentWithGPayToken fetches and saves
 * a PCI security token, exchanges the Google Pay token for a payment token, then rebuilds the
 * current selection around it. Selection writes in that flow go through setSelectedPaymentMethod.
 * Google Pay failures show up as a string resource id on errorMessage.
 */
package app.payment.methods

import io.parking.core.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.wallet.WalletCarouselAdapter
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.session.payments.WalletPaymentMethod
import app.session.payments.WalletPurchasePaymentMethod
import io.parking.core.data.auth.PCITokenRepository
import io.parking.core.data.payments.PCIPaymentRepository
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.user.UserRepository
import io.parking.core.data.wallet.ChargeOptions
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletPurchaseData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger.error as logError
import payment.PaymentMethod

/*
shared view model to store the selected payment method and call method
 */
class SelectedPaymentSharedViewModel(
    private val userRepository: UserRepository,
    private val pciTokenRepository: PCITokenRepository,
    private val pciPaymentRepository: PCIPaymentRepository,
) : ViewModel() {

    /**
     * Already selected payment method
     */
    val selectedMethod = MutableLiveData<PaymentMethod>()
    /**
     * Each of these except errorMessage has a setter below; errorMessage holds a string resource
     * id posted from the Google Pay flow.
     */
    val card = MutableLiveData<Card>()
    val sheetVisible = MutableLiveData<Boolean>()
    val cardAdded = MutableLiveData<Boolean>()
    val paypalSelected = MutableLiveData<Boolean>()
    val walletSaved = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Int>()
    var wallet: Wallet? = null
        private set
    var chargeOptions: ChargeOptions? = null
    /**
     * Read by the NEW_WALLET branch of the Google Pay flow to fill the purchase data.
     */
    var selectedWallet: WalletCarouselAdapter.WalletItem? = null
        private set
    var isProcessing: Boolean = false

    fun updateWallet(wallet: Wallet) {
        this.wallet = wallet
    }

    fun updateSelectedWallet(wallet: WalletCarouselAdapter.WalletItem) {
        selectedWallet = wallet
    }

    fun setCardAdded(value: Boolean) {
        cardAdded.value = value
    }

    fun setWalletSaved(value: Boolean) {
        walletSaved.value = value
    }

    fun setPaypalSelected(value: Boolean) {
        paypalSelected.value = value
    }

    fun setCard(card: Card) {
        this.card.value = card
    }

    fun setSheetVisible(visible: Boolean) {
        sheetVisible.value = visible
    }

    /**
     * Clears the in-flight selection state but leaves wallet, card, chargeOptions and the other
     * flags as they are; it uses setValue, so it must run on the main thread.
     */
    fun reset() {
        isProcessing = false
        sheetVisible.value = false
        selectedMethod.value = null
        selectedWallet = null
    }

    fun updatePaymentWithGPayToken(gPayToken: String): Job =
        viewModelScope.launch {
            // retrieve PCI security token and store it
            val pciResponse = userRepository.getPCITokenAsync()

            // An error from the PCI token call stops the flow before anything is saved.
            if (pciResponse.error != null) {
                // log the error message
                logError("${pciResponse.error}: ${pciResponse.message}")

                // set error message
                errorMessage.postValue(R.string.security_error)

                return@launch
            }

            // retrieve PCI security token
            val pciToken = pciResponse.data
                ?: run {
                    // Missing data without an error also ends the flow, with the same message but
                    // no log entry.
                    errorMessage.postValue(R.string.security_error)
                    return@launch
                } // Error failed to retrieve data

            // The PCI token is saved before the payment token is requested.
            pciTokenRepository.save(pciToken)

            // retrieve payment token with PCI token
            val response = pciPaymentRepository.getPCITokenAsync(gPayToken)
            val paymentToken = response.data

            // if payment token retrieved successfully
            paymentToken?.let { token ->
                // update the selected payment method with the token
                when {
                    // A new wallet purchase is rebuilt from the current method's card and the
                    // selected carousel item; without that item, offerId 0, cost 0f and empty
                    // strings are used.
                    selectedMethod.value?.kind == PaymentMethod.PaymentKind.NEW_WALLET -> {
                        val method = selectedMethod.value as? WalletPurchasePaymentMethod
                        val wallet = WalletPurchaseData(
                            cardId = method?.walletPurchase?.cardId,
                            cardType = method?.walletPurchase?.cardType ?: "",
                            offerId = selectedWallet?.offerId ?: 0,
                            type = selectedWallet?.type ?: "",
                            currency = selectedWallet?.currency ?: "",
                            cost = selectedWallet?.cost ?: 0f,
                            balance = selectedWallet?.balance ?: 0f,
                            title = selectedWallet?.title ?: "",
                            color = selectedWallet?.color,
                            gPayToken = token.token,
                        )
                        setSelectedPaymentMethod(
                            WalletPurchasePaymentMethod(
                                walletPurchase = wallet
                            )
                        )
                        // Returning here skips the error check at the end of the coroutine.
                        return@launch
                    }
                    selectedMethod.value?.kind == PaymentMethod.PaymentKind.WALLET -> {
                        // If the current method is not a WalletPaymentMethod, nothing is set, but
                        // the flow still returns.
                        val paymentToken = selectedMethod.value as? WalletPaymentMethod
                        paymentToken?.let {
                            val value =
                                WalletPaymentMethod(wallet = it.wallet, note = token.token)
                            setSelectedPaymentMethod(value)
                        }
                        return@launch
                    }
                    else ->  setSelectedPaymentMethod(GooglePayPaymentMethod(gPayToken = token.token))
                }
            }
            // if a payment token error occurred
            if (response.data == null || response.error != null) {
                // log the error
                logError("${response.error}: ${response.message}")

                // Reached after the Google Pay branch or when no token arrived; the condition also
                // holds when data comes back together with an error.
                errorMessage.postValue(R.string.security_error)
            }
        }

    /**
     * Non-PayPal methods are posted as given. For PayPal, the argument is replaced by a
     * PayPalPaymentMethod built from the loaded user's paypalId, and nothing is posted when that
     * id is null.
     */
    fun setSelectedPaymentMethod(selectedMethod: PaymentMethod) {
        if (selectedMethod.kind != PaymentMethod.PaymentKind.PAYPAL) {
            this.selectedMethod.postValue(selectedMethod)
            return
        }

        viewModelScope.launch {
            val userResponse = userRepository.loadAsync()
            val paypalUserId = userResponse.data?.paypalId
            if (paypalUserId != null) {
                this@SelectedPaymentSharedViewModel.selectedMethod.postValue(PayPalPaymentMethod(paypalUserId))
            }
        }
    }
}
