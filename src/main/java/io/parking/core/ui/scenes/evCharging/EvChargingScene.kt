/*
 * Drives the EV charging screen on top of OpenSessionFragment. onAttach sets up the toolbar,
 * copies the stored auto-reload flags into the view model, re-attaches the state and settings
 * observers, shows a notification banner for the zone passed as JSON, and ends in the empty state.
 * Tapping the auto-reload switch calls loadSessions. The base flow then calls showSessions, which
 * keeps auto-reload on while an open "ocpi_ev" session exists and otherwise toggles it and shows
 * an alert. showOfferState sets the start button from card and wallet availability, and every
 * argument comes from the bundle keys that newInstance writes.
 */
package io.parking.core.ui.scenes.evCharging

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.util.ActionSheetItems
import wallet.ui.CardDialogs
import session.create.CreateSessionFragment
import app.session.order.clicksThrottled
import banner.NotificationBanner
import app.navigation.Navigator
import app.opensession.OpenSessionFragment
import app.session.payments.GooglePayPaymentMethod
import io.parking.core.R
import io.parking.core.config.AppSettings
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.data.zone.Zone
import com.google.android.gms.pay.Pay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The bundle keys read here ("IS_EV_CHARGING_SESSION_ACTIVE", "ENABLE_EV_CHARGING_CLICKED",
 * "SELECTED_ZONE_ID", "SELECTED_ZONE") must match the ones newInstance writes, or the lookups fall
 * back to their defaults.
 */
class EvChargingScene(args: Bundle) : OpenSessionFragment(args) {
    override fun getScreenName() = "ev_charging"
    lateinit var viewModel: EvChargingViewModel

    /**
     * Compares type with option strings from resources, and any other value, null included, does
     * nothing. The add-card option puts the same Google Pay method, built with an empty argument,
     * into both the shared payment and wallet view models before it pushes the target meter.
     */
    override fun onSessionIdChanged(type: String?) {
        when (type) {
            getString(R.string.session_id_add_card_option) -> {
                paymentSharedViewModel.setSelectedPaymentMethod(GooglePayPaymentMethod(""))
                purchaseWalletViewModel.selectMethod(GooglePayPaymentMethod(""))
                navHandler.pushTargetMeter(router, this)
            }

            getString(R.string.session_id_add_wallet_option) -> {
                val uiState = viewModel.stateLiveData.value
                // Goes to card payment when the state, its card list or the card data is null or
                // empty. Otherwise it goes to the target meter.
                if (uiState?.availableCards?.data.isNullOrEmpty()) {
                    navHandler.pushCardPayment(router)
                } else {
                    navHandler.pushTargetMeter(router, this)
                }
            }

            getString(R.string.session_id_add_vehicle_option) -> {
                navHandler.pushPaymentScreen(router, Navigator.Mode.Default(null, true))
            }
        }
    }

    /**
     * Returns the operator name, and showAutoReloadDialog uses this value as the operator in its
     * wallet message.
     */
    override val sessionId get() = viewModel.operatorName
    override val viewState get() = viewModel.stateLiveData.value
    override val autoReloadEnabled get() = viewModel.stateLiveData.value?.isAutoReloadEnabled
    override fun onSessionsLoaded() {
        viewModel.resetState()
    }

    override fun showCardPayment() {
        viewModel.refresh()
    }

    override fun showWalletPayment() {
        // The auto-reload sheet opens only when the user has not acknowledged auto-reload and the
        // screen was opened with the enable flag. loadAll runs in every case.
        if (viewModel.stateLiveData.value?.isAutoReloadAcknowledged != true && args.getBoolean(
                "ENABLE_EV_CHARGING_CLICKED",
                false
            )
        ) {
            showAutoReloadDialog(true)
        }
        viewModel.loadAll()
    }

    override fun onReloadClicked() {
        binding.autoReloadSwitch.isChecked = true
        viewModel.setAutoReloadEnabled(true)
    }

    override fun onCloseClicked() {
        // Removes the state observer before leaving for card payment. The add/edit flag makes
        // showCards open the card sheet once, the next time cards arrive.
        viewModel.state.removeObserver(stateLiveData)
        navHandler.pushCardPayment(router)
        viewModel.setFromAddEditCard(true)
    }

    override fun showCardList(position: Int, cards: List<Card>) {
        viewModel.state.removeObserver(stateLiveData)
        // Throws if position is outside the list.
        navHandler.pushCardPayment(router, cards[position].id)
        viewModel.setFromAddEditCard(true)
    }

    /**
     * Ignores enabled and always hides the header data.
     */
    override fun setActionsEnabled(enabled: Boolean) {
        binding.headerContainer.headerData.visibility = View.GONE
    }

    override fun reloadWallet(amount: Long, maxAmount: Long?, expiresAt: String?) {
        viewModel.updateAutoReloadWallet(amount, maxAmount, expiresAt)
    }

    override fun showGatedToken(token: String?) {
    }

    override fun showSessions(sessions: List<Session>) {

        // An active EV session is the first session whose type is "ocpi_ev" and whose end time is
        // null.
        val session = sessions.find { it.entryexittype == "ocpi_ev" && it.endTime == null }

        if (session != null) {
            // While a session is active, auto-reload cannot be turned off. If it is already on, an
            // "in use" alert is shown. If not, it is switched on. In both cases the switch ends up
            // checked and the spinner is hidden.
            if (viewModel.stateLiveData.value?.isAutoReloadEnabled == true) {
                showAlert(
                    resources?.getString(R.string.ev_chg_auto_reload_in_use_tittle),
                    resources?.getString(R.string.ev_chg_auto_reload_in_use_message)
                )
            } else {
                viewModel.setAutoReloadEnabled(true)
            }
            binding.autoReloadSwitch.isChecked = true
            showAutoReloadProgress(false)
        } else {
            // With no active session, the switch and the stored setting both flip to the opposite
            // of the current value. For example, false makes the switch checked and calls
            // setAutoReloadEnabled(true).
            binding.autoReloadSwitch.isChecked =
                !(viewModel.stateLiveData.value?.isAutoReloadEnabled ?: false)
            viewModel.setAutoReloadEnabled(!(viewModel.stateLiveData.value?.isAutoReloadEnabled ?: false))
            // The title and the message are chosen from isAutoReloadEnabled as read after the
            // toggle call, so whatever value the state then holds picks between the starting and
            // stopping wording.
            val title =
                if (viewModel.stateLiveData.value?.isAutoReloadEnabled == true) {
                    resources?.getString(R.string.session_error_starting_auto_reload_error_title)
                } else {
                    resources?.getString(R.string.session_error_stopping_auto_reload_error_title)
                }
            val message =
                if (viewModel.stateLiveData.value?.isAutoReloadEnabled == true) {
                    resources?.getString(
                        R.string.session_error_starting_auto_reload_error_message,
                        viewModel.operatorName
                    )
                } else {
                    resources?.getString(
                        R.string.session_error_stopping_auto_reload_error_message,
                        resources?.getString(R.string.ev_charging_title)
                    )
                }
            showAlert(
                title,
                message
            )
            showAutoReloadProgress(false)
        }

    }

    override fun showEmptyState() {
        // Shows the empty layout and the compatibility text, and hides every part of the header.
        binding.evChargingSessionEmptyLayout.root.visibility = View.VISIBLE
        binding.locationCompatabilityText.visibility = View.VISIBLE
        val headerContainer = binding.headerContainer
        headerContainer.header.visibility = View.GONE
        headerContainer.headerInfo.visibility = View.GONE
        headerContainer.headerAction.root.visibility = View.GONE

        binding.locationCompatabilityText.text =
            resources?.getString(
                R.string.ev_charging_empty_screen_subtitle,
                getString(R.string.app_name)
            )

        // The spinner replaces the switch until showSessions handles the loaded sessions and hides
        // it again.
        binding.autoReloadSwitch.setOnClickListener {
            showAutoReloadProgress(true)
            viewModel.loadSessions()
        }

        binding.infoButton.setOnClickListener {
            showAlert(null, resources?.getString(R.string.ev_charging_empty_state_popup_message))
        }
        // Hides the loading indicator that onAttach turned on.
        setLoadingVisible(false)
    }

    override fun showConfig(appSettings: AppSettings) {
        val configNameConfig = appSettings.featureFlags
        // The title's info link comes from the feature flags. The settings are also stored in the
        // view model because getAppSettings supplies the banner duration.
        showToolbarTitle(getString(R.string.ev_charging_item), configNameConfig.evInformationLink)
        viewModel.setAppSettings(appSettings)
    }

    override fun showCards(cards: List<Card>) {
        // Opens the card sheet only after the add/edit card flow and only when cards exist.
        // Clearing the flag keeps later card updates from opening it again.
        if (viewModel.state.value?.isFromAddEditCard == true && cards.isNotEmpty()) {
            CardDialogs.showCardSheet(this, cards)
            viewModel.setFromAddEditCard(false)
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setupToolbar(binding.toolbar, true)
        binding.toolbarTitle.text = resources?.getString(R.string.ev_charging_title)
        // Stays visible until showEmptyState, at the end of this method, turns it off.
        setLoadingVisible(true)
        // Puts the stored acknowledgement and enabled flags into the state before the observers
        // are attached.
        viewModel.loadAutoReloadState()
        viewModel.setSessionActive(args.getBoolean("IS_EV_CHARGING_SESSION_ACTIVE", false))

        viewModel.state.reObserve(this, stateLiveData)

        viewModel.appSettingsResource.reObserve(this, configLiveData)

        activity?.let {
            payClient = Pay.getClient(it)
        }

        // SELECTED_ZONE holds a Zone serialized as JSON. When the key is absent it defaults to an
        // empty string, Gson returns null, and no banner is shown.
        val zoneTypeToken = object : TypeToken<Zone>() {}.type
        val selectedZone: Zone? =
            Gson().fromJson(args.getString("SELECTED_ZONE", ""), zoneTypeToken)
        // The banner appears only when both the zone and its notifications are non-null.
        selectedZone?.let { currentZone ->
            currentZone.notifications?.let { notifications ->
                NotificationBanner.show(
                    this,
                    currentZone,
                    viewModel.getDisplayLocation(activity as Context).orEmpty(),
                    notifications,
                    true,
                    viewModel.getAppSettings().notification_banner_show_duration()
                )
            }
        }

        showEmptyState()
    }

    /**
     * When forPayment is true, the sheet uses the wallet title and message, formatted with the
     * operator name. Otherwise it uses the general message, formatted with helpLink. Returns early
     * when the fragment has no activity.
     */
    private fun showAutoReloadDialog(forPayment: Boolean) {
        val activity = activity ?: return

        val baseUrl = getString(R.string.app_name)
        val helpLink = getString(R.string.ev_charging_title)
        val parkingOperator = sessionId
        val title =
            if (forPayment) R.string.ev_chg_auto_reload_tittle_with_wallet else R.string.ev_chg_auto_reload_tittle

        val message = if (forPayment) {
            resources?.getString(
                R.string.ev_chg_auto_reload_message_with_wallet,
                baseUrl,
                parkingOperator
            )
        } else {
            resources?.getString(
                R.string.ev_chg_auto_reload_message,
                baseUrl,
                helpLink
            )
        }
        val sheetItems = ActionSheetItems(activity)
        sheetItems.setTitle(
            resources?.getString(
                title,
                baseUrl
            )
        )
        sheetItems.setIcon(R.drawable.ic_info_cyan)
        sheetItems.setIconBackground(R.drawable.rounded_background_primary_medium)
        sheetItems.setActionLabel(resources?.getString(R.string.ev_charging_auto_reload_dialog_action_label))
        // Falls back to an empty label when resources are unavailable.
        val linkLabel = resources?.getString(R.string.disclaimer_link_label) ?: ""
        sheetItems.setLinkLabels(listOf(linkLabel))
        sheetItems.setMessage(message)
        // The link only dismisses the sheet.
        sheetItems.setOnLinkClickListener { _, _ ->
            sheetItems.dialog.dismiss()
        }
        // Confirming checks the switch, enables auto-reload, which also records the
        // acknowledgement, and shows the offer state as wallet items present and already selected.
        sheetItems.setOnActionClickListener { _ ->
            binding.autoReloadSwitch.isChecked = true
            viewModel.setAutoReloadEnabled(true)

            showOfferState(true, true)
            sheetItems.dialog.dismiss()
        }
        sheetItems.dialog.show()
    }

    /**
     * Only one of the switch and the progress bar is visible at any time.
     */
    private fun showAutoReloadProgress(show: Boolean) {
        binding.autoReloadSwitch.visibility = if (show) View.GONE else View.VISIBLE
        binding.autoReloadProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showOfferState(
        hasItemsInWallet: Boolean,
        isAlreadySelected: Boolean
    ) {
        // The payment details are visible only when a payment is already selected.
        binding.paymentDetailLayout.visibility =
            if (isAlreadySelected) View.VISIBLE else View.GONE
        val offerButton = binding.filledButton
        val offerIcon: ImageView? =
            binding.enterCardDetailsContainer.findViewById<ImageView>(R.id.payment_selector_icon)

        // A card counts as available whenever its payment item is set. A wallet counts as
        // available only when its item reports isAvailable.
        val cardPaymentIsAvailable = binding.enterCardDetailsContainer.paymentItem != null
        val walletPaymentIsAvailable = binding.addToWalletView.paymentItem?.isAvailable() ?: false

        if (isAlreadySelected) {

            // The primary "start" state needs four things: wallet items, a card item, and a wallet
            // item that is present but not available. Example: with all of these true it is tinted
            // primary, and with any one false it falls to the gray branch. Even in the primary
            // state the button is clickable only while auto-reload is enabled.
            if (hasItemsInWallet && cardPaymentIsAvailable && binding.addToWalletView.paymentItem != null && !walletPaymentIsAvailable) {
                offerButton.text = offerButton.resources.getString(R.string.text_start)
                offerButton.isClickable = viewModel.stateLiveData.value?.isAutoReloadEnabled == true
                offerButton.resources?.let { resourceList ->
                    offerButton.backgroundTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resourceList,
                                R.color.ons_primary_main,
                                null
                            )
                        )
                }
                offerIcon?.alpha = 1.0f

                // A throttled click opens the station detail when both zone arguments are
                // non-empty. Otherwise it opens zone search from settings.
                offerButton.clicksThrottled()
                    .subscribe {
                    val zoneId = args.getString("SELECTED_ZONE_ID")
                    val zone = args.getString("SELECTED_ZONE")
                    if(zoneId.isNullOrEmpty() || zone.isNullOrEmpty()){
                        navHandler.pushZoneSearch(router, isCallFromSetting = true)
                    }else{
                        navHandler.pushEvStationDetail(router, zoneId, zone)
                    }
                }
            } else {
                // Disabled gray state. The icon is dimmed to 0.2 when a card item is set or when
                // there is no wallet item, and it stays at full opacity only when a wallet item
                // exists without a card item.
                offerButton.isClickable = false
                offerButton.text = offerButton.resources.getString(R.string.text_start)
                offerButton.resources?.let { resourceList ->
                    offerButton.backgroundTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resourceList,
                                R.color.color_gray2,
                                null
                            )
                        )
                }

                offerIcon?.alpha =
                    if (binding.enterCardDetailsContainer.paymentItem != null || binding.addToWalletView.paymentItem == null) 0.2f else 1.0f
            }
        } else {
            // When nothing is selected yet, the button offers to switch payment and opens the
            // auto-reload sheet. It uses the wallet variant only when isWalletOnly is true.
            offerButton.isClickable = true

            offerButton.text = offerButton.resources.getString(R.string.ev_chg_popup_switch_payment)

            offerButton.clicksThrottled()
                .subscribe {
                showAutoReloadDialog(viewModel.stateLiveData.value?.isWalletOnly == true)
            }
        }

    }

    companion object {
        /**
         * A null enableEvCharging is stored as false. The zone id and zone JSON may be null, and
         * in that case the start button leads to zone search.
         */
        fun newInstance(
            isSessionActive: Boolean,
            selectedZoneId: String?,
            selectedZone: String?,
            enableEvCharging: Boolean?
        ): EvChargingScene {
            val bundle = Bundle()
            bundle.putBoolean("IS_EV_CHARGING_SESSION_ACTIVE", isSessionActive)
            bundle.putBoolean("ENABLE_EV_CHARGING_CLICKED", enableEvCharging == true)
            bundle.putString("SELECTED_ZONE_ID", selectedZoneId)
            bundle.putString("SELECTED_ZONE", selectedZone)
            return EvChargingScene(bundle)
        }
    }
}
