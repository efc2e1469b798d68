/*
 * Extension functions on the session-creation fragment that start checkout, attach
 * confirm-before-reset listeners to the zone, space and vehicle labels, place the zone number and
 * fill in the rate shown on the start button. Each reads the fragment's view model and view state,
 * and the view-touching helpers look views up inside the given scene's root, so a missing view is
 * skipped. Reset actions always pass through one shared confirmation dialog, and only run their
 * view model request after the user picks yes.
 */
package app.ui.parkingsession

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ImageViewCompat
import androidx.transition.Scene
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.FormatUtils
import io.parking.core.R
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.zone.Zone
import io.parking.core.ui.widgets.LoadingButton
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel
import zonedetails.openZoneDetails

/**
 * Pushes the payment confirmation screen for the current quote into a child router and then asks
 * the view model for the multi-zone option; a null quote in the state throws before anything is
 * pushed.
 */
internal fun CreateSessionFragment.startCheckout(
    state: CreateSessionViewModel.ViewState,
    card: Card? = null
) {
    val quote = state.quote!!

    // The child router is created once on the binding's container and reused on later calls.
    if (hostRouter == null) {
        hostRouter = getChildRouter(createSessionBinding.container as ViewGroup).setPopsLastView(true)
    }

    // The space number is preferred, then the vehicle plate, else an empty string, e.g. space "12"
    // with plate "ABC" gives "12".
    val numberOrPlate = state.selectedSpace?.number ?: state.selectedVehicle?.licensePlateNumber ?: ""
    mainNavigationEventHandler.pushConfirmPayment(
        router = hostRouter!!,
        quoteId = quote.id,
        zoneSmsEnabled = state.selectedZone?.settings?.smsEnabled,
        addedCardId = card?.id,
        zoneId = state.selectedZone?.id ?: 0L,
        zoneName = state.selectedZone?.name ?: "",
        spaceOrLPN = numberOrPlate,
        zoneNumber = state.selectedZone?.number ?: "",
        locationType = viewModel.getVehicleName(activity as Context),
        isCommercialZoneSelected = state.selectedZone?.settings?.isCommercial ?: false,
        isFullScreen = quote.isWalletOnly()
    )

    viewModel.requestMultiZoneOption()
}

/**
 * Setup buttons that will reset the current session if they are clicked.
 */
internal fun CreateSessionFragment.setupResetDialogs(scene: Scene) {
    // Listeners are attached only when the preload vehicle id argument is zero or below.
    if (args.getLong("BUNDLE_PRELOAD_VEHICLE_ID") <= 0L) {
        // The zone label is clickable only when the view model has no saved zone id.
        if (!viewModel.hasSavedZoneId()) {
            scene.sceneRoot.findViewById<TextView>(R.id.zone_number)?.setOnClickListener { onChangeZoneClick(it) }
        }

        // The view state must already be set here, or the non-null assertion throws.
        val screen = viewModel.viewStateLiveData.value!!.screen
        // While the flow is still fetching, entering or checking a space, the space label gets no
        // change listener.
        if (screen != CreateSessionViewModel.Screen.FETCH_SPACES
            && screen != CreateSessionViewModel.Screen.ENTER_SPACE
            && screen != CreateSessionViewModel.Screen.CHECK_SPACE_AVAILABILITY
        ) {
            scene.sceneRoot.findViewById<TextView>(R.id.edit_space)?.setOnClickListener { onChangeSpaceClick(it) }
        }
        // Likewise the vehicle label gets no listener while vehicles are being fetched or entered.
        if (screen != CreateSessionViewModel.Screen.FETCH_VEHICLES
            && screen != CreateSessionViewModel.Screen.ENTER_VEHICLE
        ) {
            scene.sceneRoot.findViewById<TextView>(R.id.edit_vehicle)?.setOnClickListener { onChangeVehicleClick(it) }
        }
    }
}

private fun CreateSessionFragment.onChangeZoneClick(view: View) {
    showConfirmDialog(R.string.change_zone) {
        eventLogger.logEvent("create_session_change_zone")
        // The selected zone argument is removed before the view model is sent home.
        args.remove("BUNDLE_SELECTED_ZONE")
        viewModel.requestHome()
    }
}

private fun CreateSessionFragment.onChangeSpaceClick(view: View) {
    showConfirmDialog(R.string.change_space) {
        eventLogger.logEvent("create_session_change_space")
        viewModel.requestRestart()
    }
}

private fun CreateSessionFragment.onChangeVehicleClick(view: View) {
    showConfirmDialog(R.string.change_vehicle) {
        eventLogger.logEvent("create_session_change_vehicle")
        viewModel.requestExit()
    }
}

/**
 * Centers the zone number below the session number label and, unless a saved zone is used,
 * shows the expand icon that opens the zone details.
 */
internal fun CreateSessionFragment.setupZoneNumber(selectedZone: Zone, scene: Scene) {
    val params = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    params.addRule(RelativeLayout.CENTER_IN_PARENT)
    params.addRule(RelativeLayout.BELOW, R.id.session_number_label)
    scene.sceneRoot.findViewById<TextView>(R.id.zone_number)?.layoutParams = params

    if (!viewModel.hasSavedZoneId()) {
        scene.sceneRoot.findViewById<ImageView>(R.id.zone_number_expand)?.let {
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(toolbarTintColor))
            it.visibility = View.VISIBLE
            it.setOnClickListener { onZoneNumberClick(selectedZone, it) }
        }
    }
}

private fun CreateSessionFragment.onZoneNumberClick(selectedZone: Zone, view: View) {
    openZoneDetails(this, selectedZone, viewModel.getVehicleName(activity as Context))
}

/**
 * Shows a yes/no dialog titled with titleRes that warns the session will be lost, running confirm
 * only on yes. The activity cast throws if the fragment has no activity.
 */
private fun CreateSessionFragment.showConfirmDialog(titleRes: Int, confirm: () -> Unit) {
    val activity = activity as AppCompatActivity

    val builder = MaterialAlertDialogBuilder(activity).apply {
        setTitle(titleRes)
        setMessage(R.string.your_current_session_will_be_lost)
        setPositiveButton(R.string.yes) { dialogInterface, i -> onConfirmClicked(confirm, dialogInterface, i) }
        setNegativeButton(R.string.no) { dialogInterface, i -> onCancelClicked(dialogInterface, i) }
    }

    builder.create().show()
}

/**
 * The dialog interface and button index are ignored; only the callback runs.
 */
private fun onConfirmClicked(confirm: () -> Unit, dialogInterface: DialogInterface, which: Int) {
    confirm()
}

private fun onCancelClicked(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.cancel()
}

/**
 * Sets the start button's text to the amount per hour in the rate's currency and its color to the
 * toolbar tint. It also sets the label below the button. The view state must hold a rate. A null
 * scene leaves every view untouched.
 */
internal fun CreateSessionFragment.updateRateDisplay(amount: Float, scene: Scene?, showSpottedPrice: Boolean = true) {
    val rate = viewModel.viewStateLiveData.value?.rate!!
    val amountString = resources?.getString(
        R.string.amount_per_hour,
        FormatUtils.formatCurrencyFromContext(amount, rate.currency, activity as Context)
    )
    (scene?.sceneRoot?.findViewById<LoadingButton>(R.id.start_session_button))?.apply {
        buttonText = amountString
        buttonColor = toolbarTintColor
    }
    (scene?.sceneRoot?.findViewById<TextView>(R.id.bottom_button_info_text_view))?.text = if (showSpottedPrice)
        resources?.getString(R.string.spot_price)
    else
        resources?.getString(R.string.estimated_price)
}
