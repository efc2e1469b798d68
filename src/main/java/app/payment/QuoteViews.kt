/*
 * Sets up the confirm screen's views from a quote and the controller's argument bundle.
 * bindTimeView fills the TimeView labels and values and needs the zone name, zone number and
 * space-or-plate values in the bundle. For wallet-only quotes it calls setupTimeViewScroll, which
 * waits for the first layout and then schedules a DelayedScrollTask half a second later to nudge
 * the time view. setupNewWalletButton shows the add-funds entry only when the quote accepts offer,
 * and bindWalletHeader toggles the wallet header.
 */
package app.payment

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import io.parking.core.R
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedPaymentMethods
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.ui.widgets.time.TimeView
import app.payment.methods.BaseConfirmPaymentController
import util.TextFormatter
import java.util.Timer

fun BaseConfirmPaymentController.setupTimeViewScroll(timeView: TimeView, nestedScrollView: NestedScrollView) {
    // allViewsAreInitialized is set inside the listener, so the listener is not registered again
    // once the first layout has run.
    if (!timeView.allViewsAreInitialized) {
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The task runs 500 ms later on the Timer's background thread and switches
                    // back to the UI thread itself.
                    Timer().schedule(DelayedScrollTask(this@setupTimeViewScroll, nestedScrollView, timeView), 500)
                    timeView.allViewsAreInitialized = true
                    // Removing itself makes the listener fire only for the first layout pass.
                    nestedScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
    }
}

fun BaseConfirmPaymentController.setupNewWalletButton(quote: Quote, view: View) {
    // A null accepted-methods list counts as not eligible and hides the container.
    val eligibleByRules = quote.getAcceptedPaymentMethods()?.contains("offer") == true
    if (eligibleByRules) {
        view.findViewById<View>(R.id.containerNewWallet).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.containerNewWallet).setOnClickListener {
                onNewWalletClicked(it)
            }
    } else {
        view.findViewById<View>(R.id.containerNewWallet).visibility = View.GONE
    }
}

private fun BaseConfirmPaymentController.onNewWalletClicked(view: View) {
    // Without a selected quote id the click does nothing.
    viewModel.selectedQuoteId?.let { quoteId ->
        mainNavigationEventHandler.openAddFunds(router, quoteId, true, false, false, false)
    }
}

fun BaseConfirmPaymentController.bindTimeView(quote: Quote, view: View) {
    val timeView = view.findViewById<TimeView>(R.id.time_view)
    timeView.setLorvoTorEnabled(viewModel.appSettings.settings.featureFlags.lorvoTorEnabled)

    val zoneLabel =
        timeView.resources.getString(
            R.string.parking_type_prompt,
            args.getString("BUNDLE_LOCATION_TYPE"),
            timeView.resources.getString(R.string.zone_name_lower),
        )
    timeView.setZoneNameLabel(zoneLabel)

    val zoneName = args.getString("BUNDLE_ZONE_NAME")
    // The zone name, zone number and space-or-plate values must be in the bundle. A missing one
    // throws IllegalArgumentException while binding.
    if (zoneName == null) {
        throw IllegalArgumentException("Zone name should not be null")
    }
    timeView.setZoneName(zoneName)

    val zoneNumberLabel =
        timeView.resources.getString(
            R.string.parking_type_prompt,
            args.getString("BUNDLE_LOCATION_TYPE"),
            timeView.resources.getString(R.string.zone_number_lower),
        )

    timeView.setZoneNumberLabel(zoneNumberLabel)

    val zoneNumber = args.getString("BUNDLE_ZONE_NUMBER")

    if (zoneNumber == null) {
        throw IllegalArgumentException("Zone number should not be null")
    }
    timeView.setZoneNumber(zoneNumber)

    val spaceOrLpnPrompt =
        if (quote.spaceId != null) {
            timeView.resources.getString(R.string.space_upper)
        } else {
            timeView.resources.getString(R.string.license_plate_upper)
        }

    timeView.setSpaceOrLPNlabel(spaceOrLpnPrompt)

    val spaceOrLicensePlate = args.getString("BUNDLE_SPACE_OR_LPN")

    if (spaceOrLicensePlate == null) {
        throw IllegalArgumentException("Space or LPN should not be null")
    }
    timeView.setSpaceOrLPN(spaceOrLicensePlate)
    timeView.setTimezone(quote.timezone)
    timeView.setStartTime(quote.startTime)
    timeView.setEndTime(quote.endTime)

    // Only wallet-only quotes get the scroll nudge. Other quotes hide the toggle indicator and
    // disable toggling.
    if (viewModel.quoteLiveData.value?.isWalletOnly() == true) {
        setupTimeViewScroll(timeView, nestedScrollView)
    } else {
        timeView.viewTimeBinding.toggleIndicator.visibility = View.GONE
        timeView.setCanToggle(false)
    }
}

fun BaseConfirmPaymentController.bindWalletHeader(view: View) {
    val walletHeaderLorvoTor = view.findViewById<MaterialCardView>(R.id.walletHeaderLorvoTorEnabled)
    walletHeaderLorvoTor.visibility =
        if (isConfigFeatureEnabled) View.VISIBLE else View.GONE
    // The title is set even when the header is hidden.
    val qpTitle = walletHeaderLorvoTor.findViewById<TextView>(R.id.tvTitle)
    val qpPrefix = view.resources.getString(R.string.my_wallet_label_prefix)
    val qpSuffix = view.resources.getString(R.string.quick_park)
    qpTitle.text = TextFormatter.format(qpPrefix, qpSuffix)
}
