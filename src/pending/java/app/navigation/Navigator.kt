/*
 * Opens the app's screens for its callers: each method builds one Conductor controller or AndroidX
 * fragment from its arguments and hands it to the Router or FragmentManager the caller passes in.
 * Controllers reach the router in one of three ways: wrapped by BaseNavigator's toTransaction or
 * toModalTransaction, in a RouterTransaction built here with b_2 change handlers, or through
 * BottomSheetController.FACTORY. Fragments go into the container named by a view's id, under a
 * string tag, and onto the back stack. The class keeps no state of its own, so its methods can be
 * called in any order.
 */
package app.navigation

import Z2.b_2
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.account.sms.SmsFragment
import app.base.BaseNavigator
import app.extendsession.ExtendSessionFragment
import app.history.HistoryController
import app.home.HomeController
import app.paypal.AddPaypalFragment
import app.paypal2.PayPalEditFragment
import app.payment.methods.BaseConfirmPaymentController
import app.payment.methods.CheckoutController
import app.payment.methods.PaymentSelectionController
import app.payment.methods.WalletPaymentScreen
import app.payment.wallet.SelectWalletController
import app.payments.ui.ListingController
import app.promo.PromoController
import app.screens.BottomSheetController
import app.screens.WebViewController
import app.screens.withFadeTransitions
import app.search.SearchController
import app.zone.detail.NearbyZonesFragment
import app.zone.detail.OverlappingZonesBottomSheetFragment
import app.zone.detail.PoiDetailBottomSheetFragment
import app.zone.detail.ZoneDetailFragment
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.ui.scenes.evCharging.EvChargingScene
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene
import payment.PaymentMethod
import session.create.CreateSessionFragment
import wallet.WalletFundController

// The rest of the class: its built part (the members whose screens are in the build) stands in src/main/java at the same path.
class Navigator : BaseNavigator() {
    fun pushSearchScreen(router: Router) {
        router.X(toTransaction(SearchController.newInstance()))
    }

    /**
     * Same pattern as pushSearchScreen, but the PromoController comes from its plain constructor,
     * not a factory.
     */
    fun pushPromoScreen(router: Router) {
        router.X(toTransaction(PromoController()))
    }

    /**
     * Only view.id is used, as the id of the container the fragment is placed in; the string tag
     * lets the fragment be looked up later with findFragmentByTag.
     */
    fun showOverlappingZones(fragmentManager: FragmentManager, view: View) {
        fragmentManager.beginTransaction().apply {
            p(view.id, OverlappingZonesBottomSheetFragment(), "OVERLAPPING_ZONES_FRAGMENT")
            // A null name records the transaction without a name, so a back press reverses it.
            addToBackStack(null)
            g()
        }
    }

    /**
     * Only checkInActive is kept out of the factory call; it decides nothing but which router call
     * is used. The nullable flags default to false, not null.
     */
    fun pushListing(
        router: Router,
        target: Controller?,
        payedSpaces: Boolean = false,
        isTurnOnParkingTime: Boolean? = false,
        isFollowingTime: Boolean? = false,
        payMethod: PaymentMethod? = null,
        fundsAvailable: List<String>? = null,
        checkInActive: Boolean = false,
        isAdd: Boolean = false
    ) {
        // target may be null; it is set on the new controller before the transaction is built, so
        // the controller already carries it when the router receives it.
        val controller =
            ListingController.factory.create(
                payedSpaces = payedSpaces,
                isTurnOnParkingTime = isTurnOnParkingTime,
                isFollowingTime = isFollowingTime,
                payMethod = payMethod,
                fundsAvailable = fundsAvailable,
                isAdd = isAdd
            ).also { it.targetController = target }
        // checkInActive = true sends the listing through router.k0, the call pushHistory uses;
        // false sends it through router.X, as the other push methods do.
        if (checkInActive) {
            router.k0(toTransaction(controller))
        } else {
            router.X(toTransaction(controller))
        }
    }

    /**
     * Same steps as showOverlappingZones, with its own tag so the two sheets can be told apart by
     * findFragmentByTag.
     */
    fun showPoiDetail(fragmentManager: FragmentManager, view: View) {
        fragmentManager.beginTransaction().apply {
            p(view.id, PoiDetailBottomSheetFragment(), "POI_DETAIL_BOTTOM_SHEET_FRAGMENT")
            addToBackStack(null)
            g()
        }
    }

    fun pushHistory(router: Router) {
        router.k0(toTransaction(HistoryController()))
    }

    /**
     * target defaults to null and isExtendReservation to false; all three values go straight to
     * ExtendSessionFragment.newInstance.
     */
    fun pushReservation(router: Router, sessionId: Long, target: Controller? = null, isExtendReservation: Boolean = false) {
        val fragment = ExtendSessionFragment.newInstance(sessionId, target, isExtendReservation)

        // The RouterTransaction is built here instead of by toTransaction, so this screen gets
        // exactly these handlers: b_2(false) on push and b_2() on pop.
        router.X(
            RouterTransaction.with(fragment)
                .pushChangeHandler(b_2(false))
                .popChangeHandler(b_2())
        )
    }

    fun pushBooking(router: Router, sessionId: Long) {
        val fragment = SmsFragment.newInstance(sessionId)

        // Uses the same pair of b_2 handlers as pushReservation.
        router.X(
            RouterTransaction.with(fragment)
                .pushChangeHandler(b_2(false))
                .popChangeHandler(b_2())
        )
    }

    /**
     * isFullScreen picks the controller class and tag, and isUXRefreshEnabled picks modal or
     * bottom sheet. isUXRefreshEnabled is also passed on to the controller; isFullScreen is not.
     */
    fun pushConfirmPayment(
        router: Router,
        duration: Long,
        cardId: Long? = null,
        spaceFieldEnabled: Boolean = false,
        zoneId: Long,
        zoneName: String,
        spaceOrLPN: String,
        zoneNumber: String,
        priForLpr: Boolean? = false,
        isUXRefreshEnabled: Boolean = false,
        extraButton: Boolean = false,
        vehicleId: Long? = null,
        hideBackButton: Boolean = true,
        locationType: String,
        isQuikStart: Boolean = false,
        isFullScreen: Boolean = false,
    ) {
        // Both branches must yield a BaseConfirmPaymentController, so the tag and presentation
        // code below can treat them alike.
        val controller: BaseConfirmPaymentController =
            if (isFullScreen) {
                WalletPaymentScreen.newInstance(
                    zoneId,
                    zoneName,
                    zoneNumber,
                    spaceOrLPN,
                    duration,
                    cardId,
                    spaceFieldEnabled,
                    priForLpr,
                    isUXRefreshEnabled,
                    extraButton,
                    vehicleId,
                    hideBackButton,
                    locationType,
                    isQuikStart
                )
            } else {
                // Arguments are positional and put zoneNumber ahead of spaceOrLPN, unlike this
                // method's own parameter order. Both factories must therefore accept exactly this
                // order, or the two strings are silently swapped.
                CheckoutController.FACTORY.create(
                    zoneId,
                    zoneName,
                    zoneNumber,
                    spaceOrLPN,
                    duration,
                    cardId,
                    spaceFieldEnabled,
                    priForLpr,
                    isUXRefreshEnabled,
                    extraButton,
                    vehicleId,
                    hideBackButton,
                    locationType,
                    isQuikStart
                )
            }
        // The tag follows the same isFullScreen flag as the controller choice. For example,
        // isFullScreen = false with isUXRefreshEnabled = true gives a CheckoutController, the tag
        // "ConfirmWalletPaymentTag" and a modal transaction.
        val tag = if (isFullScreen) "ConfirmPaymentTag" else "ConfirmWalletPaymentTag"
        // Modal transaction when the UX refresh is on, bottom sheet otherwise
        if (isUXRefreshEnabled) {
            router.X(toModalTransaction(controller).tag(tag))
        } else {
            // The tag is passed by name, so the bottom sheet carries the same tag the modal path
            // would have set.
            BottomSheetController.FACTORY.create(router, controller, tag = tag)
        }
    }

}
