/*
 * Sells a wallet top-up by letting the user pick one of the loaded offers and pay for it with a
 * card, a PayPalPaymentMethod or a GooglePayPaymentMethod. loadWalletWithQuote turns the offers
 * into WalletItems and caches them in offers. bindWalletItems and handlePaymentType later read
 * that cache, so they depend on a prior successful load. The pay button runs onFundClick and then
 * handlePaymentType. Card and offer-backed PayPal methods buy at once, while Google Pay first
 * round-trips through onActivityResult to get a token. Every purchase reports to walletObserver,
 * which shows the new balance and closes the screen, or closes it at once on error.
 */
package wallet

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
import app.notification.NotificationConfig.ToastMessageFactory
import app.payment.methods.BaseConfirmPaymentController
import app.payment.wallet.PaymentMethodFragment
import app.payment.wallet.WalletCarouselAdapter
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.util.FormatUtils
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.Wallet
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentMethod

/**
 * All state is built from args. Nothing here reads args except showBalance, which reads the
 * "FROM_CHECKOUT_CARD_LIST" flag.
 */
class WalletFundController(args: Bundle) : PaymentMethodFragment(args){


    /**
     * These lateinit views are assigned in onViewBound. Any method that touches them before that
     * throws UninitializedPropertyAccessException.
     */
    private  lateinit var appBar: View
    private lateinit var loading: ProgressBar
    private lateinit var fundWalletContainer: LinearLayout
    /**
     * Offers from the latest successful load. It stays null until then, so the lookups in
     * bindWalletItems and handlePaymentType find nothing before the first load.
     */
    private var offers: List<Offer>? = null;
    /**
     * A getter rather than an initializer, so clickListener is read when the base class asks for
     * it, not while this property is being initialised.
     */
    override val payButtonClickListener: View.OnClickListener
        get() = clickListener

    override fun getScreenName() = "purchase_wallet"

    private val clickListener = View.OnClickListener {view ->
        onFundClick(view)
    }


    /**
     * Each call registers a new observer with this controller as lifecycle owner. LOADING only
     * spins the confirm button. ERROR passes (null, null) to the callback. The quote passed to the
     * callback is always null.
     */
    override fun loadWalletWithQuote(callback: (items: List<WalletCarouselAdapter.WalletItem>?, quote: Quote?) -> Unit) {
        viewModel.offers.observe (this) {
            when (it.status) {
                Status.SUCCESS -> {
                    confirmButton.setLoading(false)
                    offers = it.data
                    // Each offer becomes a WalletItem of type "OFFER" priced at its initial charge
                    // fee. For example, an offer with fee 20 in "USD" yields WalletItem(id,
                    // "OFFER", "USD", null, 20, name, null, null).
                    val walletItems = it.data?.map { offer ->
                        val offerId = offer.id
                        val type = "OFFER"
                        val currency =  offer.currency
                        val price = offer.initialCharge.fee
                        val offerName = offer.name

                        WalletCarouselAdapter.WalletItem(offerId, type, currency, null, price, offerName, null, null)
                    }
                    callback(walletItems, null)
                }
                Status.LOADING -> confirmButton.setLoading(true)
                Status.ERROR -> {
                    confirmButton.setLoading(false)
                    callback(null, null)
                }
            }
        }
    }


    /**
     * Only request code 111 is handled. RESULT_OK with a null intent, any other result code, and
     * any other request code are all ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let { intent ->
                            try {
                                val paymentData = PaymentData.getFromIntent(intent)
                                paymentData?.let {
                                    // get the payment token from JSON
                                    paymentData.toJson()?.let {
                                        val json = JSONObject(it)
                                        // The token is read from the path paymentMethodData →
                                        // tokenizationData → token. If any key is missing,
                                        // getJSONObject or getString throws JSONException, which
                                        // is caught below as a failed payment.
                                        val paymentToken = json
                                            .getJSONObject("paymentMethodData")
                                            .getJSONObject("tokenizationData")
                                            .getString("token")

                                        // The token update runs as a job. Only after it completes
                                        // is selectedMethod observed again, and the purchase waits
                                        // for an emission whose paymentData carries a non-empty
                                        // token.
                                        paymentSharedViewModel.updatePaymentWithGPayToken(paymentToken).invokeOnCompletion { _ ->
                                             paymentSharedViewModel.selectedMethod.reObserve(this) {
                                                 if (it != null && !it.paymentData.paymentToken.isNullOrEmpty()) {
                                                     val view = view
                                                     val walletItem = paymentSharedViewModel.selectedWallet

                                                     if (view != null && walletItem != null) {
                                                         // Removing the observer before purchasing keeps
                                                         // later emissions of selectedMethod from starting a
                                                         // second purchase. The cost is passed as both amount
                                                         // arguments.
                                                         paymentSharedViewModel.selectedMethod.removeObservers(this)
                                                         showLoading()
                                                         viewModel.purchaseWallet(walletItem.offerId, it, walletItem.cost, walletItem.cost).observe(this, walletObserver)
                                                     }
                                                 }
                                             }
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                showError(BaseConfirmPaymentController.PaymentErrorType.PAYMENT_FAILED.errorString)
                            }
                        }
                    }
                    // Reported as a payment failure, the same as a malformed token.
                    AutoResolveHelper.RESULT_ERROR -> {
                        showError(BaseConfirmPaymentController.PaymentErrorType.PAYMENT_FAILED.errorString)
                    }
                }
            }
        }

    }


    /**
     * Must run before any other member touches the lateinit views. It also clears the collapsing
     * toolbar title and relabels the payment selector.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        loading = view.findViewById(R.id.loading)
        fundWalletContainer = view.findViewById(R.id.container_fund_wallet)
        paymentSelector = view.findViewById(R.id.payment_view)
        confirmButton = view.findViewById(R.id.btn_loading)
        appBar = view.findViewById(R.id.app_bar)
        appBar.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = ""
        paymentSelector.findViewById<TextView>(R.id.payment_selector_title).text = getString(R.string.payment_card)
    }


    /**
     * Expects walletItems to be non-empty. The first item's offerId picks the cached offer, and
     * that offer is null if the offers are not loaded or the id does not match.
     */
    override fun bindWalletItems(view: View, quote: Quote?, walletItems: List<WalletCarouselAdapter.WalletItem>) {

        val offer =  offers?.find { offer -> offer.id == walletItems[0].offerId }
        //CHECK IF THERE IS A SELECTED PAYMENT

        val paymentMethod = paymentSharedViewModel.selectedMethod.value

        // An existing shared selection wins. Otherwise the default cards are fetched and narrowed
        // to the types the offer accepts, and the first match is selected. If the offer or its
        // paymentMethods is null, all default cards are used. An empty filtered list selects
        // nothing: a default VISA card against an offer accepting only MASTERCARD leaves the
        // selector empty, with no fallback.
        if(paymentMethod != null){
            paymentSelector.paymentItem = paymentMethod
        } else {
            viewModel.getCards(true).observe (this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val paymentMethods = it.data?.filter { card ->
                            card.isDefault == true
                        }
                        val cardPaymentMethods = offer?.paymentMethods?.let { types ->
                            paymentMethods?.filter{ types.contains(it.type) }
                        }

                        (cardPaymentMethods ?: paymentMethods)?.let{ it.firstOrNull()?.let { defaultMethod ->
                                val paymentMethod = CardPaymentMethod(defaultMethod)
                                paymentSelector.paymentItem = paymentMethod
                                viewModel.selectMethod(paymentMethod)
                        } }

                    }
                    else -> {}
                }
            }

        }
        // Opens the method picker limited to the offer's accepted methods, passing the current
        // shared selection.
        paymentSelector.setOnClickListener { v -> onPayClicked(offer, v) }




    }

    /**
     * Shows the fund container and writes descriptionCurrencyValue, formatted in currency, into
     * both the balance and description texts. It also sets the title and the confirm button label.
     */
    override fun updateSelectedWallet(view: View, currency: String, valueCurrencyCentCents: Float?, descriptionCurrencyValue: Float) {
        fundWalletContainer.visibility = View.VISIBLE

        val formattedValue = FormatUtils.formatCurrencyFromContext(
            descriptionCurrencyValue,
            currency,
            activity as Context
        )

        val walletDescription = resources?.getString(R.string.fund_wallet_description_screen,formattedValue)

        view.findViewById<TextView>(R.id.fund_wallet_balance).text = formattedValue
        view.findViewById<TextView>(R.id.fund_wallet_description).text = walletDescription
        view.findViewById<TextView>(R.id.container_fund_wallet_title).text = resources?.getString(R.string.fund_wallet_title)

        confirmButton.button?.text = resources?.getString(R.string.fund_wallet_button)
    }

    /**
     * Does nothing, so the wallet items are never rendered as a list on this screen.
     */
    override fun showWalletItems(view: View, walletItems: List<WalletCarouselAdapter.WalletItem>) {}

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_fund_wallet, container, false)
    }

    /*
    *   Actions
    * */

    private fun onPayClicked(offer: Offer?, view: View) {

        // offer?.paymentMethods is null when no offer matched. The picker then receives no
        // restriction list.
        navigationHandler.pushFilterScreen(null, router, 0, 0, null, offer?.paymentMethods, null,
            paymentSharedViewModel.selectedMethod.value, true, this)
    }

    /*
    *   View handling
    * */



    private fun showLoading(){

        // The confirm button is made INVISIBLE rather than GONE, so it keeps its layout space
        // while the other sections collapse.
        confirmButton.setLoading(true)
        paymentSelector.visibility = View.GONE
        confirmButton.visibility = View.INVISIBLE
        appBar.visibility = View.INVISIBLE
        fundWalletContainer.visibility = View.GONE

    }

    /**
     * It returns silently if the view is gone, viewModel has no selected method, or no wallet is
     * selected in the shared model. Only an empty selector item produces a toast.
     */
    private fun onFundClick(view: View){

        // Handle payment type
        val view = this.view ?: return
        val paymentMethod  = viewModel.selectedMethod.value ?: return
        val walletItem = paymentSharedViewModel.selectedWallet ?: return

        if (paymentSelector.paymentItem == null) {
            // The literal text is used only when resources is null.
            val noValidPayment  = resources?.getString(R.string.payment_not_valid) ?: "Please select a valid payment type to continue"
            showNotification(ToastMessageFactory.create(noValidPayment))
            return
        }

        handlePaymentType(view, paymentMethod, walletItem)

    }

    /**
     * Checks run in order: GooglePayPaymentMethod, then CardPaymentMethod, then
     * PayPalPaymentMethod. Each branch returns, so only one flow starts per click.
     */
    private fun handlePaymentType(
        view: View,
        paymentMethod: PaymentMethod,
        walletItem: WalletCarouselAdapter.WalletItem
    ) {
        // Google pay flow
        if (paymentMethod is GooglePayPaymentMethod) {
            // Uses the first cached offer's accepted cards and currency, while the amount comes
            // from walletItem.cost. With no cached offers nothing happens. The result comes back
            // through onActivityResult.
            offers?.firstOrNull()?.let {
                val allowedCardNetworks = it.getAcceptedCards()
                val fee = walletItem.cost
                val currencyCode = it.currency
                // A missing country code becomes an empty string. "us" becomes "US".
                val countryCode = (preferences.getCountryCode() ?: "").uppercase(Locale.ROOT)
                requestGooglePayPayment(
                    fee = fee,
                    currencyCode = currencyCode,
                    countryCode = countryCode,
                    allowedCardNetworks = allowedCardNetworks
                )
            }
            return
        }

        // Card flow
        if (paymentMethod is CardPaymentMethod) {

            showLoading()
            viewModel.purchaseWallet(walletItem.offerId, paymentMethod, walletItem.cost, walletItem.cost).observe(this, walletObserver)
            return
        }


        // PayPal with an offer
        if (paymentMethod is PayPalPaymentMethod) {

            // An offerId of 0 means no offer, so instead of purchasing it pushes the parking
            // session screen.
            if (paymentMethod.offerId != 0L) {
                showLoading()
                viewModel.purchaseWallet(walletItem.offerId, paymentMethod, walletItem.cost, walletItem.cost).observe(this, walletObserver)
                return
            }

            // PayPal without an offer
            navigationHandler.pushParkingSession(router, null, true, true, false, true)
            return
        }

        // Default handler
        showGenericError()
        popController()
    }

    /*
    *    Observers
    * */

    private val walletObserver: Observer<Resource<Wallet>> = Observer<Resource<Wallet>> {
        when (it.status) {
            Status.SUCCESS -> {
                val view = view
                val wallet = it.data
                if (view != null && wallet != null) {
                    loading.visibility = View.GONE
                    showBalance(view, wallet)
                }
            }
            Status.ERROR -> {
                loading.visibility = View.GONE
                purchaseWalletSharedViewModel.result.value = true
                popController()
            }

            Status.LOADING -> {
                loading.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the success icon and balance. It formats wallet.balance in the offer's currency into
     * both the subtitle and the success text.
     */
    private fun showBalance(view: View, wallet: Wallet) {
        val extraTopUpIcon = view.findViewById<View>(R.id.fund_wallet_success_icon)
        extraTopUpIcon.visibility = View.VISIBLE
        val extraTopUpBetterCost = view.findViewById<TextView>(R.id.fund_wallet_balance)
        extraTopUpBetterCost.visibility = View.VISIBLE

        val balance = wallet.balance
        val formattedCurrency = wallet.offer.currency

        val extraTopUpBalance = FormatUtils.formatCurrencyFromContext(balance, formattedCurrency, activity as Context)

        view.findViewById<TextView>(R.id.extra_top_up_sub_title).text = extraTopUpBalance
        extraTopUpBetterCost.text = resources?.getString(R.string.fund_wallet_success,extraTopUpBalance)

        // Bundle.getBoolean returns false when the key is absent, as in instances built by
        // create().
        val fromCheckoutCard = args.getBoolean("FROM_CHECKOUT_CARD_LIST")
        if (fromCheckoutCard) {
            paymentSharedViewModel.isProcessing = true
        }

        // Pops the controller 2000 ms later on the main thread, which leaves time to read the new
        // balance.
        Handler(Looper.getMainLooper()).postDelayed({ dismissAfterDelay()  }, 2000)
    }

    private fun dismissAfterDelay(){
        popController()
    }

    /**
     * Builds the controller with an empty Bundle, so FROM_CHECKOUT_CARD_LIST reads false for these
     * instances.
     */
    companion object Factory {
        fun create(): WalletFundController {
            val args = Bundle();
            return WalletFundController(args)
        }
    }


}
