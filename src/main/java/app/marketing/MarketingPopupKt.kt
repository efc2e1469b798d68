/*
 * Shows marketing carousels in a bottom sheet over NewSessionFragment and, after the last card,
 * opens ControllerActivity on the EV charging or gated parking controller. showMarketingSheet
 * builds the dialog, stores a MarketingPagerAdapter in parentListener, wires the pager to the dot
 * indicator and hands each Next press to a caller callback along with the pager and dialog. The
 * two public functions supply the card list, a dismiss callback and the advance-or-launch step.
 * For gated parking, dismissing records the user id in NotificationQueue's shared preferences, so
 * a later call with skipIfAlreadyShown set returns early.
 */
package app.marketing

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.newsession.NewSessionFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import io.parking.core.R
import io.parking.core.data.marketing.MarketingInfo
import io.parking.core.data.marketing.evMarketingList
import io.parking.core.data.marketing.gatedMarketingList
import io.parking.core.data.user.UserIds
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerType
import io.parking.core.utils.NotificationQueue

/**
 * Shows nothing when the fragment has no activity. The close button invokes onDismiss and then
 * dismisses, which fires the dismiss listener too, so onDismiss must tolerate running twice.
 */
private fun NewSessionFragment.showMarketingSheet(
    marketingList: List<MarketingInfo>,
    onDismiss: () -> Unit,
    onNext: (ViewPager, Dialog) -> Unit
) {
    val mContext = activity ?: return
    val dialog = BottomSheetDialog(mContext)
    val view = layoutInflater.inflate(
        R.layout.bottom_sheet_marketing_controller,
        null
    )
    val viewPager = view.findViewById<ViewPager>(R.id.marketing_pager)
    val close = view.findViewById<MaterialButton>(R.id.close_button)
    val next = view.findViewById<MaterialButton>(R.id.marketing_next)
    val privacy = view.findViewById<ImageView>(R.id.privacy_text_view)
    val dots = view.findViewById<DotsIndicator>(R.id.pager_indicator)

    privacy.visibility = View.GONE

    parentListener = MarketingPagerAdapter(mContext)
    viewPager.clipToPadding = false
    viewPager.setPadding(0, 0, 0, 0)
    viewPager.pageMargin = viewPager.resources.getDimension(R.dimen.dimen_size_16).toInt()
    viewPager.adapter = parentListener
    dots.setViewPager(viewPager)

    parentListener?.setMarketingList(marketingList)

    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // empty
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // empty
        }

        // On the last card the Next button reads as the no-thanks text. With three cards,
        // selecting index 2 switches the label, and returning to index 1 restores the next text.
        override fun onPageSelected(position: Int) {
            if (position == marketingList.lastIndex) {
                next.text = getString(R.string.marketing_no_thanks)
            } else {
                next.text = getString(R.string.marketing_next)
            }
        }
    })

    dialog.setOnDismissListener {
        onDismiss.invoke()
    }

    close.setOnClickListener {
        onDismiss.invoke()
        dialog.dismiss()
    }

    next.setOnClickListener {
        onNext(viewPager, dialog)
    }

    dialog.setContentView(view)
    dialog.show()
}

fun NewSessionFragment.showEvChargingMarketing() {
    val mContext = activity ?: return
    // EV dismissal does nothing. Next moves one page forward until the last index; there it
    // dismisses the sheet and starts the EV charging controller. isOpenSession is null when the
    // view state or its session list is null.
    showMarketingSheet(evMarketingList, {}) { carousel, dialog ->
        if (carousel.currentItem != evMarketingList.lastIndex) {
            carousel.currentItem = carousel.currentItem + 1
        } else {
            dialog.dismiss()

            val viewState =
                viewModel.viewState.value
            val isOpenSession = viewState?.evChargingSessions?.isNotEmpty()

            val intent = Intent(mContext, ControllerActivity::class.java)
                .putExtra("BUNDLE_IS_OPEN_SESSION", isOpenSession)
                .putExtra("BUNDLE_ENABLE_EV_CHARGING_CLICKED", true)
                .putExtra(
                    "CONTROLLER_KEY",
                    ControllerType.EV_CHARGING_CONTROLLER
                )
            startActivity(intent)
        }
    }
}

fun NewSessionFragment.showObriNixMarketing(skipIfAlreadyShown: Boolean = false) {
    val mContext = activity ?: return

    val notificationQueue = NotificationQueue(sharedPreferences)
    val userIds = notificationQueue.gatedUserIds
    // Shows nothing when there is no user in the view state or the user has no id.
    val user = viewModel.viewState.value?.user ?: return
    val userId = user.id ?: return

    // Skip when this user has already seen the popup
    if (skipIfAlreadyShown && userIds.any { it.id == userId }) return

    // userIds is the list read before the sheet opened. The id is appended only when that list
    // lacks it.
    val dismissCb: () -> Unit = {
        if (userIds.all { it.id != userId }) {
            NotificationQueue(sharedPreferences).gatedUserIds = userIds + UserIds(userId)
        }
    }

    // Same advance-or-launch flow as the EV carousel, but it uses the gated list, the gated
    // parking extra and the gated controller.
    showMarketingSheet(gatedMarketingList, dismissCb) { carousel, dialog ->
        if (carousel.currentItem != gatedMarketingList.lastIndex) {
            carousel.currentItem = carousel.currentItem + 1
        } else {
            dialog.dismiss()

            val viewState =
                viewModel.viewState.value
            val isOpenSession = viewState?.evChargingSessions?.isNotEmpty()

            val intent = Intent(mContext, ControllerActivity::class.java)
                .putExtra("BUNDLE_IS_OPEN_SESSION", isOpenSession)
                .putExtra("BUNDLE_ENABLE_GATED_PARKING_CLICKED", true)
                .putExtra(
                    "CONTROLLER_KEY",
                    ControllerType.GATED_PARKING_CONTROLLER
                )
            startActivity(intent)
        }
    }
}
