/*
 * Shows the wallet purchase payment screen: a paged carousel of wallet items and a payment
 * selector, kept in step with view models shared across the host activity. onViewCreated binds the
 * views, gets the shared view models and starts their observers, then observeWalletItems asks the
 * subclass for items and a quote, builds the pager and picks a default payment card. Page changes
 * and card taps push the chosen wallet item into the shared view model, and sendWalletPurchase
 * packs the chosen method and item into a purchase method there. Subclasses supply the view model,
 * the pay click listener and the loading and display of items.
 */
package app.payment.wallet

import io.parking.core.R
import android.os.Bundle
import app.payment.wallet.WalletCarouselAdapter as WalletAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.navigation.Navigator
import app.notification.NotificationConfig
import app.payment.methods.ParkingSessionViewModel
import app.payment.methods.SelectedPaymentSharedViewModel
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.session.payments.WalletPurchasePaymentMethod
import base.BaseController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import io.parking.core.config.AppResourceReader
import io.parking.core.data.Status
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedOfferPaymentMethods
import io.parking.core.data.quote.getSupportedAcceptedCards
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.payment.PaymentSelector
import javax.inject.Inject
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import payment.PaymentMethod
import tracking.ScreenTracker

abstract class PaymentMethodFragment: BaseController {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Subclasses must assign this before onViewCreated runs, because the observers below and
     * bindWalletItems read it directly.
     */
    lateinit var viewModel: WalletViewModel
    lateinit var paymentSelector: PaymentSelector
    lateinit var confirmButton: LoadingButton
    /**
     * Assigned only when a card load succeeds with data; reading it earlier throws.
     */
    protected lateinit var cards: List<Card>

    /**
     * Stays null until setupPager has an application context, so callers reach it through safe
     * calls.
     */
    protected var walletAdapter: WalletAdapter? = null

    @Inject
    lateinit var navigationHandler: Navigator
    @Inject
    lateinit var preferences: AppResourceReader

    constructor(args: Bundle) : super(args)

    constructor(): super()
    protected lateinit var paymentSharedViewModel: SelectedPaymentSharedViewModel
    /**
     * Index into the wallet item list of the page last reported by the pager; the payment
     * selector's click handler uses it to look up the offer.
     */
    protected var selectedCardIndex = 0

    protected lateinit var purchaseWalletSharedViewModel: ParkingSessionViewModel


    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {

        return inflater.inflate(R.layout.controller_parking_purchase_payment_method, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

            val materialToolbar = view.findViewById<MaterialToolbar?>(R.id.materialToolbar)
            val appBarLayout = view.findViewById<AppBarLayout?>(R.id.appBarLayout401)
            // If the layout lacks this view, the value already held is kept.
            confirmButton = view.findViewById<LoadingButton?>(R.id.button_confirm_purchase) ?: confirmButton
            paymentSelector = view.findViewById<PaymentSelector?>(R.id.paymentSelector) ?: paymentSelector

            val collapsingToolbar =
                appBarLayout?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
            collapsingToolbar?.title = activity?.getString(R.string.screen_header_payment_method)

            materialToolbar?.let { setupToolbar(it) }

            // Both shared view models are scoped to the host activity, so other screens in the
            // same activity see the same selection; with no activity attached, setup stops with an
            // exception.
            activity?.let {
                paymentSharedViewModel = ViewModelProvider(it as FragmentActivity, viewModelFactory).get(
                    SelectedPaymentSharedViewModel::class.java
                )
            } ?: throw Exception("Invalid Activity")

            activity?.let {
                purchaseWalletSharedViewModel = ViewModelProvider(it as FragmentActivity, viewModelFactory).get(
                    ParkingSessionViewModel::class.java
                )
            } ?: throw Exception("Invalid Activity")


            // Copies every change of the shared selection into the selector widget, and also into
            // viewModel when the value is not null.
            paymentSharedViewModel.selectedMethod.reObserve(this) { selectedPaymentMethod ->

                paymentSelector.setPaymentItem(selectedPaymentMethod)
                selectedPaymentMethod?.let { viewModel.selectMethod(it) }

            }

            paymentSharedViewModel.card.reObserve(this) { card ->

                // Restore the method matching the card type stored with the wallet purchase
                val type =
                    paymentSharedViewModel.selectedMethod.value?.paymentData?.walletItem?.cardType
                // The stored type is compared against lowercase names: "googlepay" gives a Google
                // Pay method with an empty token, and a lowercased PaymentOptionCreditCards entry
                // name wraps the emitted card, which must not be null then. A null or unknown type
                // leaves the selection as it is.
                val selectedPaymentMethod = when (type) {
                    "GOOGLEPAY".lowercase() -> GooglePayPaymentMethod("")
                    "PAYPAL".lowercase() -> PayPalPaymentMethod(0)

                    in PaymentOption.PaymentOptionCreditCards.entries.map { it.name.lowercase() } -> CardPaymentMethod(
                        card!!
                    )

                    else -> return@reObserve
                }
                paymentSelector.setPaymentItem(selectedPaymentMethod)
                viewModel.selectMethod(selectedPaymentMethod)
            }

            // Runs after the shared view models and observers above are in place, so they are
            // ready when the wallet callback fires.
            observeWalletItems(view)

            confirmButton.button?.setOnClickListener(payButtonClickListener)
    }

    /**
     * Only PayPal, Google Pay and card methods produce a purchase; any other method returns
     * without touching the shared view model. The payment type goes into cardType ("paypal",
     * "googlepay", or the card's own type, which is empty when the card has none), the card id is
     * set only for cards, and the wallet item's color goes into color.
     */
    open fun sendWalletPurchase(paymentItem: PaymentMethod, walletItem: WalletAdapter.WalletItem) {

        val isPayPal = paymentItem is PayPalPaymentMethod
        val isGooglePay = paymentItem is GooglePayPaymentMethod
        val isCard = paymentItem is CardPaymentMethod
        val card = paymentItem as? CardPaymentMethod

        if (!isPayPal && !isGooglePay && !isCard) {
            return
        }

        val type = when {
            isPayPal -> "paypal"
            isGooglePay -> "googlepay"
            card != null -> card.card?.type ?: ""
            else -> ""
        }
        val paymentId = card?.card?.id
        val offerId = walletItem.offerId
        val walletType = walletItem.type
        val currency = walletItem.currency
        // A missing balance falls back to the cost, so an item with no balance and a cost of 20 is
        // sent with a balance of 20.
        val balance = walletItem.balance?.toFloat()?: walletItem.cost
        val cost = walletItem.cost
        val title = walletItem.title
        val cardType = walletItem.color

        val walletPurchasePaymentMethod = WalletPurchasePaymentMethod(WalletPurchaseData(
            cardId = paymentId,
            cardType = type,
            offerId = offerId,
            type = walletType,
            currency = currency,
            balance = balance,
            cost = cost,
            title = title,
            color = cardType,
            gPayToken = null
        ))

        // The purchase travels through the shared selection, which the observer in onViewCreated
        // also watches.
        paymentSharedViewModel.setSelectedPaymentMethod(walletPurchasePaymentMethod)
    }
    abstract val payButtonClickListener: View.OnClickListener?
    abstract fun loadWalletWithQuote(callback: (List<WalletAdapter.WalletItem>?, Quote?) -> Unit)
    abstract fun showWalletItems(view: View, wallet: List<WalletAdapter.WalletItem>)
    /**
     * Called with the first item after loading, and again each time a page is selected.
     */
    abstract fun updateSelectedWallet(
        view: View, unit: String, balance: Float?, cost: Float
    )

    /**
     * Does nothing without a quote. It expects a non-empty list, which observeWalletItems ensures,
     * since the first item's offer decides which card types are accepted for the default card.
     */
    open fun bindWalletItems(view: View, quote: Quote?, walletItems: List<WalletAdapter.WalletItem>) {

        quote?: return

        val selectedWallet = walletItems[0]
        val offer = quote.getAcceptedOfferPaymentMethods(selectedWallet.offerId)

        val acceptedPaymentMethods = offer?.paymentMethods ?: arrayListOf()


        // On each successful load the cards are stored. A default is picked only while nothing is
        // selected yet: the card whose id equals lastUsedCardId, or else the first card whose type
        // the first item's offer accepts.
        viewModel.getCards(false).reObserve(this) {
            if(it.status == Status.SUCCESS) {
                it.data?.let { cards = it }
                if(viewModel.selectedMethod.value == null) {

                    val foundCard = it.data?.firstOrNull { it.id == viewModel.lastUsedCardId }
                    val selectedCard =
                        if(foundCard != null) it.data?.filter { it.id == viewModel.lastUsedCardId }
                        else it.data?.filter { it.type in acceptedPaymentMethods }
                    selectedCard?.firstOrNull()?.let { card ->
                        val paymentMethod = CardPaymentMethod(card)
                        paymentSelector.setPaymentItem(paymentMethod)
                        viewModel.selectMethod(paymentMethod)

                        // The selection is already applied at this point; only the carousel update
                        // below needs an attached activity.
                        activity ?: return@reObserve

                        // Every wallet item gets the chosen method, so each page shows the same
                        // payment.
                        val finalList = walletItems.map { it.copy(selectedMethod = paymentMethod) }

                        walletAdapter?.setItems(finalList)

                    }

                }
            }
        }

        // When the shared card's type is "paypal" and the loaded user has a PayPal id, that id
        // becomes the selected PayPal method and replaces any default card.
        viewModel.user.reObserve(this) {
            if(it.status == Status.SUCCESS && paymentSharedViewModel.card.value?.type == "paypal") {
                it.data?.paypalId?.let {
                    val selectedPaymentMethod = PayPalPaymentMethod(it.toLong())
                    paymentSelector.setPaymentItem(selectedPaymentMethod)
                    viewModel.selectMethod(selectedPaymentMethod)
                }
            }
        }


        // Reads the offer of the page shown at click time through selectedCardIndex, not the first
        // item's offer, so the next screen offers only methods that this offer accepts.
        paymentSelector.setOnClickListener(View.OnClickListener {
            val waItemsOffer = walletItems[selectedCardIndex].offerId
            val offer = quote.getAcceptedOfferPaymentMethods(waItemsOffer)

            val acceptedPaymentMethods = offer?.paymentMethods ?: arrayListOf()

            val router = this.router
            navigationHandler.pushFilterScreen(
                null,
                router,
                quote.zoneId.toLong(),
                quote.id,
                quote.getSupportedAcceptedCards().toString(),
                acceptedPaymentMethods,
                null,
                viewModel.selectedMethod.value,
                true,
                this
            )
        })
    }

    private fun observeWalletItems(view: View) {
        loadWalletWithQuote { walletItems, quote ->
            if(!walletItems.isNullOrEmpty()) {
                setupPager(view, walletItems)
                walletItems.firstOrNull()?.let {
                    updateSelectedWallet(view,it.currency, it.balance, it.cost)
                    paymentSharedViewModel.updateSelectedWallet(it)
                }
                showWalletItems(view = view, wallet = walletItems)
                bindWalletItems(view, quote, walletItems)
            } else {
                showToast(R.string.error_generic)
            }
        }
    }

    open fun setupPager(
        view: View,
        walletItems: List<WalletAdapter.WalletItem>
    ) {
        val dotsIndicator = view.findViewById<WormDotsIndicator>(R.id.walletItemsDotsIndicator)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        val pageMargin = view.resources.getDimension(R.dimen.carousel_paddingHorizontal).toInt()
        // The dots are shown only when there are at least two pages.
        dotsIndicator.visibility = if (walletItems.size > 1) View.VISIBLE else View.GONE
        // Side padding with clipToPadding turned off lets neighbouring pages show at the edges.
        viewPager.clipToPadding = false
        viewPager.setPadding(pageMargin, 0, pageMargin, pageMargin)
        viewPager.pageMargin = view.resources.getDimension(R.dimen.carousel_pageMargin).toInt()

        // Without an application context the pager gets no adapter or listeners, and walletAdapter
        // keeps its earlier value.
        val context = applicationContext ?: run {
            return
        }

        walletAdapter = WalletAdapter(context).apply {
            setItems(walletItems)
            // A card tap is refused with a toast until a payment method is chosen; otherwise the
            // tapped item, not the page position, becomes the selected wallet item.
            events?.subscribe { event ->
                when (event.type) {
                    WalletAdapter.CarouselEvent.CarouselEventType.CARD_TAP -> {
                        val selectedItem = paymentSelector.getPaymentItem()

                        if(selectedItem == null) {

                            // Falls back to inline English text when resources are unavailable.
                            val message = this@PaymentMethodFragment.resources?.getString(R.string.error_noPaymentSelected) ?: "Please select a valid payment type to continue"

                            showNotification(NotificationConfig.ToastMessageFactory.create(message))


                            return@subscribe
                        }

                        paymentSharedViewModel.updateSelectedWallet(event.data)
                    }
                    else -> Unit
                }
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Updated on every scroll callback, so it tracks the position the pager reports
                // even before a page settles.
                selectedCardIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // Only a selected page updates the header and the shared wallet item.
            override fun onPageSelected(position: Int) {
                val item = walletItems[position]
                updateSelectedWallet(view, item.currency, item.balance, item.cost)
                paymentSharedViewModel.updateSelectedWallet(item)
            }
        })
        // Loading states are skipped. The adapter is attached only once the settings end in
        // success or error, so an error still shows the carousel, with the brand logos visible.
        viewModel.appSettings.load(true).observe(this) { results ->
            if (results.status != Status.SUCCESS && results.status != Status.ERROR) {
                return@observe
            }

            viewPager.setAdapter(walletAdapter)
            // Missing settings data counts as not hidden.
            val hideCardBrandLogos = results.data?.is_wallet_card_background_image_hidden() ?: false
            walletAdapter?.setIconsHidden(hideCardBrandLogos)
            // Bound after the adapter is set, because the indicator reads its pages from the
            // pager.
            dotsIndicator.setViewPager(viewPager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks every time the screen resumes, not only the first time.
        ScreenTracker.track(this)
    }

    /** Asks Google Pay for a payment of [fee]; the answer comes to onActivityResult with request code 111. */
    fun requestGooglePayPayment(fee: Float, currencyCode: String, countryCode: String, allowedCardNetworks: List<String>) {
        // Nothing is requested while no activity is attached.
        val activity = activity ?: return
        // Only card payments are allowed, and the networks are upper-cased in the root locale. The
        // fee is formatted in the root locale with two decimals, so 12.5 becomes "12.50" with a
        // dot on any device locale.
        val request = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(JSONObject().put("type", "CARD")
                .put("parameters", JSONObject().put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                    .put("allowedCardNetworks", JSONArray(allowedCardNetworks.map { it.uppercase(Locale.ROOT) })))))
            .put("transactionInfo", JSONObject().put("totalPrice", String.format(Locale.ROOT, "%.2f", fee))
                .put("totalPriceStatus", "FINAL").put("currencyCode", currencyCode).put("countryCode", countryCode))
        val client = Wallet.getPaymentsClient(activity, Wallet.WalletOptions.Builder().build())
        AutoResolveHelper.resolveTask(client.loadPaymentData(PaymentDataRequest.fromJson(request.toString())), activity, 111)
    }
}
