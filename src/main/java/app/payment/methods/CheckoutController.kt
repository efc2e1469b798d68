/*
 * Runs the final checkout screen: it shows the quote's fees and time, and on pay it either offers
 * a choice of payment type, confirms directly, starts an external payment flow, or buys wallet
 * units first. startPayment reads the current quote from the view model and the chosen method from
 * the shared payment view model. Wallet purchases go through processWalletPayment, which asks the
 * user to confirm the formatted amount before paying. onViewCreated must run before bindQuoteView,
 * because feeView is assigned there.
 */
package app.payment.methods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payment.bindTimeView
import app.payment.bindWalletHeader
import app.payment.confirm
import app.payment.setupNewWalletButton
import app.util.ActionSheetItems
import app.util.FormatUtils
import io.parking.core.data.Status
import io.parking.core.data.observeOnce
import io.parking.core.data.payments.cards.isMissingBillingInfo
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getOfferAcceptedCards
import io.parking.core.data.quote.getWalletOption
import io.parking.core.data.quote.isFullyValidated
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.wallet.WalletPurchaseData
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.WalletPaymentMethod
import app.session.payments.WalletPurchasePaymentMethod
import io.parking.core.ui.widgets.fees.FeeView
import io.parking.core.utils.NotificationQueue
import java.util.Locale

/**
 * Built only from a Bundle; newInstance writes the argument keys this screen is created with.
 */
class CheckoutController : BaseConfirmPaymentController {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var feeView: FeeView

    private lateinit var payButton: View

    init {
        setScreenName("create_session_confirm_pay")
    }

    companion object Factory {
        fun newInstance(zoneId: Long, zoneName: String, zoneNumber: String, spaceOrLPN: String,
                        quoteId: Long, parkingSessionId: Long?, isEditTime: Boolean, enableSms: Boolean?,
                        fromActiveSessions: Boolean, isLorvoTor: Boolean, addedCardId: Long?,
                        isQuickPayEnabled: Boolean, locationType: String, isCommercialZoneSelected: Boolean): CheckoutController {
            // Nullable arguments are written only when present, so a missing key, not a default
            // value, marks an absent SMS flag, session id or card id.
            val bundle = Bundle().apply {
                putLong("BUNDLE_QUOTE_ID", quoteId)
                putLong("BUNDLE_ZONE_ID", zoneId)
                putString("BUNDLE_ZONE_NAME", zoneName)
                putString("BUNDLE_SPACE_OR_LPN", spaceOrLPN)
                putString("BUNDLE_ZONE_NUMBER", zoneNumber)
                // isEditTime is stored under the quick park key, and isQuickPayEnabled under the
                // multiple wallet offers key, so readers must use these exact keys.
                putBoolean("BUNDLE_IS_QUICK_PARK", isEditTime)
                putBoolean("BUNDLE_SHOW_MULTIPLE_WALLET_OFFERS", isQuickPayEnabled)
                putString("BUNDLE_LOCATION_TYPE", locationType)
                enableSms?.let { putBoolean("BUNDLE_ZONE_SMS_ENABLED", it) }
                putBoolean("BUNDLE_FROM_ACTIVE_SESSIONS", fromActiveSessions)
                putBoolean("BUNDLE_FROM_QUICK_PARK", isLorvoTor)
                parkingSessionId?.let { putLong("BUNDLE_SESSION_ID", it) }
                addedCardId?.let { putLong("BUNDLE_ADDED_CARD_ID", it) }
                putBoolean("isCommercialZoneSelected", isCommercialZoneSelected)
            }
            return CheckoutController(bundle)
        }
    }

    constructor(args: Bundle) : super(args)

    fun startPayment(view: View) {
        // The type chooser runs only when the payment selector is hidden and the quote is missing
        // or not fully validated; in every other case payment goes ahead with the selected method.
        if (paymentSelector.visibility == View.GONE) {
            val quote = viewModel.quoteLiveData.value
            if (quote == null || !quote.isFullyValidated()) {
                val quote2 = viewModel.quoteLiveData.value
                // A null quote counts as not wallet only.
                val isWalletOnly = if (quote2 != null) quote2.isWalletOnly() else false
                val acceptedPaymentTypes = getAcceptedPaymentTypes(isWalletOnly)
                // With a single accepted type the user is routed without a sheet; an empty list
                // makes first() throw.
                if (acceptedPaymentTypes.size < 2) {
                    handleRoutingForType(acceptedPaymentTypes.first(), isWalletOnly)
                    return
                }
                val currentActivity = activity
                // With no attached activity nothing is shown and the tap is dropped.
                if (currentActivity != null) {
                    val actionSheet = ActionSheetItems(currentActivity)
                    actionSheet.setTitle(null)
                    actionSheet.setItems(acceptedPaymentTypes)
                    actionSheet.setOnItemClickListener { _, which ->
                        val paymentType = actionSheet.items[which]
                        handleRoutingForType(paymentType, isWalletOnly)
                    }
                    val dialog = actionSheet.dialog
                    dialog.show()
                    actionSheet.dialog
                    return
                }
                return
            }
        }
        val selectedMethod = paymentSharedViewModel.selectedMethod.value
        // The Google Pay preference is saved before any branch, so it is recorded even when a
        // later step stops the flow.
        NotificationQueue(sharedPreferences).setGoogleIsPreferredPaymentMethod(selectedMethod is GooglePayPaymentMethod)
        // A result of zero or less means no wallet units need buying.
        val finalPurchaseAmount = viewModel.getWalletUnits(selectedMethod, isExtendingSession)
        if (finalPurchaseAmount <= 0) {
            val walletPurchasePaymentMethod = selectedMethod as? WalletPurchasePaymentMethod
            val cardType = walletPurchasePaymentMethod?.walletPurchase?.cardType
            val isGooglePay = selectedMethod is GooglePayPaymentMethod
            // Only Google Pay, whether selected directly or set as a wallet purchase's card type,
            // goes to the external payment flow; everything else confirms at once.
            if (cardType != "googlepay" && !isGooglePay) {
                confirmPaymentWithView(view)
                return
            }
            val quote3 = viewModel.quoteLiveData.value
            val acceptedCards = quote3?.getOfferAcceptedCards() ?: emptyList()
            // Google Pay charges the quote's first payment option total, and a wallet purchase
            // charges its balance; the !! operators throw if either value is null.
            val amount = if (isGooglePay) viewModel.quoteLiveData.value?.paymentOptions?.getOrNull(0)?.total!! else walletPurchasePaymentMethod?.walletPurchase?.balance!!
            val currency = if (isGooglePay) viewModel.quoteLiveData.value?.currency!! else walletPurchasePaymentMethod?.walletPurchase?.currency!!
            // A null country code becomes an empty string, and the code is upper-cased with
            // Locale.ROOT.
            val countryCode = operatorPreferences.getCountryCode().orEmpty().uppercase(Locale.ROOT)
            startPaymentFlow(amount, currency, countryCode, acceptedCards)
            return
        }
        // Reaching here with positive units requires a wallet method; the hard cast throws
        // ClassCastException for any other selection.
        val walletPaymentMethod = selectedMethod as WalletPaymentMethod
        val offerOption = walletPaymentMethod.wallet.offer.chargeOptions.getOrNull(0)
        if (offerOption != null) {
            // Charges the offer's per-unit fee times the unit count, for example a fee of 2.5 with
            // 4 units charges 10.0.
            processWalletPayment(offerOption.fee * finalPurchaseAmount, walletPaymentMethod, view)
            return
        }
        // With no offer charge option, the quote's first wallet option total is used, and a total
        // of zero or less does nothing.
        val quote4 = viewModel.quoteLiveData.value
        val walletOption = quote4?.getWalletOption()
        val walletOfferOption = walletOption?.getOrNull(0)
        if (walletOfferOption != null && walletOfferOption.total > 0f) {
            processWalletPayment(walletOfferOption.total, walletPaymentMethod, view)
        }
    }

    private fun processWalletPayment(purchaseAmount: Float, walletPaymentMethod: WalletPaymentMethod, view: View) {
        val currency = walletPaymentMethod.wallet.offer.currency
        // activity!! throws if the controller is detached.
        val formattedPurchaseAmount = FormatUtils.formatCurrencyFromContext(purchaseAmount, currency, activity!!)
        // The lowercase comparison matches only a thirdParty of exactly googlepay.
        when (walletPaymentMethod.wallet.thirdParty) {
            "GOOGLEPAY".lowercase(Locale.ROOT) -> {
                confirm(formattedPurchaseAmount) {
                    val acceptedCards = walletPaymentMethod.wallet.offer.paymentMethods
                    val offerCurrency = walletPaymentMethod.wallet.offer.currency
                    // Builds purchase data from only the offer currency and the purchase amount,
                    // then passes its balance and currency to the payment flow.
                    val walletPurchaseData = WalletPurchaseData(null, "", 0L, "", offerCurrency, purchaseAmount, 0.0f, "", null, null)
                    startPaymentFlow(walletPurchaseData.balance, walletPurchaseData.currency, operatorPreferences.getCountryCode().orEmpty().uppercase(Locale.ROOT), acceptedCards)
                }
            }
            else -> {
                confirm(formattedPurchaseAmount) {
                    // Billing info is rechecked only when auto-confirm is pending and the local
                    // card lacks it; otherwise payment confirms directly.
                    if (isAutoConfirmPending && walletPaymentMethod.wallet.card != null && walletPaymentMethod.wallet.card?.isMissingBillingInfo() == true) {
                        val backendCardId = walletPaymentMethod.wallet.card?.id
                        if (backendCardId != null) {
                            // The backend copy of the card decides the outcome: if it still lacks
                            // billing info, card payment editing opens with an extra button;
                            // otherwise payment confirms. A non-success status or null data does
                            // nothing.
                            viewModel.getCard(backendCardId)
                                .observeOnce(this) { resourceBackendCard ->
                                    if (resourceBackendCard.status == Status.SUCCESS) {
                                        val backendCard = resourceBackendCard.data
                                        if (backendCard != null) {
                                            if (backendCard.isMissingBillingInfo()) {
                                                val router = router
                                                mainNavigationEventHandler.pushCardPayment(router, cardId = backendCard.id, extraButton = true)
                                            } else {
                                                confirmPaymentWithView(view)
                                            }
                                        }
                                    }
                                }
                        }
                    } else {
                        confirmPaymentWithView(view)
                    }
                }
            }
        }
    }

    /**
     * Does nothing; payment starts from paymentClickListener instead.
     */
    override fun proceedWithPayment() {
    }

    override fun bindQuoteView(quote: Quote, view: View) {
        // Fees are set only when the first payment option has both items and a total.
        val list = quote.paymentOptions?.getOrNull(0)?.items
        val totalPrice = quote.paymentOptions?.getOrNull(0)?.total
        if (list != null && totalPrice != null) {
            feeView.setFees(quote.currency, list, totalPrice)
        }
        bindTimeView(quote, view)
        setupNewWalletButton(quote, view)
        bindWalletHeader(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(2131427513 /* R.layout.view_checkout */, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val collapsedView = view.findViewById<View>(2131231183 /* R.id.collapsed_view */)
        // The collapsed view must be a FeeView, or this cast throws.
        feeView = collapsedView as FeeView
        payButton = view.findViewById<View>(2131231014 /* R.id.btn_pay */)
    }

    /**
     * Every click passes the clicked view to startPayment.
     */
    override val paymentClickListener: View.OnClickListener = View.OnClickListener {
        startPayment(it)
    }
}
