/*
 * Runs the payment confirmation screen for creating or extending a parking session. It keeps the
 * chosen payment method in an activity-scoped shared view model and turns a confirmation into
 * either a new-session checkout or an extension charge. LiveData observers wired in onViewCreated
 * react to the quote, the selected method, wallet saves and the resulting session, and several of
 * them call confirmPaymentWithView on their own once a method carries a token. loadArguments must
 * run before onViewCreated, because it sets the session id, the extension flag, the location
 * client and paymentSharedViewModel, which those observers read. After a successful extension, a
 * card-brand animation plays before completeSession posts success and leaves the screen.
 */
package app.payment.methods

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.logErrorEvent
import app.analytics.logExtensionPurchase
import app.location.permission.LocationPermissionHelper
import app.navigation.Navigator
import app.notification.NotificationConfig
import app.payment.bindSelectedPayment
import app.payment.confirmCancelPayment
import app.payment.isMissingCardBillingInfo
import app.payment.onPayButtonClick
import app.payment.openAddCard
import app.payment.openOtherPaymentOptions
import app.payment.startPaymentConfirmation
import app.payment.updatePaymentFlow
import app.session.order.addIfNotNull
import extensions.playSensoryVideo
import app.session.order.handleSuccessfulPayment
import app.session.order.clicksThrottled
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.WalletPaymentMethod
import app.session.payments.WalletPurchasePaymentMethod
import app.util.ActionSheetItems
import app.util.formatForDisplay
import scene.BaseScene
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.appbar.MaterialToolbar
import com.sylatix.sonic.widget.SonicView
import com.visa.SensoryBrandingView
import io.parking.core.R
import io.parking.core.config.AppSettings
import io.parking.core.config.AppResourceReader as OperatorPreferences
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedPaymentMethods
import io.parking.core.data.quote.getAcceptedPaymentTypes
import io.parking.core.data.quote.getAllAcceptedOfferPaymentTypes
import io.parking.core.data.quote.getSupportedAcceptedCards
import io.parking.core.data.quote.getValidWallets
import io.parking.core.data.quote.getWalletFlags
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.data.wallet.Wallet
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.payment.PaymentSelector
import io.parking.core.utils.ToolbarTint
import io.parking.core.utils.NotificationQueue
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentMethod
import sonic.CueType
import sonic.CueEnvironment
import cuelisteners.CueCompletionListener
import cuelisteners.CuePreparedListener

abstract class BaseConfirmPaymentController : BaseScene {

    var cards: List<Card> = emptyList()
    var wallets: List<Wallet> = emptyList()

    /**
     * Set only by the user observer in onViewCreated: true once a successfully loaded user has a
     * paypalId, false when it has none, and unchanged while the load is still pending or failing.
     */
    var isPaypalLinked: Boolean = false
        private set

    var isSecondaryPaymentEnabled: Boolean = false

    var isConfigFeatureEnabled: Boolean = false

    /**
     * Copied from the targetStateBillingEnabled feature flag when app settings load. When true,
     * paymentItemObserver confirms on its own after a PayPal selection returns with a payment
     * item.
     */
    var isAutoConfirmPending: Boolean = false

    /**
     * Set to true in loadArguments and cleared the first time quoteObserver reaches
     * updatePaymentFlow. While it is false, a quote update that finds a method already selected
     * skips updatePaymentFlow.
     */
    var paymentInProgress: Boolean = false

    /**
     * Read from BUNDLE_SESSION_ID. A non-zero value makes this screen extend that session instead
     * of creating one.
     */
    private var sessionId: Long? = null

    /**
     * Read from BUNDLE_ADDED_CARD_ID. onViewCreated loads this card and selects it, but only if no
     * method has been selected yet.
     */
    private var addedCardId: Long? = null

    var isExtendingSession: Boolean = false
        private set

    /**
     * Tint chosen by ToolbarTint from the isCommercialZoneSelected argument, then applied to the
     * back arrow and the confirm button. It stays 0 until loadArguments runs.
     */
    var buttonColor: Int = 0
        private set

    /**
     * Returned by getScreenName. It changes to extend_session_confirm when loadArguments finds a
     * session id.
     */
    private var screenName = "base_create_session_confirm_pay"

    /**
     * None of these lateinit properties is assigned in this class. They must be set before
     * loadArguments (viewModelFactory) or onViewCreated reads them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SessionViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var confirmPaymentSharedViewModel: SessionFlowViewModel
    lateinit var operatorPreferences: OperatorPreferences
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mainNavigationEventHandler: Navigator

    /**
     * Obtained in loadArguments from the hosting FragmentActivity's ViewModelProvider, so the
     * selection it holds is shared with other screens of the same activity.
     */
    lateinit var paymentSharedViewModel: SelectedPaymentSharedViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var paymentSelector: PaymentSelector
    lateinit var confirmButton: LoadingButton
    lateinit var newWallet: View
    lateinit var nestedScrollView: NestedScrollView

    /**
     * While wallets load, the spinner shows and the card layout and scroll view become INVISIBLE
     * rather than GONE, so they keep their space and the layout does not jump when loading ends.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        view?.findViewById<ProgressBar>(R.id.extend_session_progress_bar)?.visibility =
            if (loading) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.card_layout)?.visibility =
            if (loading) View.INVISIBLE else View.VISIBLE
        nestedScrollView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    private val processingObserver = Observer<Boolean> { loading ->
        confirmButton.setLoading(loading)
    }

    /**
     * The order of steps matters: the quote is bound and the fee row hidden first, then an
     * extension only forwards its session id and returns, so updatePaymentFlow never runs while
     * extending.
     */
    private val quoteObserver = Observer<Quote> { quote ->
        view?.let { bindQuoteView(quote, it) }
        // The connection-fee row is hidden when the operator is not merchant of record. Nothing in
        // this class shows it again for a later quote.
        if (!quote.passportIsMerchantOfRecord) {
            view?.findViewById<LinearLayout>(R.id.extend_session_confirm_potential_connection_fee_layout)?.visibility =
                View.GONE
        }
        if (isExtendingSession) {
            sessionId?.let { viewModel.setSessionId(it) }
            return@Observer
        }
        // Example: loadArguments leaves paymentInProgress true, so the first quote always reaches
        // updatePaymentFlow and clears the flag. A later quote with a method already chosen only
        // stops the wallet spinner.
        if (!paymentInProgress && paymentSharedViewModel.selectedMethod.value != null) {
            viewModel.walletLoading.postValue(false)
            return@Observer
        }
        paymentInProgress = false
        updatePaymentFlow(quote)
    }

    /**
     * Runs on every change of the shared selected method, including null. It first sets the
     * selector and button text for the quote's wallet-only mode, then decides whether to pay
     * immediately.
     */
    private val paymentItemObserver = Observer<PaymentMethod?> { paymentItem ->
        if (viewModel.quoteLiveData.value?.isWalletOnly() == true) {
            paymentSelector.visibility = View.GONE
            confirmButton.buttonText = getString(R.string.confirm_checkout)
        } else {
            paymentSelector.visibility = View.VISIBLE
            confirmButton.buttonText = getString(R.string.continue_text)
        }

        if (isExtendingSession) {
            paymentSelector.setCaretVisibility(View.GONE)
        }

        paymentItem?.let {
            paymentSelector.setPaymentItem(it)
            bindSelectedPayment(it)

            // The teaser text uses BUNDLE_LOCATION_TYPE formatted for display. It is shown only
            // when BUNDLE_SHOW_MULTIPLE_WALLET_OFFERS is true and a non-null item was emitted.
            if (!args.getBoolean("BUNDLE_SHOW_MULTIPLE_WALLET_OFFERS")) {
                view?.findViewById<View>(R.id.new_wallet_button)?.visibility = View.GONE
            } else {
                val walletTextView = view?.findViewById<View>(R.id.new_wallet_button)
                    ?.findViewById<TextView>(R.id.new_wallet_text_view)
                walletTextView?.text = view?.resources?.getString(
                    R.string.repark_wallet_specific_teaser,
                    args.getString("BUNDLE_LOCATION_TYPE")?.formatForDisplay(),
                )
            }
        }

        // The PayPal flag is cleared before confirming, so a later emission of the same method
        // does not pass this check and confirm a second time.
        if (isAutoConfirmPending &&
            paymentSharedViewModel.paypalSelected.value == true &&
            paymentSelector.getPaymentItem() != null
        ) {
            paymentSharedViewModel.setPaypalSelected(false)
            view?.let { confirmPaymentWithView(it) }
        }

        // Pay right away once the selected method already carries a token
        if ((paymentItem as? GooglePayPaymentMethod)?.gPayToken.isNullOrEmpty()) {
            // The method falls through to confirm only for a Google Pay item with a token, a
            // wallet purchase with a token, or a wallet with a non-empty thirdParty. Example: the
            // placeholder GooglePayPaymentMethod("") has an empty token, is not a
            // WalletPaymentMethod, and returns at the next line.
            if ((paymentItem as? WalletPurchasePaymentMethod)?.walletPurchase?.gPayToken.isNullOrEmpty()) {
                val walletPaymentMethod = paymentItem as? WalletPaymentMethod ?: return@Observer
                if (walletPaymentMethod.wallet.thirdParty.isNullOrEmpty()) {
                    return@Observer
                }
            }
        }
        view?.let { confirmPaymentWithView(it) }
    }

    /**
     * Processing is stopped before the error is shown, so the confirm button leaves its loading
     * state.
     */
    private val errorCodeObserver = Observer<Int> { errorRes ->
        viewModel.processing.postValue(false)
        showError(errorRes)
    }

    /**
     * Maps the after-session state to a success post: app review carries the user id, SMS
     * preferences carry the session id with showSms, and any other state posts a plain success.
     * The screen is then left.
     */
    private val checkoutStateObserver = Observer<DisplayState> { displayState ->
        if (displayState is DisplayAppReview) {
            confirmPaymentSharedViewModel.paymentId = displayState.userId
            confirmPaymentSharedViewModel.postSuccess(true)
        } else if (displayState is DisplaySmsPreferences) {
            confirmPaymentSharedViewModel.sessionId = displayState.sessionId
            confirmPaymentSharedViewModel.postSuccess(showSms = true)
        } else {
            confirmPaymentSharedViewModel.postSuccess()
        }

        // When opened from active sessions, the whole activity finishes; otherwise only this
        // controller is popped.
        if (args.getBoolean("BUNDLE_FROM_ACTIVE_SESSIONS")) {
            activity?.finish()
        } else {
            popController()
        }
    }

    /**
     * On success, restores the session's payment method into the shared selection. A card wins
     * over a wallet, which wins over a thirdParty of "googlepay". Non-success states are ignored.
     */
    private val sessionObserver = Observer<Resource<Session>> { sessionResource ->
        when (sessionResource.status) {
            Status.SUCCESS -> {
                viewModel.walletLoading.postValue(false)
                when {
                    sessionResource.data?.card != null -> {
                        val card = sessionResource.data?.card
                        if (card != null) {
                            paymentSharedViewModel.setSelectedPaymentMethod(CardPaymentMethod(card))
                            paymentSharedViewModel.setCard(card)
                        }
                    }
                    sessionResource.data?.wallet != null -> {
                        val wallet = sessionResource.data?.wallet
                        if (wallet != null) {
                            paymentSharedViewModel.setSelectedPaymentMethod(WalletPaymentMethod(wallet))
                            paymentSharedViewModel.updateWallet(wallet)

                            val quote = viewModel.quoteLiveData.value
                            val walletOnly = quote?.isWalletOnly() ?: false
                            // A wallet-only quote goes straight to proceedWithPayment after the
                            // wallet is selected. The user is not asked to confirm.
                            if (walletOnly) {
                                proceedWithPayment()
                            }
                        }
                    }
                    sessionResource.data?.thirdParty == "GOOGLEPAY".lowercase() -> {
                        paymentSharedViewModel.setSelectedPaymentMethod(GooglePayPaymentMethod(""))
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Success plays the card branding, which then completes the session. Example of error routing:
     * code 422 with message "Quote Expired" leads to confirmCancelPayment; 422 with any other
     * message shows payment_failed_sms; 503, or an error with no error object, shows the generic
     * error.
     */
    val sessionResourceObserver = Observer<Resource<Session>> { sessionResource ->
        when (sessionResource.status) {
            Status.SUCCESS -> {
                val session = sessionResource.data
                if (session != null) showBrandingForCard(session) else showGenericError()
            }
            Status.ERROR -> {
                analytics.logErrorEvent("extend_session_confirm_pay_error", sessionResource)
                val error = sessionResource.error
                if (error != null) {
                    val errorCode = error.code
                    if (errorCode in 400 until 500) {
                        if (sessionResource.message == PaymentErrorType.QUOTE_EXPIRED.errorType) {
                            confirmCancelPayment()
                        } else {
                            showError(R.string.payment_failed_sms)
                        }
                    } else {
                        showGenericError()
                    }
                } else {
                    showGenericError()
                }
            }
            else -> Unit
        }
    }

    /**
     * The no-argument form passes an empty Bundle, so every args read falls back to its default
     * (false or 0).
     */
    constructor() : super(Bundle())
    constructor(args: Bundle) : super(args)

    /**
     * Does nothing without a loaded quote. Otherwise it pushes the filter screen with the quote's
     * wallet flags, zone, id, accepted cards, methods and valid wallets, plus the current
     * selection and this controller.
     */
    internal fun launchWalletCheckout() {
        val methods = viewModel.quoteLiveData.value?.getAcceptedPaymentMethods()
        val validWallets = viewModel.quoteLiveData.value?.getValidWallets() ?: emptyList()
        viewModel.quoteLiveData.value?.let { innerQuote ->
            mainNavigationEventHandler.pushFilterScreen(
                viewModel.quoteLiveData.value?.getWalletFlags()
                    ?: emptyList(),
                router,
                innerQuote.zoneId.toLong(),
                innerQuote.id,
                viewModel.quoteLiveData.value?.getSupportedAcceptedCards()?.toString(),
                methods,
                validWallets,
                paymentSharedViewModel.selectedMethod.value,
                false,
                this,
            )
        }
    }

    abstract fun proceedWithPayment()
    abstract val paymentClickListener: View.OnClickListener

    abstract fun bindQuoteView(quote: Quote, view: View)

    /**
     * Notification permission is a runtime permission only from API 33. Below that the method
     * confirms directly; on 33 or later with the permission missing, it requests it with code 101
     * and returns, and onRequestPermissionsResult then confirms.
     */
    private fun requestNotificationPermissionThenConfirm() {
        if (Build.VERSION.SDK_INT >= 33) {
            val context = activity as Context
            val permissionStatus = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
            // 0 is PackageManager.PERMISSION_GRANTED, so any other status means the permission is
            // not yet granted.
            if (permissionStatus != 0) {
                requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 101)
                return
            }
        }
        confirmPayment()
    }

    /**
     * Does nothing until both a quote and a view exist. Example: a first payment option totalling
     * 0f confirms even with no method selected, while a 5f total with no method shows the
     * payment_method_required warning.
     */
    fun confirmPayment() {
        analytics.logEvent("create_session_confirm_payment")
        val quote = viewModel.quoteLiveData.value
        val currentView = view
        if (quote != null && currentView != null) {
            val option = quote.paymentOptions?.firstOrNull()
            if (option?.total == 0f) {
                startPaymentConfirmation(paymentSelector.getPaymentItem())
            } else {
                val paymentItem = paymentSelector.getPaymentItem()

                if (paymentItem == null) {
                    analytics.logEvent("create_session_confirm_payment_required")
                    showNotification(
                        NotificationConfig.warning(
                            resources?.getString(R.string.payment_method_required) ?: "",
                        ),
                    )
                } else {
                    startPaymentConfirmation(paymentItem)
                }
            }
        }
    }

    /**
     * Case-sensitive matching on the card type picks the animation. "mastercard" plays the sonic
     * cue, "discover" or "diners" plays the sensory video, and anything else, including a null
     * card, uses the sensory branding view. Every branch ends in completeSession through its
     * callback.
     */
    private fun showBrandingForCard(d: Session) {
        when {
            d.card?.type.equals("mastercard") -> {
                view?.findViewById<SensoryBrandingView>(R.id.sensoryBrandingView)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.sph_vidRelativeLayout)?.visibility = View.GONE
                view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.VISIBLE
                showSonicCheckoutFlow(d)
                return
            }
            d.card?.type.equals("discover") || d.card?.type.equals("diners") -> {
                view?.findViewById<SensoryBrandingView>(R.id.sensoryBrandingView)?.visibility = View.GONE
                view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.sph_vidRelativeLayout)?.visibility = View.VISIBLE
                view?.findViewById<VideoView>(R.id.sph_success_video)?.let { videoView ->
                    videoView.playSensoryVideo(activity) { completeSession(d) }
                }
                return
            }
            else -> {
                view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.sph_vidRelativeLayout)?.visibility = View.GONE
                view?.findViewById<SensoryBrandingView>(R.id.sensoryBrandingView)?.let { sensoryBrandingView ->
                    sensoryBrandingView.handleSuccessfulPayment(activity, d.card) { completeSession(d) }
                }
            }
        }
    }

    /**
     * Logs the extension purchase for the last transaction, if any. The session id is posted
     * separately for wallet-only quotes, and is always stored before postSuccess so listeners that
     * read it on success find it set.
     */
    private fun completeSession(session: Session) {
        session.transactions?.lastOrNull()?.let { analytics.logExtensionPurchase(session, it) }
        val isWalletOnly = viewModel.quoteLiveData.value?.isWalletOnly() == true
        if (isWalletOnly) {
            confirmPaymentSharedViewModel.postSessionId(session.id)
        }
        confirmPaymentSharedViewModel.sessionId = session.id
        confirmPaymentSharedViewModel.postSuccess()

        if (args.getBoolean("BUNDLE_FROM_ACTIVE_SESSIONS")) {
            activity?.finish()
        } else {
            popController()
        }
    }

    /**
     * The second sonic step: once the cue plays on the sonic view, completion finishes the session
     * whatever status it reports.
     */
    private fun showSonicCheckout(session: Session) {
        sonic.playOnView(
            view?.findViewById<SonicView>(R.id.sonic_view),
            object : CueCompletionListener {
                override fun onComplete(status: Int) {
                    completeSession(session)
                }
            },
        )
    }

    /**
     * The first sonic step: prepares the checkout cue, and only once it is prepared does
     * showSonicCheckout play it. The status passed to onPrepared is not checked.
     */
    private fun showSonicCheckoutFlow(session: Session) {
        sonic.playCue(
            CueType.SOUND_AND_ANIMATION,
            "checkout",
            CueEnvironment.PRODUCTION,
            sonicMerchant,
            context = activity as Context,
            listener = object : CuePreparedListener {
                override fun onPrepared(status: Int) {
                    showSonicCheckout(session)
                }
            },
        )
    }

    /**
     * The type is compared against the same localized labels filterPaymentTypes produces. The
     * wallet label only opens the create-session screen when prefer_csr is true; otherwise it just
     * selects a placeholder Google Pay method. Unknown labels do nothing.
     */
    fun handleRoutingForType(type: String, prefer_csr: Boolean) {
        when (type) {
            getString(R.string.secondary_payment_options_wallet) -> {
                val quoteId = viewModel.selectedQuoteId
                if (quoteId != null) {
                    paymentSharedViewModel.setSelectedPaymentMethod(GooglePayPaymentMethod(""))
                    if (prefer_csr) {
                        mainNavigationEventHandler.openCreateSessionFragment(router, quoteId, this, prefer_csr)
                    }
                }
            }
            getString(R.string.sms_pay) -> {
                mainNavigationEventHandler.openPaymentMethods(
                    router,
                    viewModel.selectedQuoteId,
                    viewModel.quoteLiveData.value?.getSupportedAcceptedCards()?.toString(),
                    true,
                    prefer_csr,
                    false,
                )
            }
            getString(R.string.paypal_text) -> {
                mainNavigationEventHandler.pushParkingSession(
                    router,
                    viewModel.selectedQuoteId,
                    prefer_csr,
                    false,
                    false,
                    false,
                )
            }
        }
    }

    open fun setScreenName(name: String) {
        screenName = name
    }

    /**
     * Extending: the token is the wallet's thirdParty or the Google Pay token, and
     * onPayButtonClick charges the existing session. This is skipped silently if the session id or
     * quote is missing. Creating: confirms unless card billing info is missing, in which case it
     * opens the selected card's payment screen.
     */
    fun confirmPaymentWithView(v: View) {
        if (isExtendingSession) {
            analytics.logEvent("extend_session_confirm_pay")
            val currentSessionId = sessionId
            if (currentSessionId != null) {
                val quote = viewModel.quoteLiveData.value
                if (quote != null) {
                    val token = when (val paymentItem = paymentSelector.getPaymentItem()) {
                        is WalletPaymentMethod -> paymentItem.wallet.thirdParty
                        is GooglePayPaymentMethod -> paymentItem.gPayToken
                        else -> null
                    }
                    onPayButtonClick(
                        currentSessionId,
                        quote,
                        paymentSelector.getPaymentItem()?.kind,
                        token,
                        v,
                    )
                }
            }
        } else if (!isMissingCardBillingInfo) {
            requestNotificationPermissionThenConfirm()
        } else {
            paymentSharedViewModel.card.value?.id?.let {
                mainNavigationEventHandler.pushCardPayment(router, cardId = it, extraButton = true)
            }
        }
    }

    /**
     * Handles only request 111. Processing is stopped first for every result code, so a cancelled
     * or unknown result just ends the loading state without an error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            viewModel.processing.postValue(false)
            when (resultCode) {
                AutoResolveHelper.RESULT_ERROR -> {
                    showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                }
                Activity.RESULT_OK -> {
                    if (data != null) {
                        try {
                            // The token is read from paymentMethodData.tokenizationData.token in
                            // PaymentData's JSON. A missing key throws JSONException and shows the
                            // PAYMENT_FAILED error instead of updating the selection.
                            val paymentData = PaymentData.getFromIntent(data)
                            val tokenJSON = paymentData?.toJson()
                            val packagedGPayToken = tokenJSON?.let { tokenString ->
                                val paymentMethodData =
                                    JSONObject(tokenString).getJSONObject("paymentMethodData")
                                paymentMethodData.getJSONObject("tokenizationData").getString("token")
                            }
                            packagedGPayToken?.let {
                                paymentSharedViewModel.updatePaymentWithGPayToken(it)
                            }
                        } catch (e: JSONException) {
                            showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        analytics.logEvent("create_session_pay")
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        confirmButton = view.findViewById(R.id.button)
        paymentSelector = view.findViewById(R.id.current_card)
        newWallet = view.findViewById(R.id.new_wallet_button)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        val fromActiveSessions = args.getBoolean("BUNDLE_FROM_ACTIVE_SESSIONS", false)
        setupToolbar(toolbar, true)
        val backButton = toolbar.navigationIcon
        backButton?.setTint(buttonColor)
        // walletLoading is set to true right after its observer is attached, so the spinner shows
        // until quoteObserver or sessionObserver posts false.
        viewModel.walletLoading.reObserve(this, loadingObserver)
        viewModel.walletLoading.postValue(true)
        viewModel.processing.reObserve(this, processingObserver)
        viewModel.quoteLiveData.reObserve(this, quoteObserver)
        viewModel.loadUser(true).observe(this) { userResource ->
            when {
                userResource.status != Status.SUCCESS -> return@observe
                userResource.data?.paypalId == null -> isPaypalLinked = false
                else -> isPaypalLinked = true
            }
        }

        val bundledQuoteId = args.getLong("BUNDLE_QUOTE_ID")
        val selectedId = viewModel.selectedQuoteId
        // A missing or different selected quote id is replaced with the bundled one, and the
        // shared payment state is reset so a method chosen for another quote is not carried over.
        if (viewModel.selectedQuoteId == null || selectedId == null || selectedId != bundledQuoteId) {
            viewModel.setSelectedQuoteId(args.getLong("BUNDLE_QUOTE_ID"))
            paymentSharedViewModel.reset()
        }

        confirmButton.buttonColor = buttonColor

        // Once a card is added, it is selected and shown. The card must already be set in the
        // shared view model before cardAdded becomes true, otherwise the !! throws.
        paymentSharedViewModel.cardAdded.reObserve(this) { added ->
            if (added == false) return@reObserve
            paymentSharedViewModel.setSelectedPaymentMethod(CardPaymentMethod(paymentSharedViewModel.card.value!!))
            paymentSharedViewModel.setCard(paymentSharedViewModel.card.value!!)
            paymentSelector.visibility = View.VISIBLE
            confirmButton.buttonText = getString(R.string.continue_text)
        }

        paymentSharedViewModel.selectedMethod.reObserve(this, paymentItemObserver)
        paymentSharedViewModel.errorMessage.reObserve(this, errorCodeObserver)

        // Throttled taps on the selector: any non-wallet item opens the wallet checkout filter. A
        // wallet or wallet purchase instead gets an action sheet with checkout and new-wallet
        // choices, handled by MethodSheetClickHandler.
        disposables.addIfNotNull(
            paymentSelector.clicksThrottled().subscribe {
                analytics.logEvent("create_session_add_payment")
                if (paymentSelector.getPaymentItem() !is WalletPurchasePaymentMethod &&
                    paymentSelector.getPaymentItem() !is WalletPaymentMethod
                ) {
                    launchWalletCheckout()
                    return@subscribe
                }
                activity?.let { currentActivity ->
                    val actionSheet = ActionSheetItems(currentActivity)
                    actionSheet.setTitle(null)
                    actionSheet.setItems(
                        listOf(
                            getString(R.string.payment_checkout),
                            getString(R.string.payment_new_wallet),
                        ),
                    )
                    actionSheet.setOnItemClickListener(MethodSheetClickHandler(actionSheet, this))
                    actionSheet.dialog.show()
                    actionSheet.dialog
                }
            },
        )

        confirmButton.button.setOnClickListener(paymentClickListener)

        // The last known location is used only when permission is already held, and a null
        // location is skipped.
        if (LocationPermissionHelper.hasLocationPermission(activity as Context)) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    viewModel.setLocation(location)
                }
            }
        }

        val addNewCardButton = view.findViewById<AlphaButton>(R.id.add_card_button)
        addNewCardButton?.setOnClickListener { openAddCard() }
        val otherPaymentButton = view.findViewById<AlphaButton>(R.id.secondary_payment_button)
        otherPaymentButton?.setOnClickListener { openOtherPaymentOptions() }

        viewModel.afterSessionScreen.reObserve(this, checkoutStateObserver)
        viewModel.notifyAfterSession(args.getBoolean("BUNDLE_ZONE_SMS_ENABLED"))

        viewModel.sessionLiveData.reObserve(this, sessionObserver)

        // Both SUCCESS and ERROR use whatever card data the resource carries. The card is applied
        // only if nothing has been selected by then, so an earlier selection is never overwritten.
        addedCardId?.let { cardId ->
            viewModel.getCard(cardId).observe(
                this,
                Observer { cardResource: Resource<Card> ->
                    when (cardResource.status) {
                        Status.SUCCESS, Status.ERROR -> {
                            if (paymentSharedViewModel.selectedMethod.value == null) {
                                val data = cardResource.data
                                if (data != null) {
                                    paymentSharedViewModel.setSelectedPaymentMethod(CardPaymentMethod(data))
                                    paymentSharedViewModel.setCard(data)
                                }
                            }
                        }
                        else -> Unit
                    }
                },
            )
        }

        // The observer removes itself on the first true value, so a saved wallet triggers one
        // confirmation per view.
        paymentSharedViewModel.walletSaved.reObserve(this) { saved ->
            if (saved == false) return@reObserve
            confirmButton.setLoading(true)
            paymentSharedViewModel.walletSaved.removeObservers(this)
            confirmPaymentWithView(view)
        }

        // Success and error both read the flags, and any missing settings or flags default to
        // false. Loading states are skipped.
        viewModel.appSettings.load(true).observe(
            this,
            Observer { resource: Resource<AppSettings> ->
                if (resource.status != Status.SUCCESS && resource.status != Status.ERROR) return@Observer

                isConfigFeatureEnabled = resource.data?.featureFlags?.lorvoTorEnabled ?: false

                val featureFlag = resource.data?.featureFlags?.targetStateBillingEnabled ?: false
                isAutoConfirmPending = featureFlag
            },
        )
    }

    /** The quote's payment types as the labels [handleRoutingForType] routes; Google Pay only where available. */
    private fun filterPaymentTypes(types: List<String>): List<String> = types.mapNotNull { type ->
        when (type) {
            "credit_card" -> getString(R.string.sms_pay)
            "paypal" -> getString(R.string.paypal_text)
            "googlepay" -> getString(R.string.secondary_payment_options_wallet).takeIf { NotificationQueue(sharedPreferences).isGoogleIsPreferredPaymentMethod }
            else -> null
        }
    }.distinct()

    /** Google Pay for [amount]; its result comes back in [onActivityResult] (request 111). Google Pay cannot be
     *  launched here (its SDK is a stand-in), so the request ends as Google Pay's own error would. */
    fun startPaymentFlow(amount: Float, currency: String, countryCode: String, acceptedCards: List<String>) {
        // The parameters are not read. The call goes straight into the RESULT_ERROR branch of
        // onActivityResult, which stops processing and shows the PAYMENT_FAILED error string.
        onActivityResult(111, AutoResolveHelper.RESULT_ERROR, null)
    }

    /**
     * Example: quote types ["credit_card", "paypal", "credit_card", "cash"] give the sms_pay and
     * paypal_text labels once each. A missing quote gives an empty list.
     */
    fun getAcceptedPaymentTypes(offer: Boolean): List<String> {
        return if (offer) {
            filterPaymentTypes(
                viewModel.quoteLiveData.value?.getAllAcceptedOfferPaymentTypes()
                    ?: emptyList(),
            )
        } else {
            filterPaymentTypes(
                viewModel.quoteLiveData.value?.getAcceptedPaymentTypes()
                    ?: emptyList(),
            )
        }
    }

    /**
     * Detaches the observers that are bound to this controller or to the shared view model, so a
     * later view does not receive updates twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        paymentSharedViewModel.selectedMethod.removeObserver(paymentItemObserver)
        paymentSharedViewModel.walletSaved.removeObservers(this)
        viewModel.cards.removeObservers(this)
        viewModel.loadWallets().removeObservers(this)
    }

    override fun loadArguments() {
        super.loadArguments()
        sessionId = args.getLong("BUNDLE_SESSION_ID")
        addedCardId = args.getLong("BUNDLE_ADDED_CARD_ID")
        // Bundle.getLong returns 0 for a missing key, so only a non-zero BUNDLE_SESSION_ID
        // switches to extension mode.
        isExtendingSession = sessionId != null && sessionId != 0L
        if (isExtendingSession) {
            setScreenName("extend_session_confirm")
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity as Activity)
        // Throws Exception("Invalid Activity") when no activity is attached, since the shared view
        // model cannot be obtained without one.
        activity?.let {
            ViewModelProvider(it as FragmentActivity, viewModelFactory).get(SelectedPaymentSharedViewModel::class.java)
        }?.let {
            paymentSharedViewModel = it
            paymentInProgress = true
            buttonColor = ToolbarTint.getToolbarTintColor(activity as Context, args.getBoolean("isCommercialZoneSelected"))
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * Any result for request 101 calls confirmPayment, whether or not the permission was granted.
     * Other request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 101) {
            confirmPayment()
        }
    }

    override fun getScreenName(): String = screenName

    /**
     * errorType is matched against a server error message (sessionResourceObserver compares
     * QUOTE_EXPIRED's), and errorString is the string resource shown. DUPLICATE_TRANSACTION shares
     * payment_failed_sms with the generic 4xx case.
     */
    enum class PaymentErrorType(val errorType: String, val errorString: Int) {
        AUTO_RECHARGE("Auto recharge disabled", R.string.error_auto_recharge_disabled),
        BLACKLIST_ACCOUNT("Blacklisted account.", R.string.error_blacklisted_account),
        CARD_DECLINED("Card declined", R.string.error_card_declined),
        DUPLICATE_TRANSACTION("Duplicate transaction", R.string.payment_failed_sms),
        INVALID_CARD_ADDRESS("Invalid card address", R.string.error_invalid_card_address),
        INVALID_EXPIRATION_DATE("Invalid card expiration date", R.string.error_invalid_expiration_date),
        INVALID_CARD_NUMBER("Invalid card number", R.string.error_invalid_card_number),
        INVALID_CARD_TYPE("Invalid card type", R.string.error_invalid_card_type),
        QUOTE_EXPIRED("Quote Expired", R.string.error_quote_expired),
        REPARK_LOCKOUT("Repark lockout", R.string.error_repark_lockout),
        PAYMENT_FAILED("", R.string.error_payment_failed),
    }

    companion object
}
