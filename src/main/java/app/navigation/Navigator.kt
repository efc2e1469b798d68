/*
 * Turns navigation requests into screen changes. Most methods build one screen from their
 * arguments and give it to a Conductor Router, which either pushes it onto the back stack or
 * replaces the top entry. The transaction comes from the inherited toTransaction or
 * toModalTransaction helpers, or is built with explicit fade change handlers. A few methods start
 * activities instead, or run FragmentManager transactions into a given view or the activity's
 * content root. Screens that report back get the calling Controller as targetController before the
 * push. Navigator declares no fields, and each call acts only on the router, manager or activity
 * passed in.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.sms.SmsSettingsFragment
import app.base.BaseNavigator
import app.home.HomeController
import app.lpr.select.LprVehiclesController
import app.paypal.AddPaypalFragment
import app.paypal2.PayPalEditFragment
import app.screens.WebViewController
import app.country.CountryPicker
import app.profile.ProfileController
import app.review.AppReviewScreen
import app.screens.BottomSheetController
import app.screens.withFadeTransitions
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import support.SupportFragment
import app.lorvotor.SessionDetailController
import history.HistoryFragment
import app.obrinix.ObriNixFragment
import io.parking.core.ui.scenes.evCharging.EvChargingScene
import session.create.CreateSessionFragment
import app.zone.detail.NearbyZonesFragment
import app.zone.detail.ZoneDetailFragment
import com.bluelinelabs.conductor.Router
import io.parking.core.data.zone.Location
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragment
import manageVehicle.ManageVehicleController
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene
import app.payments.ui.ListingController
import app.payment.methods.BaseConfirmPaymentController
import app.payment.methods.CheckoutController
import app.payment.methods.PaymentSelectionController
import app.payment.methods.WalletPaymentScreen
import app.payment.wallet.PurchaseWalletController
import app.payment.wallet.SelectWalletController
import app.wallet.WalletFragment
import app.wallet.currency.WalletCurrencyController
import app.wallet.edit.EditWalletController
import payment.PaymentMethod
import wallet.WalletFundController

// This file holds one part of the class: the members whose screens are in the build. The others stand
// in the file of the same path under src/pending/java.
class Navigator : BaseNavigator() {
    /**
     * Tells pushPaymentScreen which ManageVehicleController factory to call. Every case carries
     * isOutlinedTextField, which reaches the factory unchanged.
     */
    sealed interface Mode {
        /**
         * Only Lpr gives isOutlinedTextField a default (true); the other two cases must pass it.
         */
        data class Lpr(val lprVehicleEnrolled: Boolean, override val isOutlinedTextField: Boolean = true): Mode
        /**
         * A null location makes both the state and the country code passed to newWithInitState
         * null.
         */
        data class CreateSession(val location: Location?, override val isOutlinedTextField: Boolean): Mode
        data class Default(val vehicleId: Long?, override val isOutlinedTextField: Boolean): Mode

        val isOutlinedTextField: Boolean
    }

    // Vehicles: the manage-vehicle screen by what it is opened for, and the LPR vehicles screen.
    fun pushFlaggedScreen(router: Router, isVehicleFlagged: Boolean) {
        // isVehicleFlagged goes straight to LprVehiclesController.newInstance, and the screen is
        // pushed, so back returns to the caller.
        router.pushController(toTransaction(LprVehiclesController.newInstance(isVehicleFlagged)))
    }

    fun pushPaymentScreen(router: Router, mode: Mode) {
        // The when covers every Mode case because Mode is sealed, so a new case will not compile
        // until it is mapped here. For example, Mode.CreateSession(null, false) calls
        // newWithInitState(null, null, false).
        val controller = when (mode) {
            is Mode.Lpr -> ManageVehicleController.Factory.newForLpr(mode.lprVehicleEnrolled, mode.isOutlinedTextField)
            is Mode.CreateSession -> ManageVehicleController.Factory.newWithInitState(mode.location?.state, mode.location?.cc, mode.isOutlinedTextField)
            is Mode.Default -> ManageVehicleController.Factory.newWithVehicleId(mode.vehicleId, mode.isOutlinedTextField)
        }
        router.pushController(toTransaction(controller))
    }

    fun pushHome(router: Router) {
        // Pushes a new HomeController over whatever the router shows; nothing below it is removed.
        router.pushController(toTransaction(HomeController()))
    }

    fun startOnBoarding(activity: Activity) {
        val intent = Intent(activity, OnBoardingActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the existing task before onboarding starts, so
        // back from onboarding cannot return to an earlier activity of that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun openPagerAndFinish(activity: Activity) {
        activity.startActivity(Intent(activity, PagerActivity::class.java))
        // finish runs after startActivity, so the current activity leaves the stack and back from
        // the pager does not return to it.
        activity.finish()
    }

    fun pushSearch(router: Router, url: String?) {
        // url may be null; it reaches the web view factory as is.
        router.pushController(toTransaction(WebViewController.FACTORY.create(url = url)))
    }

    fun showNearbyZones(fragmentManager: FragmentManager, view: View) {
        fragmentManager.beginTransaction().run {
            // replace swaps whatever fragment sits in the container with the view's id for the
            // nearby zones fragment. Unlike showZoneDetail, it adds no back-stack entry, so back
            // does not undo it. commit is asynchronous, so the fragment is not attached when this
            // method returns.
            replace(view.id, NearbyZonesFragment(), "NEARBY_ZONES_FRAGMENT")
            commit()
        }
    }

    fun showZoneDetail(fragmentManager: FragmentManager, view: View) {
        fragmentManager.beginTransaction().apply {
            replace(view.id, ZoneDetailFragment(), "ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT")
            // addToBackStack(null) makes back remove the zone detail fragment and restore the
            // previous content of the container.
            addToBackStack(null)
            commit()
        }
    }

    // Account: profile, country picker, support and app review
    fun pushAlerts(router: Router) {
        // replaceTopController swaps the top screen for a profile screen instead of stacking on
        // it, so back skips the screen that was on top. pushProfile does the same.
        router.replaceTopController(toTransaction(ProfileController()))
    }

    /**
     * Replaces the top screen with the support screen, using the shared withFadeTransitions
     * extension for its change handlers.
     */
    fun pushWalletSetup(router: Router) =
        router.replaceTopController(
            RouterTransaction.with(SupportFragment()).withFadeTransitions()
        )

    fun pushProfile(router: Router) {
        router.replaceTopController(toTransaction(ProfileController()))
    }

    fun pushParkingExtension(router: Router, durationMs: Long) {
        // FadeChangeHandler(false) keeps the previous view in the hierarchy on push, so it stays
        // under the review screen. Pop uses the default fade. durationMs goes only to
        // AppReviewScreen.newInstance.
        router.pushController(
            RouterTransaction.with(
                AppReviewScreen.newInstance(durationMs)
            ).pushChangeHandler(FadeChangeHandler(false)).popChangeHandler(FadeChangeHandler())
        )
    }

    fun pushCountryPicker(router: Router, targetController: Controller, currentCountryISO: String) {
        // targetController and the ISO code go to CountryPicker.newInstance. The picker is not
        // pushed directly but hosted in a bottom sheet built on the same router.
        val countryPicker = CountryPicker.newInstance(currentCountryISO, targetController)
        BottomSheetController.FACTORY.create(router, countryPicker)
    }

    /**
     * Both ids may be null and pass straight to the station detail screen.
     */
    fun pushEvStationDetail(router: Router, stationId: String?, zoneVersion: String?) =
        router.pushController(toTransaction(EvChargingStationDetailFragment.newInstance(stationId, zoneVersion)))
    // New session: what the create-session screen opens after paying and from its payment menu.
    // onClosed runs once the SMS settings close, saved or cancelled.
    fun openSmsPrompt(router: Router, sessionId: Long, onClosed: () -> Unit = {}) {
        // Without a FragmentActivity there is no support fragment manager to show the prompt in,
        // so the method returns early and onClosed never runs.
        val fragmentManager = (router.activity as? FragmentActivity)?.supportFragmentManager ?: return
        val prompt = SmsSettingsFragment.newInstance(sessionId)
        // The callback is registered before the add, so it is in place for the prompt's whole
        // lifecycle. The false argument limits it to fragments of this manager, excluding child
        // fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // Compares by identity, because every fragment of this manager destroyed while the
                // callback is registered reaches it; only this prompt instance counts.
                if (f !== prompt) return
                // Unregistering before calling onClosed means onClosed runs at most once, on the
                // first destruction of this prompt.
                fm.unregisterFragmentLifecycleCallbacks(this)
                onClosed()
            }
        }, false)
        // add rather than replace puts the prompt over android.R.id.content, so it overlays the
        // whole activity content. No back-stack entry is added.
        fragmentManager.beginTransaction().add(android.R.id.content, prompt, "SMS_PREFERENCES_FRAGMENT").commit()
    }

    // Adding a card to pay a quote with: the card form, which hands the saved card back to the checkout.
    fun openPaymentMethods(router: Router, quoteId: Long?, acceptedCards: String?, fullScreen: Boolean, callBack: Boolean, showPayLater: Boolean) {
        // The card edit screen gets quoteId and acceptedCards, with fromQuoteInfoFooter fixed to
        // true.
        router.pushController(toTransaction(PaymentCardEditScene.newInstance(quoteId = quoteId, acceptedCardTypes = acceptedCards,
            fromQuoteInfoFooter = true)))
    }

    fun openCreateSessionFragment(router: Router, quoteId: Long?, target: Controller, fullScreen: Boolean) {
        router.pushController(toTransaction(ListingController()))
    }

    fun pushConfirmPayment(
        router: Router,
        quoteId: Long,
        sessionId: Long? = null,
        isQuickPark: Boolean = false,
        zoneSmsEnabled: Boolean? = false,
        zoneId: Long,
        zoneName: String,
        spaceOrLPN: String,
        zoneNumber: String,
        fromActiveSessions: Boolean = false,
        fromQuickPark: Boolean = false,
        addedCardId: Long? = null,
        showMultipleWalletOffers: Boolean = true,
        locationType: String,
        isCommercialZoneSelected: Boolean = false,
        isFullScreen: Boolean = false,
    ) {
        // Both factories receive the same fourteen arguments in the same order; zoneNumber comes
        // before spaceOrLPN, unlike in the signature. isFullScreen picks WalletPaymentScreen,
        // otherwise CheckoutController, both typed as BaseConfirmPaymentController.
        val controller: BaseConfirmPaymentController =
            if (isFullScreen) {
                WalletPaymentScreen.newInstance(
                zoneId,
                zoneName,
                zoneNumber,
                spaceOrLPN,
                quoteId,
                sessionId,
                isQuickPark,
                zoneSmsEnabled,
                fromActiveSessions,
                fromQuickPark,
                addedCardId,
                showMultipleWalletOffers,
                locationType,
                isCommercialZoneSelected
            )
            } else CheckoutController.newInstance(
                zoneId,
                zoneName,
                zoneNumber,
                spaceOrLPN,
                quoteId,
                sessionId,
                isQuickPark,
                zoneSmsEnabled,
                fromActiveSessions,
                fromQuickPark,
                addedCardId,
                showMultipleWalletOffers,
                locationType,
                isCommercialZoneSelected
            )
        // The tag lets the router find this controller again by tag. For example, isFullScreen =
        // true tags the WalletPaymentScreen "ConfirmPaymentTag".
        val tag = if (isFullScreen) "ConfirmPaymentTag" else "ConfirmWalletPaymentTag"
        // Modal transaction from the active sessions, bottom sheet otherwise
        if (fromActiveSessions) {
            // The screen choice (isFullScreen) and the container choice (fromActiveSessions) are
            // independent, so a WalletPaymentScreen can also end up in the bottom sheet.
            router.pushController(toModalTransaction(controller).tag(tag))
        } else {
            BottomSheetController.FACTORY.create(router, controller, tag = tag)
        }
    }

    // Confirm and pay: the payment selection list the checkout opens (cards, wallets, PayPal, Google Pay).
    fun pushFilterScreen(
        parkingSpaces: List<Boolean>?,
        router: Router,
        endTime: Long,
        duration: Long,
        query: String?,
        attributes: List<String>?,
        locationTypes: List<Long>?,
        showLocationType: PaymentMethod?,
        showDistance: Boolean,
        target: Controller
    ) {
        // parkingSpaces comes first in the signature but sixth in newInstance, after
        // locationTypes. target becomes targetController before the push, so the selection screen
        // holds a reference to its caller.
        val controller =
            PaymentSelectionController.newInstance(
                endTime,
                duration,
                query,
                attributes,
                locationTypes,
                parkingSpaces,
                showLocationType,
                showDistance
            ).also { it.targetController = target }
        router.pushController(toTransaction(controller))
    }

    fun openAddFunds(router: Router, quoteId: Long?, callBack: Boolean, showPayLater: Boolean, fullScreen: Boolean, isTopUp: Boolean) {
        // Pushes a fresh WalletFundController from create() over the current screen.
        router.pushController(toTransaction(WalletFundController.create()))
    }

    fun pushSpaceTarget(router: Router, quoteId: Long?, currentController: Controller, forPurchase: Boolean = false, shouldDeleteCurrent: Boolean = false) {
        // quoteId and forPurchase go to SelectWalletController.newInstance; currentController
        // becomes its target either way.
        val controller = SelectWalletController.newInstance(quoteId, forPurchase)
        controller.targetController = currentController
        // shouldDeleteCurrent = true replaces whatever is on top. If that is currentController,
        // back then skips it, though it is still set as the target. false stacks the new screen
        // over it.
        if (shouldDeleteCurrent) {
            router.replaceTopController(toTransaction(controller))
        } else {
            router.pushController(toTransaction(controller))
        }
    }

    fun pushParkingTarget(router: Router, quoteId: Long?, currentController: Controller, forPurchase: Boolean = false, shouldDeleteCurrent: Boolean = false) {
        // Same push-or-replace rule as pushSpaceTarget, with a PurchaseWalletController built from
        // the same quoteId and forPurchase.
        val controller = PurchaseWalletController.newInstance(quoteId, forPurchase)
        controller.targetController = currentController
        if (shouldDeleteCurrent) {
            router.replaceTopController(toTransaction(controller))
        } else {
            router.pushController(toTransaction(controller))
        }
    }

    fun pushTargetRenewal(router: Router, currentController: Controller, shouldDeleteCurrent: Boolean = false) {
        // WalletFragment gets no arguments; only its targetController is set before the same
        // push-or-replace choice.
        val controller = WalletFragment.newInstance().also { it.targetController = currentController }
        if (shouldDeleteCurrent) {
            router.replaceTopController(toTransaction(controller))
        } else {
            router.pushController(toTransaction(controller))
        }
    }

    fun pushTargetMeter(router: Router, currentController: Controller, shouldDeleteCurrent: Boolean = false) {
        // Same pattern with a fresh WalletFundController from create(), its target set to
        // currentController.
        val controller = WalletFundController.create().also { it.targetController = currentController }
        if (shouldDeleteCurrent) {
            router.replaceTopController(toTransaction(controller))
        } else {
            router.pushController(toTransaction(controller))
        }
    }

    // Payment methods (cards and PayPal): add and edit a card, connect and remove PayPal.
    fun pushCardPayment(
        router: Router,
        cardId: Long? = null,
        plate: String? = null,
        extraButton: Boolean = false,
        extraState: Boolean = false,
        scanResult: Boolean = false,
        isQuickstart: Boolean = false,
        isFullScreen: Boolean = false,
        isOnStart: Boolean = false,
        isSpaceNumberEnabled: Boolean = false,
        finishAllScreens: Boolean = false,
    ) {
        // The first four arguments are positional and the rest named, so cardId, plate,
        // extraButton and extraState must keep the order of the factory's leading parameters.
        router.pushController(
            toTransaction(
                PaymentCardEditScene.factory.create(
                    cardId, plate, extraButton, extraState,
                    scanResult = scanResult,
                    isFullScreen = isFullScreen,
                    isOnStart = isOnStart,
                    isSpaceNumberEnabled = isSpaceNumberEnabled,
                    finishAllScreens = finishAllScreens,
                    isQuickstart = isQuickstart
                )
            )
        )
    }

    /**
     * Opens AddPaypalFragment as a modal transaction, passing all five arguments in order.
     */
    fun pushParkingSession(router: Router, sessionId: Long? = null, extraButton: Boolean = false, sessionExpired: Boolean, isUXRefreshEnabled: Boolean, isForward: Boolean) =
        router.pushController(toModalTransaction(AddPaypalFragment.newInstance(sessionId, extraButton, sessionExpired, isUXRefreshEnabled, isForward)))

    /**
     * cardId goes to the factory as receiptId, with null in its first positional slot.
     */
    fun pushReceipt(
        router: Router,
        cardId: Long,
        isUXRefreshEnabled: Boolean = false,
        showOnlySpin: Boolean = false
    ) =
        router.pushController(toTransaction(PaymentCardEditScene.factory.create(
            null,
            showOnlySpin = showOnlySpin,
            isUXRefreshEnabled = isUXRefreshEnabled,
            receiptId = cardId
        )))

    /**
     * Same shape as pushReceipt, but it sets extraState = false and leaves showOnlySpin and
     * isUXRefreshEnabled to the factory's defaults.
     */
    fun pushEditCard(
        router: Router,
        cardId: Long
    ) =
        router.pushController(toTransaction(PaymentCardEditScene.factory.create(
            null,
            extraState = false,
            receiptId = cardId,
        )))

    /**
     * Pushes the PayPal edit screen built with no arguments.
     */
    fun pushRewards(router: Router) =
        router.pushController(toTransaction(PayPalEditFragment.newInstance()))

    // Wallet: the edit-wallet screen, its transactions, and the payment method picked for it.
    fun pushEditWallet(router: Router, walletId: Long, fromOpenSession: Boolean = false) =
        router.pushController(
            toTransaction(
                EditWalletController.newInstance(
                    walletId,
                    fromOpenSession
                )
            )
        )

    /**
     * Both values reach the wallet currency screen unchanged.
     */
    fun pushWalletCurrency(router: Router, paymentProfileId: Long, walletCurrency: String) =
        router.pushController(toTransaction(WalletCurrencyController.newInstance(paymentProfileId, walletCurrency)))

    /** The payment methods list, to pick the wallet's payment method (or its auto-reload one) among the accepted types. */
    fun showPaymentSelection(
        router: Router,
        target: Controller,
        forAutoReload: Boolean,
        selectedPayment: PaymentMethod?,
        acceptedPaymentTypes: List<String>,
        isAutoReloadEnabled: Boolean = false
    ) {
        // The auto-reload flag passed on is forAutoReload && isAutoReloadEnabled, so it is true
        // only when both are. For example, forAutoReload = true with the default
        // isAutoReloadEnabled = false passes false.
        val listing = ListingController.forWalletPayment(selectedPayment, forAutoReload && isAutoReloadEnabled, acceptedPaymentTypes)
        // Set before the push, so the listing already has its caller as targetController when it
        // is attached.
        listing.targetController = target
        router.pushController(toTransaction(listing))
    }

    /**
     * An empty companion object, so Navigator.Companion exists as a receiver.
     */
    companion object

    // Active session and history: a session's detail, the parking history
    fun pushVehicleScreen(router: Router, id: Long, plate: String?, isFlagged: Boolean) =
        router.pushController(toTransaction(SessionDetailController.newInstance(id, plate, isFlagged = isFlagged)))

    /**
     * isModal = true is named while the last two arguments stay positional after it. Kotlin allows
     * this only while they sit in their declared positions. Unlike pushVehicleScreen, this opens
     * modally.
     */
    fun pushVehicleSelect(router: Router, vehicleId: Long?, plate: String?, isNewSession: Boolean, isVehicleAlreadyFlagged: Boolean) =
        router.pushController(toModalTransaction(SessionDetailController.newInstance(vehicleId, plate, isModal = true, isNewSession, isVehicleAlreadyFlagged)))

    /**
     * Replaces the top screen with HistoryFragment instead of stacking, so back skips the screen
     * that was on top.
     */
    fun pushHelp(router: Router) =
        router.replaceTopController(toTransaction(HistoryFragment()))

    // Gated parking: the gate's QR code and how the gated session is paid
    fun pushOptions(router: Router, isDisabled: Boolean?, isEnabled: Boolean?) =
        router.pushController(toTransaction(ObriNixFragment.create(isDisabled ?: false, isEnabled ?: false)))

    // EV charging: the EV payment and auto-reload setup, and the EV-only zone choice its Start opens
    fun pushEvCharging(router: Router, isPowerflexEnabled: Boolean?, latitude: String?, longitude: String?, isChargingEnabled: Boolean?) =
        router.pushController(toTransaction(EvChargingScene.newInstance(isPowerflexEnabled ?: false, latitude, longitude, isChargingEnabled)))

    fun pushZoneSearch(
        router: Router,
        lpn: String? = null,
        vehicleId: Long? = null,
        savedVehicleId: Long? = null,
        isCallFromSetting: Boolean = false,
        isUserMovingUp: Boolean = false,
    ) {
        // Fade handlers are set explicitly for push and pop here, not through toTransaction. Only
        // lpn, vehicleId, savedVehicleId and isCallFromSetting reach the fragment.
        val transaction = RouterTransaction.with(CreateSessionFragment.newInstance(lpn, vehicleId, savedVehicleId, isCallFromSetting))
            .pushChangeHandler(FadeChangeHandler())
            .popChangeHandler(FadeChangeHandler())
        // true replaces the top screen, so back skips it; false stacks the new screen over it.
        // Both use the same fades.
        if (isUserMovingUp) {
            router.replaceTopController(transaction)
        } else {
            router.pushController(transaction)
        }
    }
}
