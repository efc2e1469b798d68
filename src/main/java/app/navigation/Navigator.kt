package app.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseNavigator
import app.home.HomeController
import app.paypal.AddPaypalFragment
import app.paypal2.PayPalEditFragment
import app.screens.WebViewController
import app.zone.detail.NearbyZonesFragment
import app.zone.detail.ZoneDetailFragment
import com.bluelinelabs.conductor.Router
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene

// This file holds one part of the class: the members whose screens are in the build. The others stand
// in the file of the same path under src/pending/java.
class Navigator : BaseNavigator() {

    fun pushHome(router: Router) {
        router.pushController(toTransaction(HomeController()))
    }

    fun startOnBoarding(activity: Activity) {
        val intent = Intent(activity, OnBoardingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun openPagerAndFinish(activity: Activity) {
        activity.startActivity(Intent(activity, PagerActivity::class.java))
        activity.finish()
    }

    fun pushSearch(router: Router, url: String?) {
        router.pushController(toTransaction(WebViewController.FACTORY.create(url = url)))
    }

    fun showNearbyZones(fragmentManager: FragmentManager, view: View) {
        fragmentManager.beginTransaction().run {
            replace(view.id, NearbyZonesFragment(), "NEARBY_ZONES_FRAGMENT")
            commit()
        }
    }

    fun showZoneDetail(fragmentManager: FragmentManager, view: View) {
        fragmentManager.beginTransaction().apply {
            replace(view.id, ZoneDetailFragment(), "ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT")
            addToBackStack(null)
            commit()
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

    fun pushParkingSession(router: Router, sessionId: Long? = null, extraButton: Boolean = false, sessionExpired: Boolean, isUXRefreshEnabled: Boolean, isForward: Boolean) =
        router.pushController(toModalTransaction(AddPaypalFragment.newInstance(sessionId, extraButton, sessionExpired, isUXRefreshEnabled, isForward)))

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

    fun pushInvoice(
        router: Router,
        cardId: Long
    ) =
        router.pushController(toTransaction(PaymentCardEditScene.factory.create(
            null,
            extraState = false,
            receiptId = cardId,
        )))

    fun pushRewards(router: Router) =
        router.pushController(toTransaction(PayPalEditFragment.newInstance()))

    companion object
}
