/*
 * Shows the vehicle step of session creation inside the change_scene_view container.
 * renderVehicleEntry hides the loader, pushes the payment screen when there are no vehicles, and
 * sets up the vehicle picker scene. When the transition ends, the picker is filled and any vehicle
 * id left in the shared view model is matched against the picker items and applied. applyVehicle
 * shows the formatted vehicle in titleView and selects it in the view model, using its licence
 * plate as the space number.
 */
package app.ui.entry

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.Scene
import app.navigation.Navigator
import app.session.order.navigateToDestination
import app.ui.parkingsession.setupResetDialogs
import app.ui.parkingsession.setupZoneNumber
import app.vehicles.VehicleFormatter
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import io.parking.core.R
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.zone.Zone
import io.parking.core.ui.widgets.LoaderBar
import io.parking.core.ui.widgets.picker.vehicle.VehiclePicker
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel

object VehicleEntrySetup {

    private fun resolveSelectedVehicle(fragment: CreateSessionFragment, scene: Scene) {
        // With no pending vehicle id there is nothing to resolve and the pending value is not
        // touched.
        if (fragment.vehicleSharedViewModel.selectedVehicleId == null) return

        val items = scene.sceneRoot.findViewById<VehiclePicker>(R.id.vehicle_picker)?.items

        // If the picker is missing or no item has the pending id, vehicleWrapper is null and
        // applyVehicle returns without changes.
        val vehicleWrapper = items?.find { item ->
            item.id == fragment.vehicleSharedViewModel.selectedVehicleId
        }

        applyVehicle(fragment, vehicleWrapper?.vehicle)

        // The pending id is cleared after the attempt, even when nothing matched, so it is applied
        // at most once.
        fragment.vehicleSharedViewModel.selectedVehicleId = null
    }

    @JvmStatic
    fun applyVehicle(fragment: CreateSessionFragment, vehicle: Vehicle?) {
        // A null vehicle leaves the title, the view model and the space number unchanged.
        vehicle ?: return

        // Show vehicle info

        fragment.titleView?.text = VehicleFormatter.format(vehicle)

        fragment.viewModel.selectVehicle(vehicle)
        // The licence plate number is passed to selectSpaceNumber, so the vehicle takes the place
        // of a space number in the flow.
        fragment.selectSpaceNumber(vehicle.licensePlateNumber, true)
    }

    private fun showVehiclePicker(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState,
                                  selectedZone: Zone, scene: Scene) {
        scene.setEnterAction { bindZoneInfo(fragment, scene, selectedZone) }
        scene.navigateToDestination(
            fragment.activity,
            R.transition.transition_create_session_vehicle,
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)

                    val vehiclePicker = scene.sceneRoot.findViewById<VehiclePicker?>(R.id.vehicle_picker)
                    // A null vehicle list is shown as an empty picker.
                    vehiclePicker?.setVehicles(state.vehicles ?: emptyList())
                    vehiclePicker?.setListener(fragment.vehiclePickerListener)

                    fragment.spaceFilter = vehiclePicker

                    fragment.setupZoneNumber(state.selectedZone!!, scene)

                    // The pending vehicle is resolved only after the picker has its items, because
                    // the match runs against the picker's items.
                    resolveSelectedVehicle(fragment, scene)
                }
            })

        // The listener and spaceFilter are also set right away in the target scene's root, and
        // they are set again when the transition ends.
        val vehiclePicker = scene.sceneRoot.findViewById<VehiclePicker?>(R.id.vehicle_picker)
        vehiclePicker?.setListener(fragment.vehiclePickerListener)
        fragment.spaceFilter = vehiclePicker

        fragment.titleView = scene.sceneRoot.findViewById<TextView?>(R.id.vehicleInputTextView)
    }

    private fun bindZoneInfo(fragment: CreateSessionFragment, scene: Scene, selectedZone: Zone) {
        if (fragment.viewModel.hasSavedZoneId().not()) {
            scene.sceneRoot.findViewById<TextView?>(R.id.zoneNameTextView)?.text = selectedZone.number
            scene.sceneRoot.findViewById<TextView?>(R.id.zoneNameLabelTextView)?.text = selectedZone.name
        }
    }


    @JvmStatic
    fun renderVehicleEntry(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState) {
        val scene = Scene.getSceneForLayout(fragment.createSessionBinding.sceneContainer.findViewById<ViewGroup>(R.id.change_scene_view),
            R.layout.create_session_vehicle, fragment.activity!!)
        val loaderBar: LoaderBar? = scene.sceneRoot.findViewById<View>(R.id.loaderBar) as LoaderBar?
        if (loaderBar == null) {
            // A missing loader bar is logged to Crashlytics and rendering continues; hideLoading
            // is skipped by the safe call.
            Firebase.crashlytics.log("Loader was Null")
        }
        loaderBar?.hideLoading()
        if (state.vehicles.isNullOrEmpty()) {
            // A null or empty vehicle list pushes the payment screen in CreateSession mode with
            // the zone's location, and the picker below is still set up.
            fragment.mainNavigationEventHandler.pushPaymentScreen(
                fragment.router,
                Navigator.Mode.CreateSession(state.selectedZone?.location, false)
            )
        }
        // The !! throws if the state has no selected zone.
        showVehiclePicker(fragment, state, state.selectedZone!!, scene)
        fragment.setupResetDialogs(scene)
    }

}
