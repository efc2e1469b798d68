/*
 * Runs the purchase of a wallet offer for a quote. loadWalletWithQuote observes the quote named by
 * the QUOTE_ID argument, turns its offer options into WalletItem entries and keeps the quote for
 * later use. When the pay button is pressed, the runtime type of the selected payment method picks
 * the path. Google Pay first opens a payment sheet, and its result comes back through
 * onActivityResult. Card payments, and PayPal payments with a non-zero offerId, start
 * purchaseWallet right away. Every purchaseWallet result goes to walletObserver: success shows the
 * new balance and, after two seconds, opens payment confirmation and closes this screen, while an
 * error sets a shared result flag and closes it.
 */
package app.payment.wallet

import io.parking.core.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.payment.methods.BaseConfirmPaymentController.PaymentErrorType
import app.payment.wallet.WalletCarouselAdapter.WalletItem
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.notification.NotificationConfig.ToastMessageFactory
import app.util.FormatUtils
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.parking.core.config.AppResourceReader
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getOfferAcceptedCards
import io.parking.core.data.quote.getOfferOptions
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentMethod
import java.util.Locale

/**
 * Shows wallet purchase offers for a quote
 */
class PurchaseWalletController(args: Bundle) : PaymentMethodFragment(args) {
    private lateinit var loading: ProgressBar
    private lateinit var fundWalletContainer: LinearLayout
    /**
     * Holds the latest non-null quote from loadWalletWithQuote. It stays null until the quote
     * loads, and until then a Google Pay tap returns without doing anything.
     */
    private var quote: Quote? = null
    private lateinit var appBar: View
    /**
     * Runs the delayed navigation after a successful purchase on the main thread. onDestroy clears
     * all of its callbacks so that step cannot run once the screen is destroyed.
     */
    private val delayedHandler = Handler(Looper.getMainLooper())

    override fun getScreenName() = "purchase_wallet"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.save_credit_card_controller, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        loading = view.findViewById(R.id.progress_bar)
        fundWalletContainer = view.findViewById(R.id.confirm_fund_wallet_container)
        // paymentSelector and confirmButton are assigned here for the base class. The pay button
        // listener and setLoadingUi read them, so they must be bound before either runs.
        paymentSelector = view.findViewById(R.id.payment_selector)
        confirmButton = view.findViewById(R.id.confirm_button)
        appBar = view.findViewById(R.id.appbar)
        appBar.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).title = ""
        // The layout's save-card checkbox is relabelled with the wallet checkout text.
        val previouslySaveCardButtonLabelView =
            paymentSelector.findViewById<TextView>(R.id.save_card_checkbox)
        previouslySaveCardButtonLabelView.text = getString(R.string.wallet_checkout_save_card)
    }

    override fun onDestroy() {
        delayedHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun loadWalletWithQuote(callback: (List<WalletItem>?, Quote?) -> Unit) {
        // A null quote reaches the callback as (null, null). Otherwise each option without an
        // offer is dropped by mapNotNull, so three options where one lacks an offer give two
        // items.
        viewModel.getQuote(args.getLong("QUOTE_ID")).observe(this, Observer { quote ->
            if (quote == null) {
                callback(null, quote)
            } else {
                this.quote = quote
                val walletOptions = quote.getOfferOptions()
                val walletContexts = walletOptions.mapNotNull {
                    val offer = it.offer ?: return@mapNotNull null
                    WalletItem(
                        offer.id,
                        "OFFER",
                        quote.currency,
                        it.getOfferBalance(),
                        it.getOfferCost(),
                        offer.name,
                        null,
                        viewModel.selectedMethod.value
                    )
                }
                callback(walletContexts, quote)
            }
        })
    }

    /**
     * The listener does nothing unless a view, a selected method and a selected wallet all exist.
     * If those exist but paymentSelector has no item, it shows a toast instead, and falls back to
     * fixed English text when resources is null.
     */
    override val payButtonClickListener: View.OnClickListener? = View.OnClickListener {
            val view = view
            val paymentMethods = viewModel.selectedMethod.value
            val selectedWallet = paymentSharedViewModel.selectedWallet
            if (view == null || paymentMethods == null || selectedWallet == null) {
                return@OnClickListener
            }
            if (paymentSelector.paymentItem == null) {
                showNotification(ToastMessageFactory.create(resources?.getString(R.string.payment_type_validation)
                    ?: "Please select a valid payment type to continue"))
                return@OnClickListener
            }
            handlePaymentOption(view, paymentMethods, selectedWallet)
        }

    /**
     * Branches on the runtime type of the method. Any type not handled here shows a generic error
     * and closes the screen.
     */
    private fun handlePaymentOption(view: View, paymentMethod: PaymentMethod, selectedWallet: WalletItem) {
        if (paymentMethod is GooglePayPaymentMethod) {
            val selectedQuote = quote ?: return
            val allowedCardNetworks = selectedQuote.getOfferAcceptedCards()
            val cost: Float = selectedWallet.cost
            val currency = selectedQuote.currency
            // A missing country code becomes an empty string. Upper-casing with Locale.ROOT keeps
            // the result independent of the device locale.
            val country: String = (preferences.getCountryCode() ?: "").uppercase(Locale.ROOT)
            // No purchase starts at this point; it continues in onActivityResult once the Google
            // Pay result arrives.
            requestGooglePayPayment(cost, currency, country, allowedCardNetworks)
        } else if (paymentMethod is CardPaymentMethod) {
            setLoadingUi(view)
            // The wallet's cost is passed for both amount arguments.
            viewModel.purchaseWallet(selectedWallet.offerId, paymentMethod, selectedWallet.cost,
                    selectedWallet.cost).observe (this, walletObserver )
        } else if (paymentMethod is PayPalPaymentMethod) {
            // A PayPal method with offerId 0 does not purchase anything. It opens the parking
            // session for the stored quote instead, passing a null id if the quote never loaded.
            if (paymentMethod.offerId != 0L) {
                setLoadingUi(view)
                viewModel.purchaseWallet(selectedWallet.offerId, paymentMethod, selectedWallet.cost,
                        selectedWallet.cost).observe (this, walletObserver )
            } else {
                val id = quote?.id
                navigationHandler.pushParkingSession(router, id, true, true, false, false)
            }
        } else {
            showGenericError()
            popController()
        }
    }

    /**
     * Hides the payment controls so only the progress state remains visible. The confirm button
     * becomes INVISIBLE and keeps its space, while the selector and the fund container collapse.
     */
    private fun setLoadingUi(view: View) {
        confirmButton.setLoading(true)
        paymentSelector.visibility = View.GONE
        confirmButton.visibility = View.INVISIBLE
        appBar.visibility =  View.INVISIBLE
        fundWalletContainer.visibility = View.GONE
    }

    /**
     * On SUCCESS with null data, or with no view attached, nothing changes. ERROR hides the
     * spinner, writes true to the shared result and closes the screen without showing a message
     * here.
     */
    private val walletObserver = Observer<Resource<Wallet>> { walletResource: Resource<Wallet> ->
        when (walletResource.status) {
            Status.SUCCESS -> {
                val successView = view
                val wallet = walletResource.data
                if (successView != null && wallet != null) {
                    loading.visibility = View.GONE
                    showWalletBalance(successView, wallet)
                }
            }
            Status.LOADING -> loading.visibility = View.VISIBLE
            Status.ERROR -> {
                loading.visibility = View.GONE
                purchaseWalletSharedViewModel.result.value = true
                popController()
            }
            else -> {
                // No-op
            }
        }
    }

    override fun showWalletItems(view: View, walletItems: List<WalletItem>) {
        // No-op
    }

    /**
     * Formats the cost once with the activity and reuses that string for both the amount text and
     * the fund description. It also shows the fund container and relabels the fund and confirm
     * buttons.
     */
    override fun updateSelectedWallet(view: View, currency: String, balance: Float?, cost: Float) {
        fundWalletContainer.visibility = View.VISIBLE
        // Requires an attached activity, because the cast to Context fails on null.
        val costValue = FormatUtils.formatCurrencyFromContext(cost, currency, activity as Context)
        val amountAddedToWalletView: TextView = view.findViewById(R.id.wallet_balance_amount)
        val description = resources?.getString(R.string.wallet_fund_balance, costValue)
        amountAddedToWalletView.text = costValue
        val fundBalanceDescriptionView: TextView = view.findViewById(R.id.fund_balance_description)
        fundBalanceDescriptionView.text = description
        val fundBalanceView: TextView = view.findViewById(R.id.wallet_fund_button)
        fundBalanceView.text = resources?.getString(R.string.wallet_fund_now)
        val confirmButtonView: TextView? = confirmButton.button
        confirmButtonView?.text = resources?.getString(R.string.fund_wallet)
    }

    /**
     * Takes the currency from the wallet's offer, not from the quote. The formatted balance goes
     * into price_text and is also wrapped in the wallet_is_added message.
     */
    private fun showWalletBalance(view: View, wallet: Wallet) {
        view.findViewById<View>(R.id.wallet_balance_label).visibility = View.VISIBLE
        val walletAmountView = view.findViewById<TextView>(R.id.wallet_balance_amount)
        walletAmountView.visibility = View.VISIBLE
        val balance = wallet.balance
        val currency = wallet.offer.currency
        val total = FormatUtils.formatCurrencyFromContext(balance, currency, activity as Context)
        view.findViewById<TextView>(R.id.price_text).text = total
        val addedToWalletMessage = resources?.getString(R.string.wallet_is_added, total)
        walletAmountView.text = addedToWalletMessage
        // The shared processing flag is raised only when the screen was opened from the checkout
        // card list.
        if (args.getBoolean("FROM_CHECKOUT_CARD_LIST")) {
            paymentSharedViewModel.isProcessing = true
        }
        // After 2000 ms this pushes payment confirmation for the same quote and then closes this
        // controller. The step is skipped if the activity is gone by then.
        delayedHandler.postDelayed({
            if (activity == null) return@postDelayed
            val quoteId = args.getLong("QUOTE_ID")
            val selectedZone = purchaseWalletSharedViewModel.zone
            // With no zone selected, the id is 0 and the name and number are empty strings.
            val zoneId = selectedZone?.id ?: 0L
            val zone: String = selectedZone?.name ?: ""
            val zoneNumber: String = selectedZone?.number ?: ""
            val space = purchaseWalletSharedViewModel.space
            val vehicle = purchaseWalletSharedViewModel.vehicle
            // A space number takes priority over the licence plate. If neither exists, the value
            // is an empty string.
            val parkedID = space?.number ?: (vehicle?.licensePlateNumber ?: "")
            val autoConfirm = purchaseWalletSharedViewModel.flag ?: true
            val language = AppResourceReader(activity as Context).getLocationType()
            navigationHandler.pushConfirmPayment(router, quoteId,
                    zoneId = zoneId, zoneName = zone, spaceOrLPN = parkedID,
                    zoneNumber = zoneNumber,
                    locationType = language, isFullScreen = true)
            popController()
        }, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Google Pay request
        if (requestCode != 111) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data != null) {
                    try {
                        val paymentData = PaymentData.getFromIntent(data)
                        if (paymentData != null) {
                            val paymentDataInfo: String? = paymentData.toJson()
                            if (paymentDataInfo != null) {
                                // Reads paymentMethodData.tokenizationData.token. A missing key or
                                // malformed JSON throws JSONException, which shows the
                                // payment-failed error.
                                val token = JSONObject(paymentDataInfo).getJSONObject("paymentMethodData")
                                        .getJSONObject("tokenizationData").getString("token")
                                // Once the token update completes, reObserve waits for a selected
                                // method that carries a non-empty token. The observer is removed
                                // before purchasing, so later emissions cannot start a second
                                // purchase.
                                paymentSharedViewModel.updatePaymentWithGPayToken(token).invokeOnCompletion {
                                    paymentSharedViewModel.selectedMethod.reObserve(this) { payment ->
                                        val paymentToken = payment?.paymentData?.paymentToken
                                        if (paymentToken != null && !paymentToken.isEmpty()) {
                                            val confirmView = view
                                            val wallet = paymentSharedViewModel.selectedWallet
                                            if (confirmView != null && wallet != null) {
                                                paymentSharedViewModel.selectedMethod.removeObservers(this)
                                                setLoadingUi(confirmView)
                                                viewModel.purchaseWallet(wallet.offerId, payment,
                                                       wallet.cost, wallet.cost).observe (this, walletObserver)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                    }
                }
            }
            // Result code 1 shows the same payment-failed error. Every other code, including
            // RESULT_CANCELED, is ignored.
            1 -> showError(PaymentErrorType.PAYMENT_FAILED.errorString)
            else -> {
                // No-op
            }
        }
    }

    companion object PurchaseWalletFactory {

        /**
         * A null quoteId leaves QUOTE_ID unset, so later args.getLong calls read 0.
         */
        fun newInstance(quoteId: Long?, fromCheckoutCardList: Boolean): PurchaseWalletController {
            val args = Bundle().apply {
                quoteId?.let { putLong("QUOTE_ID", it) }
                putBoolean("FROM_CHECKOUT_CARD_LIST", fromCheckoutCardList)
            }
            return PurchaseWalletController(args)
        }
    }
}
