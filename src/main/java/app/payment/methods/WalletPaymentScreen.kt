/*
 * A payment confirmation controller for wallet offers: it fills fee and time views from a quote,
 * decides on each pay tap how to pay, and can show the shared wallet in a one-page carousel. Pay
 * taps end in onPayClicked, which reads the shared view model's selected method and the quote held
 * in viewModel. Wallet top-ups pass through a confirmation dialog whose action is either
 * WalletPurchaseAction or an inline lambda. observeWalletPurchase writes a chosen charge option
 * back to the wallet and, on success, makes the returned wallet the selected method. The view
 * fields are bound in onViewCreated and must be set before bindQuoteView, onPayClicked or
 * proceedWithPayment read them.
 */
package app.payment.methods

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import app.payment.confirm
import app.payment.bindTimeView
import app.payment.setupNewWalletButton
import app.payment.wallet.WalletCarouselAdapter
import app.payment.wallet.WalletCarouselAdapter.CarouselEvent.CarouselEventType
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.WalletPaymentMethod
import app.session.payments.WalletPurchasePaymentMethod
import app.util.ActionSheetItems
import app.util.formatCurrencyFromContext
import app.util.formatPrice
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.observeOnce
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isMissingBillingInfo
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getOfferAcceptedCards
import io.parking.core.data.quote.isFullyValidated
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.ChargeOptions
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.data.wallet.getAllAcceptedOfferPaymentTypes
import io.parking.core.data.wallet.paymentSelectorItem
import io.parking.core.ui.widgets.fees.FeeView
import io.parking.core.utils.NotificationQueue
import java.util.Locale
import payment.PaymentMethod

/**
 * Built from a Bundle of arguments; newInstance is the typed way to fill that Bundle.
 */
class WalletPaymentScreen(args: Bundle) : BaseConfirmPaymentController(args) {

    companion object Factory {

        /**
         * Nullable arguments (SMS flag, session id, added card id) are written only when non-null,
         * so a reader can tell a missing value from false or zero by whether the key exists.
         * offerId is stored under the quote id key, and isLorvoTor and fromLorvoTor go under the
         * quick-park keys.
         */
        fun newInstance(zoneId: Long,
                        zoneName: String,
                        zoneNumber: String,
                        spaceOrLPN: String,
                        offerId: Long,
                        sessionId: Long?,
                        isLorvoTor: Boolean,
                        isZoneSmsEnabled: Boolean?,
                        fromActiveSessions: Boolean,
                        fromLorvoTor: Boolean,
                        addedCardId: Long?,
                        isMultipleWalletOffersContext: Boolean,
                        locationType: String,
                        isCommercialZoneSelected: Boolean): WalletPaymentScreen {
            val bundle = Bundle()

            bundle.putLong("BUNDLE_QUOTE_ID", offerId)
            bundle.putLong("BUNDLE_ZONE_ID", zoneId)
            bundle.putString("BUNDLE_ZONE_NAME", zoneName)
            bundle.putString("BUNDLE_SPACE_OR_LPN", spaceOrLPN)
            bundle.putString("BUNDLE_ZONE_NUMBER", zoneNumber)
            bundle.putBoolean("BUNDLE_IS_QUICK_PARK", isLorvoTor)
            bundle.putBoolean("BUNDLE_SHOW_MULTIPLE_WALLET_OFFERS", isMultipleWalletOffersContext)
            bundle.putString("BUNDLE_LOCATION_TYPE", locationType)

            if (isZoneSmsEnabled != null) bundle.putBoolean("BUNDLE_ZONE_SMS_ENABLED", isZoneSmsEnabled)
            if (sessionId != null) bundle.putLong("BUNDLE_SESSION_ID", sessionId)
            bundle.putBoolean("BUNDLE_FROM_ACTIVE_SESSIONS", fromActiveSessions)
            bundle.putBoolean("BUNDLE_FROM_QUICK_PARK", fromLorvoTor)
            if (addedCardId != null) bundle.putLong("BUNDLE_ADDED_CARD_ID", addedCardId)
            // This key has no BUNDLE_ prefix, unlike the others, so readers must use this exact
            // string.
            bundle.putBoolean("isCommercialZoneSelected", isCommercialZoneSelected)

            return WalletPaymentScreen(bundle)
        }
    }

    /**
     * All six view fields are lateinit and assigned in onViewCreated; reading one earlier throws.
     */
    private lateinit var totalFeeContainer: LinearLayout
    private lateinit var totalFee: TextView
    private lateinit var feeView: FeeView
    private lateinit var carouselContainer: LinearLayout
    private lateinit var carousel: ViewPager
    private lateinit var feesDeductionText: TextView

    /**
     * One shared instance, so paymentClickListener returns the same listener each time; it ignores
     * the clicked view and passes confirmButton on.
     */
    private val payClickListener = View.OnClickListener {
        onPayClicked(confirmButton)
    }

    override val paymentClickListener: View.OnClickListener get() = payClickListener

    private var carouselAdapter: WalletCarouselAdapter? = null

    /**
     * Only the quote's first payment option is shown; when it has no item list, the fee container
     * keeps whatever visibility it already had.
     */
    override fun bindQuoteView(quote: Quote, view: View) {
        val feeItems = quote.paymentOptions?.firstOrNull()?.items
        val totalFeeValue = quote.paymentOptions?.firstOrNull()?.total
        if (feeItems != null) {
            totalFeeContainer.visibility = View.VISIBLE
            // A null total sets the text to null, which leaves the label empty.
            totalFee.text = totalFeeValue?.toFloat()?.let { formatPrice(it, quote.currency, activity as Context) }
            feeView.setFees(quote.currency, feeItems, null)
        }

        bindTimeView(quote, view)

        setupNewWalletButton(quote, view)
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        totalFeeContainer = view.findViewById(R.id.totalFeeContainer)
        totalFee = view.findViewById(R.id.totalFee)
        feeView = view.findViewById(R.id.feeView)
        carouselContainer = view.findViewById(R.id.carouselContainer)
        carousel = view.findViewById(R.id.carousel)
        feesDeductionText = view.findViewById(R.id.feesDeductionText)
    }

    /**
     * With nothing selected, no payment selector or carousel visible and a quote that is not fully
     * validated, the user is routed to choose how to pay. Otherwise the selected method is paid,
     * and getWalletUnits picks the branch: zero or less pays directly, more buys that many wallet
     * units.
     */
    fun onPayClicked(view: View) {
        if (paymentSharedViewModel.selectedMethod.value == null && paymentSelector.visibility == View.GONE && viewModel.quoteLiveData.value?.isFullyValidated() != true && carouselContainer.visibility == View.GONE) {
            // A missing quote counts as not wallet-only.
            val isWalletOnly = viewModel.quoteLiveData.value?.isWalletOnly() ?: false
            val paymentTypes = getAcceptedPaymentTypes(isWalletOnly)
            when {
                // Wallet-only offers with a card or linked PayPal skip the type picker and open
                // the space target for the selected quote; nothing happens without a selected
                // quote id.
                isWalletOnly && (cards.isNotEmpty() || isPaypalLinked) -> {
                    viewModel.selectedQuoteId?.let { space ->
                        mainNavigationEventHandler.pushSpaceTarget(router, space, this, true)
                    }
                }
                // With fewer than two accepted types, the first one is routed directly, without a
                // sheet.
                paymentTypes.size < 2 -> handleRoutingForType(paymentTypes.first(), isWalletOnly)
                else -> {
                    // Two or more types go into an action sheet; the tapped position indexes the
                    // sheet's own items, which were set from paymentTypes.
                    activity?.let { activity ->
                        val sheetItems = ActionSheetItems(activity).apply {
                            this.setTitle(null)
                            this.setItems(paymentTypes)
                            this.setOnItemClickListener { _, position ->
                                handleRoutingForType(items[position], isWalletOnly)
                            }
                        }
                        sheetItems.dialog.show()
                        sheetItems.dialog
                    }
                }
            }
        } else {
            val selectedPaymentMethod = paymentSharedViewModel.selectedMethod.value

            val isGooglePay = selectedPaymentMethod is GooglePayPaymentMethod
            // The preference is recorded before any payment starts, so it reflects the last tap
            // whatever happens next.
            NotificationQueue(sharedPreferences).setGoogleIsPreferredPaymentMethod(isGooglePay)


            val value = viewModel.getWalletUnits(selectedPaymentMethod, isExtendingSession)
            if (value <= 0) {
                val walletPurchaseMethod = selectedPaymentMethod as? WalletPurchasePaymentMethod
                when {
                    // Google Pay matches either as the selected method itself or as a wallet
                    // purchase whose card type is googlepay.
                    walletPurchaseMethod?.walletPurchase?.cardType == "googlepay" || isGooglePay -> {
                        val acceptedCards = viewModel.quoteLiveData.value?.getOfferAcceptedCards() ?: listOf()
                        // For Google Pay, amount and currency come from the quote (first payment
                        // option total); for a wallet purchase, from the purchase. The !!
                        // operators throw when a value is missing instead of starting a flow with
                        // no amount.
                        val balance = if (isGooglePay) {
                            viewModel.quoteLiveData.value?.paymentOptions?.firstOrNull()?.total!!
                        } else walletPurchaseMethod?.walletPurchase?.balance!!

                        val currency = if (isGooglePay) {
                            viewModel.quoteLiveData.value?.currency!!
                        } else walletPurchaseMethod?.walletPurchase?.currency!!
                        // Uppercased with the root locale so the result does not depend on the
                        // device language.
                        val paymentMethodName = operatorPreferences.getCountryCode().orEmpty().uppercase(Locale.ROOT)
                        startPaymentFlow(
                                balance, currency, paymentMethodName, acceptedCards
                        )
                    }
                    else -> confirmPaymentWithView(view)
                }
            } else {
                // A positive unit count requires a WalletPaymentMethod; this cast throws otherwise
                // and smart-casts the variable for the lines below.
                selectedPaymentMethod as WalletPaymentMethod
                // Only the first charge option's fee is used
                val chargeOption = selectedPaymentMethod.wallet.offer.chargeOptions.firstOrNull()
                // With no charge options, nothing happens on this tap.
                if (chargeOption != null) {
                    // For example, 3 units at a fee of 2.5 give 7.5, formatted in the offer's
                    // currency for the dialog.
                    val amountToCharge = value * chargeOption.fee
                    val amount = formatCurrencyFromContext(amountToCharge, selectedPaymentMethod.wallet.offer.currency, activity as Context)
                    val thirdPartyId = selectedPaymentMethod.wallet.thirdParty
                    // A wallet whose third party is googlepay confirms into WalletPurchaseAction,
                    // which starts the external flow for amountToCharge; other wallets confirm
                    // into the lambda below.
                    if (thirdPartyId != null && thirdPartyId == "GOOGLEPAY".lowercase(Locale.ROOT)) {
                        confirm(amount,
                                WalletPurchaseAction(selectedPaymentMethod, amountToCharge, this))
                    } else {
                        confirm(amount, {
                            // The wallet is read when the dialog is confirmed, not when it is
                            // built.
                            val wallet = paymentSharedViewModel.wallet
                            // after is the normal continuation: if auto-confirm is pending and the
                            // wallet card lacks billing info, the card is fetched once and
                            // CardBillingObserver decides. Otherwise payment is confirmed at once.
                            val after = {
                                if (isAutoConfirmPending && wallet?.card != null && wallet.card?.isMissingBillingInfo() == true) {
                                    wallet.card?.let {
                                        viewModel.getCard(it.id).observeOnce(this@WalletPaymentScreen, CardBillingObserver(this, view))
                                    }
                                } else {
                                    confirmPaymentWithView(view)
                                }
                                Unit
                            }
                            // A wallet-only quote whose wallet has no card, PayPal id or third
                            // party opens payment selection in auto-reload mode instead, and after
                            // is not run.
                            if (viewModel.quoteLiveData.value?.isWalletOnly() == true && wallet != null && wallet.card == null &&
                                    wallet.paypal_id == null && wallet.thirdParty == null) {
                                viewModel.quoteLiveData.value?.let {
                                    // Both busy flags are set before navigating away to the
                                    // selection screen.
                                    paymentSharedViewModel.isProcessing = true
                                    paymentInProgress = true
                                    mainNavigationEventHandler.showPaymentSelection(router, this, forAutoReload = true, isAutoReloadEnabled = it.isWalletOnly(),
                                            selectedPayment = wallet.paymentSelectorItem,
                                            acceptedPaymentTypes = wallet.getAllAcceptedOfferPaymentTypes())
                                }
                            } else {
                                after()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Shows a two-item sheet, manage wallet and cancel, whose clicks go to
     * PaymentSheetClickListener along with the sheet and this screen.
     */
    private fun showOptionsSheet() {
        activity?.let { activity ->
            ActionSheetItems(activity).apply {
                val options = listOf(getString(R.string.manage_wallet), getString(R.string.cancel))
                setIcon(R.drawable.ic_info)
                setTitle(resources?.getString(R.string.later))
                setHeaderLayout(2131427620)
                setItemLayout(2131427573)
                setItems(options)
                setOnItemClickListener(PaymentSheetClickListener(this, this@WalletPaymentScreen))
                dialog.show()
                dialog
            }
        }
    }

    /**
     * Nothing is sent when the wallet has no payment selector item. The recharge amount is the
     * charge option's value, or the wallet's current recharge amount when the option is null;
     * autoRecharge is passed unchanged. Loading shows the button spinner, and error clears it and
     * shows a generic error.
     */
    internal fun observeWalletPurchase(wallet: Wallet, chargeOption: ChargeOptions?) {
        wallet.paymentSelectorItem?.let {
            viewModel.updateWallet(wallet.id, it, wallet.autoRecharge, chargeOption?.value
                    ?: wallet.rechargeAmount).reObserve(this) { walletResource ->
                when (walletResource.status) {
                    Status.SUCCESS -> {
                        confirmButton.setLoading(false)

                        // A success without data only clears the spinner; with data, the returned
                        // wallet becomes both the selected method and the shared wallet.
                        walletResource.data?.let {
                            paymentSharedViewModel.setSelectedPaymentMethod(WalletPaymentMethod(it))
                            paymentSharedViewModel.updateWallet(it)
                        }
                    }
                    Status.LOADING -> {
                        confirmButton.setLoading(true)
                    }
                    Status.ERROR -> {
                        confirmButton.setLoading(false)
                        showGenericError()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_wallet_payment, container, false)
    }

    /**
     * Does nothing without a shared wallet. Otherwise it swaps the payment selector for a carousel
     * holding exactly one item, built from the wallet's offer, balance and selector item.
     */
    override fun proceedWithPayment() {
        paymentSharedViewModel.wallet?.let { wallet ->
            val carouselItems = listOf(WalletCarouselAdapter.WalletItem(wallet.offer.id, "",
                    wallet.offer.currency, wallet.balance, 0f, wallet.offer.name,
                    null, wallet.paymentSelectorItem, true))
            paymentSelector.visibility = View.GONE
            carousel.visibility = View.VISIBLE
            carouselContainer.visibility = View.VISIBLE
            feesDeductionText.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.rootContainer)?.visibility = View.VISIBLE
            // The toolbar divider is hidden only while the scroll view sits at the top.
            nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                view?.findViewById<View>(R.id.toolbarDivider)?.visibility = if (scrollY == 0) {
                    View.INVISIBLE
                } else View.VISIBLE
            })

            // Turning off clipToPadding and adding side padding lets neighbouring pages show at
            // the edges; the padding step is skipped when the view or its resources are null.
            val pagePadding = view?.resources?.getDimension(R.dimen.spacing_half)?.toInt()
            carousel.clipToPadding = false
            pagePadding?.let {
                carousel.setPadding(it, 0, it, it)
            }

            val pageMargin = carousel.resources.getDimension(R.dimen.spacing_1_5).toInt()
            carousel.pageMargin = pageMargin

            // A new adapter is created on each call, and its event stream is subscribed; only
            // MANAGE_WALLET events are acted on, by opening the options sheet.
            applicationContext?.let { context ->
                carouselAdapter = WalletCarouselAdapter(context)
                carousel.adapter = carouselAdapter
                carouselAdapter?.setItems(carouselItems)
                carouselAdapter?.events?.subscribe { carouselEvent ->
                    if (carouselEvent.type == CarouselEventType.MANAGE_WALLET) {
                        showOptionsSheet()
                    }
                }
            }
        }
    }

    /**
     * Confirm action for Google Pay wallets. It builds a WalletPurchaseData just to carry the
     * amount and offer currency, then starts the payment flow, with the offer's payment methods as
     * accepted cards and the uppercased country code as method name. paymentMethod must be a
     * WalletPaymentMethod or the casts throw.
     */
    class WalletPurchaseAction(private val paymentMethod: PaymentMethod,
                               private val amount: Float,
                               private val screen: WalletPaymentScreen) : () -> Unit {
        override fun invoke() {
            val acceptedCards = (paymentMethod as WalletPaymentMethod).wallet.offer.paymentMethods
            val purchaseData = WalletPurchaseData(null, "", 0L, "", (paymentMethod as WalletPaymentMethod).wallet.offer.currency,
                    amount, 0f, "", null, null)
            screen.startPaymentFlow(purchaseData.balance, purchaseData.currency,
                    screen.operatorPreferences.getCountryCode().orEmpty()
                            .uppercase(Locale.ROOT), acceptedCards)
        }

    }

    /**
     * Handles a one-time card lookup. A loaded card missing billing info sets paymentInProgress
     * and opens the card payment screen with an extra button. A complete card confirms payment
     * with the view given at construction. Any other status, or success without data, does
     * nothing.
     */
    class CardBillingObserver(private val screen: WalletPaymentScreen, private val view: View) : (Resource<Card>) -> Unit {
        override fun invoke(resource: Resource<Card>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    resource.data?.let { selectedCard ->
                        if (selectedCard.isMissingBillingInfo()) {
                            screen.paymentInProgress = true
                            screen.mainNavigationEventHandler.pushCardPayment(screen.router, cardId = selectedCard.id,
                                    extraButton = true)
                        } else {
                            screen.confirmPaymentWithView(view)
                        }
                    }
                }
                else -> {
                }
            }
        }

    }


}
