/*
 * Runs a screen for funding a wallet: the user picks an offer and a payment method, then pays, and
 * the screen shows the new balance. loadWalletWithQuote caches the offers and turns them into
 * wallet items. bindWalletItems then matches the offer, restores or auto-selects a card and wires
 * the method picker. The pay button leads to processPayment. Card and PayPal pay at once through
 * purchaseWallet. Google Pay goes out to the payment sheet and comes back through
 * onActivityResult, which stores the token before purchasing. All purchase paths report to
 * walletObserver, which shows the balance and pops the screen on success, or pops it at once on
 * error.
 */
package app.wallet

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
import app.notification.NotificationConfig.ToastMessageFactory
import app.payment.wallet.PaymentMethodFragment
import app.payment.wallet.WalletCarouselAdapter
import app.util.FormatUtils
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.Quote
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.Wallet
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentMethod
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod

class WalletFragment(args: Bundle) : PaymentMethodFragment(args) {

    /**
     * Hidden while a purchase runs; updateSelectedWallet makes it visible again.
     */
    private lateinit var fundWalletContainer: LinearLayout
    private lateinit var appBar: View
    private lateinit var loadingBar: ProgressBar
    /**
     * Set on each successful offers load and null before then. Until it is set, the Google Pay
     * path and the offer lookup in bindWalletItems find nothing.
     */
    private var offers: List<Offer>? = null

    /**
     * Kept in a field so that payButtonClickListener hands out the same listener instance each
     * time.
     */
    private val clickListener = View.OnClickListener {
        onPayClicked(it)
    }
    override fun getScreenName() = "purchase_wallet"

    override val payButtonClickListener: View.OnClickListener?
        get() = clickListener

    /**
     * Limits the picker to the offer's allowed payment methods, or passes null when there is no
     * offer, and marks the current shared selection.
     */
    private fun openPaymentMethods(offer: Offer?, view: View) {
        navigationHandler.pushFilterScreen(null, router, 0, 0, null, offer?.paymentMethods, null,
            paymentSharedViewModel.selectedMethod.value, true, this)
    }

    /**
     * Hides the selector, button, app bar and fund container while a purchase is pending. Nothing
     * here restores them, because both the success and error outcomes end by popping the screen.
     */
    private fun showLoadingState() {
        confirmButton.setLoading(true)
        paymentSelector.visibility = View.GONE
        confirmButton.visibility = View.INVISIBLE
        appBar.visibility = View.INVISIBLE
        fundWalletContainer.visibility = View.GONE
    }

    /**
     * The parameter is shadowed by the fragment's root view. The click does nothing unless the
     * view is attached, the view model holds a method and the shared view model holds a wallet.
     */
    private fun onPayClicked(view: View) {
        val view = this.view
        val paymentIdValue = viewModel.selectedMethod.value
        val wallet = paymentSharedViewModel.selectedWallet

        if (view != null && paymentIdValue != null && wallet != null) {
            // The view model can hold a method while the selector is still empty. The toast uses
            // literal text when resources are unavailable.
            if (paymentSelector.paymentItem == null) {
                showNotification(ToastMessageFactory.create(resources?.getString(R.string.please_enter_payment) ?: "Please select a valid payment type to continue"))
                return
            }

            processPayment(paymentIdValue, wallet)
        }
    }

    /**
     * One observer is shared by the card, PayPal and Google Pay purchase paths.
     */
    private val walletObserver = Observer<Resource<Wallet>> { resource ->
        when (resource.status) {

            Status.SUCCESS -> {
                val view = this.view
                val data = resource.data
                if (view != null && data != null) {

                    loadingBar.visibility = View.GONE

                    showWalletBalance(view, data)
                }
            }

            Status.ERROR -> {
                loadingBar.visibility = View.GONE
                // The shared result flag is set to true before leaving the screen.
                purchaseWalletSharedViewModel.result.value = true
                popController()
            }

            Status.LOADING -> {
                loadingBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Formats the balance in the offer's currency and shows it both as the balance and inside the
     * added-to-wallet message.
     */
    private fun showWalletBalance(view: View, wallet: Wallet) {
        val walletSucessLayout = view.findViewById<View>(R.id.wallet_details_success_layout)
        walletSucessLayout.visibility = View.VISIBLE
        val winningsLabel = view.findViewById<TextView>(R.id.order_fund_wallet_winnings)
        winningsLabel.visibility = View.VISIBLE

        val value = wallet.balance
        val currency = wallet.offer.currency
        val formattedCurrency = FormatUtils.formatCurrencyFromContext(value, currency, activity as Context)
        view.findViewById<TextView>(R.id.order_fund_wallet_balance).text = formattedCurrency
        winningsLabel.text = resources?.getString(R.string.added_to_wallet, formattedCurrency)
        val bundle = args
        // newInstance passes an empty bundle, and Bundle.getBoolean defaults to false, so this
        // only applies when a caller set the key.
        if (bundle.getBoolean("FROM_CHECKOUT_CARD_LIST")) {
            paymentSharedViewModel.isProcessing = true
        }
        // Posted on the main looper so that popController runs on the UI thread 2000 ms after the
        // balance appears.
        Handler(Looper.getMainLooper()).postDelayed(Runnable { closeAfterDelay() }, 2000)

    }

    private fun closeAfterDelay() {
        popController()
    }

    /**
     * Chooses the payment route by the runtime type of the method. A PayPal method whose offerId
     * is 0 opens a parking session instead of buying. Google Pay uses the first cached offer, so
     * it does nothing when offers is null or empty. Any other type shows a generic error and
     * leaves the screen.
     */
    private fun processPayment(paymentIdValue: PaymentMethod, wallet: WalletCarouselAdapter.WalletItem) {
            when (paymentIdValue) {
                is PayPalPaymentMethod -> {
                    if (paymentIdValue.offerId != 0L) {
                        showLoadingState()
                        viewModel.purchaseWallet(wallet.offerId, paymentIdValue, wallet.cost, wallet.cost)
                            .observe(this, walletObserver)
                    } else {
                        navigationHandler.pushParkingSession(router, null, true, true, true, false)
                    }
                }
                is CardPaymentMethod -> {
                    showLoadingState()
                    viewModel.purchaseWallet(wallet.offerId, paymentIdValue, wallet.cost, wallet.cost)
                        .observe(this, walletObserver)
                }
                is GooglePayPaymentMethod ->  {
                    val offer = offers?.firstOrNull()
                    if (offer != null) {
                        // Locale.ROOT makes the upper-casing independent of the device language. A
                        // missing country code becomes an empty string.
                        requestGooglePayPayment(wallet.cost, offer.currency, (preferences.getCountryCode() ?: "").uppercase(
                            Locale.ROOT), offer.getAcceptedCards())
                    }
                }
                else -> {
                    showGenericError()
                    popController()
                }
            }
        }

    /**
     * Always passes a null quote. Each offer becomes a wallet item with the fixed type string
     * "OFFER". On error the callback receives null for both values, and the button's loading state
     * follows the resource status.
     */
    override fun loadWalletWithQuote(callback: (List<WalletCarouselAdapter.WalletItem>?, Quote?) -> Unit) {
        viewModel.offers.observe(this) { resource ->

            when (resource.status) {
                Status.SUCCESS -> {
                    confirmButton.setLoading(false)
                    offers = resource.data

                    val wallets = resource.data?.map { wallet ->
                        WalletCarouselAdapter.WalletItem(wallet.id, "OFFER", wallet.currency, null, wallet.initialCharge.fee, wallet.name, null, null)
                    }

                    callback(wallets, null)
                }

                Status.ERROR -> {
                    confirmButton.setLoading(false)
                    callback(null, null)
                }

                Status.LOADING -> {
                    confirmButton.setLoading(true)
                }
            }
        }
    }

    /**
     * Auto-selects a card: it keeps default cards, filters them to the offer's accepted types when
     * an offer exists, and picks the first one. For example, if the offer accepts only VISA and
     * the default card is AMEX, the list becomes empty and nothing is selected.
     */
    private class CardSelectionCallback(val offer: Offer?, val fragment: WalletFragment) : (Resource<List<Card>>) -> Unit {
        override fun invoke(resource: Resource<List<Card>>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    // Only cards whose isDefault is exactly true are kept; a null value counts as
                    // not default.
                    var usedMethods = resource.data?.mapNotNull { card -> if(card.isDefault == true) {
                       card } else {
                        null
                    }
                    }

                    if(offer != null && usedMethods != null) {
                        usedMethods = usedMethods.filter { card ->
                            offer.paymentMethods.contains(card.type)
                        }
                    }

                    // When this is null the selector stays empty and the user must pick a method
                    // by hand.
                    val firstReverse = usedMethods?.firstOrNull()

                    firstReverse?.let {
                        val paymentItem = CardPaymentMethod(it)
                        // Both the selector and the view model are updated, because onPayClicked
                        // reads the method from the view model.
                        fragment.paymentSelector.paymentItem = paymentItem
                        fragment.viewModel.selectMethod(paymentItem)
                    }
                }
                else -> {}
            }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_topup_wallet, container, false)
    }

    /**
     * The lateinit views are assigned here, so no other method may touch them before this runs.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        loadingBar = view.findViewById(R.id.wallet_progress_bar)
        fundWalletContainer = view.findViewById(R.id.fund_wallet_container)
        paymentSelector = view.findViewById(R.id.wallet_payment_method_container)
        confirmButton = view.findViewById(R.id.pay_confirm_button)
        appBar = view.findViewById(R.id.app_bar_layout)
        appBar.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).title = ""
        paymentSelector.findViewById<TextView>(R.id.click_payment_hint).text = getString(R.string.select_payment_wallet)

    }

    override fun bindWalletItems(
        view: View,
        quote: Quote?,
        walletItems: List<WalletCarouselAdapter.WalletItem>
    ) {
        // The offer is matched by the first wallet item's offerId. It is null when offers is not
        // cached yet or no id matches.
        val offer = offers?.firstOrNull { offer ->
            val id = walletItems.get(0).offerId
            offer.id == id
        }

        // An existing shared selection wins; only without one are the cards loaded for
        // auto-selection.
        val paymentItem = paymentSharedViewModel.selectedMethod.value
        if (paymentItem != null) {
            paymentSelector.paymentItem = paymentItem
        } else {
            viewModel.getCards(true).observe(this, Observer(CardSelectionCallback(offer, this@WalletFragment)))
        }

        paymentSelector.setOnClickListener {
            openPaymentMethods(offer, it)
        }
    }

    /**
     * Left empty, so this screen shows no wallet list.
     */
    override fun showWalletItems(view: View, walletItems: List<WalletCarouselAdapter.WalletItem>) {
    }

    override fun updateSelectedWallet(
        view: View,
        currency: String,
        pricePlusFee: Float?,
        walletValueWallet: Float
    ) {
        // The container is revealed and labelled with walletValueWallet, formatted in the given
        // currency; the button text becomes the fund label.
        fundWalletContainer.visibility = View.VISIBLE
        val formattedWalletValue = FormatUtils.formatCurrencyFromContext(walletValueWallet, currency, activity as Context)
        val label = resources?.getString(R.string.you_get_out_payment_wallet, formattedWalletValue)
        view.findViewById<TextView>(R.id.order_fund_wallet_winnings).text = formattedWalletValue
        view.findViewById<TextView>(R.id.order_fund_wallet_label).text = label
        view.findViewById<TextView>(R.id.wallet_no_balance_set).text = resources?.getString(R.string.customer_cant_use_wallet_without_payment_method)
        confirmButton.button?.text = resources?.getString(R.string.fund_my_wallet)

    }

    /**
     * Handles results for request code 111. On success it reads the token from
     * paymentMethodData.tokenizationData.token in the PaymentData JSON, and a JSONException shows
     * a payment failure. After the token update completes, it watches selectedMethod until a
     * method with a non-empty token arrives, then purchases the selected wallet with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> when (resultCode) {

                Activity.RESULT_OK -> {
                    data?.let { intent ->
                        try {
                            PaymentData.getFromIntent(intent)?.toJson()?.let { paymentInfo ->
                                val token = JSONObject(paymentInfo).getJSONObject("paymentMethodData").getJSONObject("tokenizationData").getString("token")
                                paymentSharedViewModel.updatePaymentWithGPayToken(token).invokeOnCompletion {
                                    paymentSharedViewModel.selectedMethod.reObserve(this, observer = {
                                        val offer = it ?: return@reObserve
                                        if (offer.paymentData.paymentToken.isNullOrEmpty().not()) {
                                            val view = this.view ?: return@reObserve
                                            val wallet = paymentSharedViewModel.selectedWallet
                                            if (wallet != null) {
                                                // Observers are removed before purchasing so that
                                                // later emissions of selectedMethod cannot start a
                                                // second purchase.
                                                paymentSharedViewModel.selectedMethod.removeObservers(this)
                                                showLoadingState()
                                                viewModel.purchaseWallet(wallet.offerId, it, wallet.cost, wallet.cost)
                                                    .observe(this, walletObserver)
                                            }
                                        }
                                    })
                                }
                            }
                        } catch (exception: JSONException) {
                            showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                        }
                    }
                }
                // Other result codes, such as a cancel, take no action.
                AutoResolveHelper.RESULT_ERROR -> {
                    showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                }
            }

        }
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle, so every flag read from args takes
         * its default.
         */
        fun newInstance(): WalletFragment {
            val args = Bundle()
            val fragment = WalletFragment(args)
            return fragment
        }
    }

}
