/*
 * Drives the gated QR-code screen on top of OpenSessionFragment. On creation it fills the views
 * and asks ObriNixViewModel to load the user, the auto-reload state and the app settings. It then
 * reacts through the base class's overridden callbacks (showConfig, showSessions, showOfferState,
 * showCards and others) as that data arrives. The view model's stateLiveData is the shared state
 * that nearly every method reads, for the token, the auto-reload flag, the operator name and the
 * available cards. Leaving for card payment detaches the state observer and sets the view model's
 * add/edit-card flag, so showCards can open the card sheet once on return.
 */
package app.obrinix

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.opensession.OpenSessionFragment
import app.opensession.BaseOpenSessionViewState
import app.session.order.clicks
import app.session.order.createQrCode
import app.session.payments.GooglePayPaymentMethod
import app.util.ActionSheetItems
import wallet.ui.CardDialogs
import wallet.ui.WalletDialogs
import com.google.android.gms.pay.Pay
import io.parking.core.R
import io.parking.core.config.AppSettings
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import javax.inject.Inject

/**
 * Represents the gated parking flow where the user can view and refresh their gated token.
 */
public class ObriNixFragment : OpenSessionFragment {
    /**
     * Must be injected before the view is created, because viewState, sessionId and
     * autoReloadEnabled read it, and reading a lateinit property early throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: ObriNixViewModel

    override fun getScreenName() = "gated_parking"

    constructor(args: Bundle) : super(args)

    companion object {
        // Packs both flags under the string keys that onViewCreated and showWalletPayment read
        // back. For example, create(true, false) makes onViewCreated call setUpdating(true) and
        // keeps showWalletPayment from opening the automatic reload dialog.
        public fun create(
            isGatedSessionActive: Boolean,
            enableObriNixClicked: Boolean
        ): ObriNixFragment {
            val args = Bundle().apply {
                putBoolean("IS_GATED_SESSION_ACTIVE", isGatedSessionActive)
                putBoolean("ENABLE_GATED_PARKING_CLICKED", enableObriNixClicked)
            }
            return ObriNixFragment(args)
        }
    }

    override val viewState: BaseOpenSessionViewState? get() = viewModel.stateLiveData.value
    override val sessionId: String? get() = viewModel.operatorName
    /**
     * Null while the view model has posted no state yet, which callers can tell apart from an
     * explicit false.
     */
    override val autoReloadEnabled: Boolean? get() = viewModel.stateLiveData.value?.isAutoReloadEnabled

    /**
     * Swaps the switch and its progress bar so that exactly one shows: true hides the switch and
     * shows the bar, and false does the reverse.
     */
    private fun setAutoReloadLoading(isLoading: Boolean) {
        binding.autoReloadSwitch.isGone = isLoading
        binding.autoReloadProgressBar.isGone = !isLoading
    }

    /**
     * Sets the fixed title, icon, texts and button of the gated layout. The gated info notice
     * starts hidden until setActionsEnabled(true) shows it.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.titleText.text = resources?.getString(R.string.gated_qr_code)
        binding.gatedInfoContainer.root.isGone = true
        binding.iconImage.setImageResource(R.drawable.img_gated_token_icon)
        binding.informationText.isVisible = true
        binding.footerContainer.root.isVisible = true
        binding.locationCompatabilityText.isVisible = true
        binding.filledButton.apply {
            text = resources?.getString(R.string.r_gated_get_qr_code)
            setIconResource(R.drawable.ic_qr_code_scanner)
        }
    }

    /**
     * Takes the token from the user's gated data first and from the state's own gated resource
     * second, and returns without showing anything when both are null. The token is drawn as a QR
     * code with createQrCode and becomes the body of an action sheet, so nothing shows while the
     * fragment has no activity.
     */
    private fun showGatedTokenDialog() {
        val gatedToken = viewModel.stateLiveData.value?.user?.data?.gated?.gatedToken?.userToken
            ?: viewModel.stateLiveData.value?.gated?.data?.gatedToken?.userToken ?: return

        activity?.let {
            val actionSheet = ActionSheetItems(it).apply {
                setTitle(resources?.getString(R.string.gated_token_title))
                setBodyLayout(R.layout.gated_token_body)
                setHeaderLayout(R.layout.gated_token_header)
                setMessage(resources?.getString(R.string.gated_token_subtitle))
                setPositiveButtonText(resources?.getString(R.string.action_dismiss))
                setBodyContent(gatedToken.createQrCode(view))
            }
            actionSheet.build().show()
            actionSheet.build()
        }
    }

    /**
     * Views are set up and the loading overlay is shown before any load starts. The two reObserve
     * calls attach the base class's stateLiveData and configLiveData observers to the view model's
     * state and settings. showEmptyState at the end wires the listeners and clears the overlay
     * again within this same call.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupToolbar(binding.toolbar, true)
        setupViews()
        setLoadingVisible(true)
        viewModel.loadUser(true)
        viewModel.refreshAutoReload()
        // The active-session flag from create() puts the view model into updating mode. It
        // defaults to false when the arguments lack it.
        viewModel.setUpdating(args.getBoolean("IS_GATED_SESSION_ACTIVE", false))
        viewModel.state.reObserve(this, stateLiveData)
        viewModel.appSettingsResource.reObserve(this, configLiveData)
        // The Pay client is only created while the fragment is attached to an activity.
        activity?.let { payClient = Pay.getClient(it) }
        showEmptyState()
    }

    /**
     * Chooses the help text and the button state by whether the primary payment selector holds an
     * item. No item gives the generic help text and showOfferState(false, false); an item gives
     * the parking-id help text and showOfferState(true, true).
     */
    override fun showEmptyState() {
        val informationText = binding.informationText
        val paymentSelector = binding.paymentSelector
        // A tap shows the spinner and loads sessions, and showSessions later sets the switch from
        // the result and hides the spinner.
        binding.autoReloadSwitch.setOnClickListener {
            setAutoReloadLoading(true)
            viewModel.loadSessions()
        }
        val locationText = binding.locationCompatabilityText
        locationText.text =
            resources?.getString(R.string.location_compatability, getString(R.string.app_name))
        if (paymentSelector.paymentItem == null) {
            resources?.let { informationText.text = it.getString(R.string.r_gated_help_text) }
            showOfferState(hasPaymentItem = false, hasOffer = false)
        } else {
            resources?.let {
                informationText.text = it.getString(R.string.r_gated_parking_id_help_text, getString(R.string.app_name))
            }
            showOfferState(hasPaymentItem = true, hasOffer = true)
        }
        binding.helpButton.setOnClickListener {
            showAlert(null, resources?.getString(R.string.r_gated_help_info))
        }
        setLoadingVisible(false)

    }

    /**
     * The download button's visibility follows the showDownloadQrCodeButton flag, and the toolbar
     * help title is paired with the gatedInformationLink value. The whole settings object is then
     * handed to the view model.
     */
    override fun showConfig(appSettings: AppSettings) {
        binding.outlinedButton.isVisible = appSettings.featureFlags.showDownloadQrCodeButton
        showToolbarTitle(
            getString(R.string.gated_help_link_title), appSettings.featureFlags.gatedInformationLink
        )
        viewModel.setAppSettings(appSettings)
    }

    /**
     * If any session is an open "qrgated" one (endTime null), the switch is forced on: with
     * auto-reload already on, an alert explains the active QR code; otherwise auto-reload is
     * turned on without an alert. With no such session the call flips auto-reload, treating a null
     * state as false. For example, false gives a checked switch and setAutoReload(true), while
     * true gives an unchecked switch and setAutoReload(false). Both branches end by hiding the
     * spinner that the switch tap started.
     */
    override fun showSessions(sessions: List<Session>) {
        if (sessions.any { it.entryexittype == "qrgated" && it.endTime == null }) {
            if (viewModel.stateLiveData.value?.isAutoReloadEnabled == true)
                showAlert(
                    resources?.getString(R.string.gated_qr_code_r_active),
                    resources?.getString(R.string.gated_auto_reload_wallet_message)
                )
            else
                viewModel.setAutoReload(true)

            binding.autoReloadSwitch.isChecked = true
            setAutoReloadLoading(false)
        } else {
            binding.autoReloadSwitch.isChecked = !(viewModel.stateLiveData.value?.isAutoReloadEnabled ?: false)
            viewModel.setAutoReload(viewModel.stateLiveData.value?.isAutoReloadEnabled?.not() ?: true)
            // The enabled alert names the view model's operator, and the disabled alert names the
            // gated QR code string.
            if (viewModel.stateLiveData.value?.isAutoReloadEnabled == true) {
                val operatorName = viewModel.operatorName
                showAlert(
                    resources?.getString(R.string.gated_auto_reload_enabled_with_wallet_title),
                    resources?.getString(R.string.gated_auto_reload_enabled_with_wallet_message, operatorName)
                )
            } else
                showAlert(
                    resources?.getString(R.string.gated_auto_reload_disabled_title),
                    resources?.getString(
                        R.string.gated_auto_reload_disabled_message,
                        resources?.getString(R.string.gated_qr_code)
                    )
                )
            setAutoReloadLoading(false)
        }
    }

    /**
     * The first branch runs only when hasPaymentItem is true and both selectors hold an item whose
     * isAvailable() is false; a null item fails the == false check. In that branch the
     * clickability of both buttons follows the auto-reload flag (null counts as false), the filled
     * button opens the token dialog and the active colours apply. Every other case makes both
     * buttons unclickable and border-coloured and hides the bottom text.
     */
    override fun showOfferState(hasPaymentItem: Boolean, hasOffer: Boolean) {
        val filledButton = binding.filledButton
        val outlinedButton = binding.outlinedButton
        val bottomText = binding.bottomText
        val menuImageAlpha = binding.paymentSelector.findViewById<ImageView>(R.id.payment_selector_icon)

        if (hasPaymentItem && binding.paymentSelector.paymentItem?.isAvailable() == false &&
            binding.secondaryPaymentSelector.paymentItem?.isAvailable() == false) {
            outlinedButton.isClickable = viewModel.stateLiveData.value?.isAutoReloadEnabled ?: false
            outlinedButton.clicks().subscribe { }
            filledButton.isClickable = viewModel.stateLiveData.value?.isAutoReloadEnabled ?: false
            filledButton.clicks().subscribe {
                showGatedTokenDialog()
            }
            bottomText.isVisible = true
            resources?.let {
                outlinedButton.backgroundTintList =
                    ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.app_background, null))
                outlinedButton.strokeColor =
                    ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.app_icons, null))
                outlinedButton.setTextColor(ResourcesCompat.getColor(it, R.color.app_icons, null))
                filledButton.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.app_icons, null))
            }
            menuImageAlpha?.alpha = 1f
        } else {
            outlinedButton.isClickable = false
            filledButton.isClickable = false
            bottomText.isGone = true
            resources?.let {
                outlinedButton.backgroundTintList =
                    ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.app_border, null))
                outlinedButton.strokeColor = ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.app_border, null))
                outlinedButton.setTextColor(ResourcesCompat.getColor(it, R.color.app_background, null))
                filledButton.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.app_border, null))
            }
            // The icon dims to 0.2 when the primary selector has an item or the secondary has
            // none. It stays fully opaque only when the primary is empty and the secondary holds
            // an item.
            if (binding.paymentSelector.paymentItem != null || binding.secondaryPaymentSelector.paymentItem == null) {
                menuImageAlpha?.alpha = .2f
            } else {
                menuImageAlpha?.alpha = 1f

            }
        }
    }

    /**
     * False leaves the current information text in place rather than clearing it.
     */
    fun showInformationText(show: Boolean) {
        if (show) {
            binding.informationText.text =
                resources?.getString(R.string.r_gated_information_text, getString(R.string.app_name))
        }
    }

    /**
     * A null token leaves the bottom text untouched; any other token is formatted into the
     * received message and shown.
     */
    override fun showGatedToken(token: String?) {
        if (token != null) {
            binding.bottomText.isVisible = true
            binding.bottomText.text = binding.bottomText.resources?.getString(R.string.token_received_msg, token)
        }

    }

    override fun reloadWallet(id: Long, selectorId: Long?, paymentType: String?) {
        viewModel.updateAutoReloadWallet(id, selectorId, paymentType)
    }

    /**
     * state is used as an index into cards, so it must lie in 0 until cards.size, or the lookup
     * throws IndexOutOfBoundsException. The observer is removed before navigating so that state
     * updates stop reaching this screen.
     */
    override fun showCardList(state: Int, cards: List<Card>) {
        viewModel.state.removeObserver(stateLiveData)
        navHandler.pushCardPayment(router, cards[state].id)
        viewModel.setFromAddEditCard(true)
    }

    override fun onCloseClicked() {
        viewModel.state.removeObserver(stateLiveData)
        navHandler.pushCardPayment(router)
        viewModel.setFromAddEditCard(true)

    }

    /**
     * Opens the card sheet once: only when coming back from add/edit card with at least one card.
     * It then clears the flag so that later card updates do not reopen the sheet.
     */
    override fun showCards(cards: List<Card>) {
        if (viewModel.state.value?.isFromAddEditCard == true && cards.isNotEmpty()) {
            CardDialogs.showCardSheet(this, cards)
            viewModel.setFromAddEditCard(false)
        }
    }

    override fun showCardPayment() {
        viewModel.refresh()
    }

    override fun reloadData() {
        viewModel.reloadData()
    }

    override fun onSessionsLoaded() {
        viewModel.resetState()
    }

    /** A gated session under way shows its notice. */
    override fun setActionsEnabled(value: Boolean) {
        binding.gatedInfoContainer.root.isVisible = value
    }

    /**
     * type is compared with localized resource strings, so it must be the displayed label. A null
     * type, or one that matches none of them, does nothing.
     */
    override fun onSessionIdChanged(type: String?){
        // The wallet purchase these choices lead to (Navigator.pushSessionOptions, and the toll tag's scan) is
        // not in the build yet: its calls are commented out until its screen comes in.
        if (type == getString(R.string.wallet)) {
            paymentSharedViewModel.setSelectedPaymentMethod(GooglePayPaymentMethod(""))
            purchaseWalletViewModel.selectMethod(GooglePayPaymentMethod(""))
            // navHandler.pushSessionOptions(router, this)
        } else if (type == getString(R.string.credit_card_or_debit_card)) {
            val cards = viewModel.stateLiveData.value?.availableCards?.data
            // When the available cards are null or empty, the card payment screen is pushed.
            if (!cards.isNullOrEmpty()) {
                // navHandler.pushSessionOptions(router, this)
            } else {
                navHandler.pushCardPayment(router)
            }
        } else if (type == getString(R.string.toll_tag)) {
            // navHandler.pushParkingSession(router, null, shouldStartScan = true, isWallet = true, isTollTag = true, false)
        }
    }

    /**
     * Turns auto-reload on directly, without the spinner or the sessions load that a tap on the
     * switch goes through.
     */
    override fun onReloadClicked() {
        binding.autoReloadSwitch.isChecked = true
        viewModel.setAutoReload( true)
    }

    /**
     * The dialog opens only when reload is not acknowledged (false or null) and create() was given
     * the enable flag. loadAll runs in either case.
     */
    override fun showWalletPayment() {
        if (viewModel.stateLiveData.value?.isAutoReloadAcknowledged != true &&
                args.getBoolean("ENABLE_GATED_PARKING_CLICKED", false)){
            WalletDialogs.automaticWalletReload(this)
        }
        viewModel.loadAll()
    }
}
