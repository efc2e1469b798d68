/*
 * Drives the zone-entry step of session creation. bindZoneState is the entry point: a preloaded
 * zone id in the arguments skips the picker, otherwise it picks either the enter-zone scene or the
 * loading scene, depending on whether a zone id is saved. restoreSelectedZone then asks for the
 * device location and either requests nearby zones or re-selects the zone passed in the arguments
 * as JSON. The location path tries the cached last location, falls back to a one-shot
 * current-location request, and ends in applyLocation, which updates the picker and the view
 * model.
 */
package app.ui.entry

import android.app.Activity
import android.content.Context
import android.location.Location
import android.view.View
import androidx.transition.Scene
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.Gson
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel
import io.parking.core.data.zone.Zone
import io.parking.core.ui.widgets.LoaderBar
import io.parking.core.ui.widgets.picker.zone.ZonePicker
import app.session.order.goToScene
import io.parking.core.R
import app.location.permission.LocationPermissionHelper

/**
 * The enter action runs when the transition enters the scene; it hides the loader and stores the
 * dimmed text view on the fragment before setting its prompt.
 */
internal fun showEnterZoneScene(fragment: CreateSessionFragment) {
    val entrySceneRoot = fragment.createSessionBinding.sceneContainer
    val entryScene = Scene.getSceneForLayout(
        entrySceneRoot,
        R.layout.scene_enter_zone,
        fragment.activity!!
    )

    entryScene.setEnterAction {
        (entryScene.sceneRoot.findViewById<View>(R.id.progress_loader) as LoaderBar).hide()

        fragment.dimmedView =
            entryScene.sceneRoot.findViewById(R.id.scene_dimmed_text)
        fragment.dimmedView?.apply {
            // The prompt is filled with the name from getVehicleName.
            text = fragment.activity?.getString(
                R.string.message_please_enter_in,
                fragment.viewModel.getVehicleName(fragment.activity as Context)
            )
        }
    }

    entryScene.goToScene(fragment.activity, onSceneEntered = null)
}

/**
 * Shows the request-zone scene and starts loading the zone list right after the transition is
 * started.
 */
private fun showZoneLoadingScene(fragment: CreateSessionFragment) {
    val entrySceneRoot = fragment.createSessionBinding.sceneContainer
    val entryScene = Scene.getSceneForLayout(
        entrySceneRoot,
        R.layout.scene_request_zone,
        fragment.activity!!
    )

    entryScene.setEnterAction {
        (entryScene.sceneRoot.findViewById<View>(R.id.progress_loader) as LoaderBar).hide()
    }

    entryScene.goToScene(fragment.activity, onSceneEntered = null)

    // request list of available zones
    fragment.viewModel.loadZones()
}

fun CreateSessionFragment.bindZoneState(state: CreateSessionViewModel.ViewState) {

    //Scenario deeplink with hashed zone ID - skip choose the zone ID UI
    val hashedZoneID = args.getLong("BUNDLE_PRELOAD_ZONE_ID")
    // Bundle.getLong returns 0 for a missing key, so only a positive id takes this path: it
    // selects the id with an empty name, loads zones, shows progress and skips the rest of the
    // binding.
    if (hashedZoneID > 0L) {
        viewModel.selectZone(Pair(args.getLong("BUNDLE_PRELOAD_ZONE_ID"), ""))
        viewModel.loadZones()
        setProgressVisible(true)
        return
    }

    // Captured before any transition, so the lookups below still see the old scene.
    val scene = Scene.getCurrentScene(createSessionBinding.sceneContainer)
    (scene?.sceneRoot?.findViewById<View>(R.id.progress_loader) as LoaderBar?)?.hide()
    setProgressVisible(false)

    // While nearby zones are loading, the scene is left unchanged.
    if (!state.isNearbyLoading) {
        // Without a saved zone id the user types a zone; with one, the loading scene fetches the
        // zone list.
        if (!viewModel.hasSavedZoneId()) {
            showEnterZoneScene(this)
        } else {
            showZoneLoadingScene(this)
        }

        // the picker is looked up in the scene that was current before the transition
        val picker =
            scene?.sceneRoot?.findViewById<View>(R.id.entry_zone_picker) as ZonePicker?

        restoreSelectedZone(this, state, picker)
    }
}

private fun CreateSessionFragment.requestLocation(picker: ZonePicker?) {
    val mLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity as Activity)

    fetchLocationAndApply(mLocationProviderClient, picker)
}

private fun CreateSessionFragment.fetchLocationAndApply(
    mLocationProviderClient: FusedLocationProviderClient,
    picker: ZonePicker?
) {
    activity?.let {
        // Without permission, applyLocation still runs with null, so the picker shows location as
        // unavailable.
        if (LocationPermissionHelper.hasLocationPermission(it)) {
            mLocationProviderClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location == null) {
                        val tokenSource = CancellationTokenSource()
                        mLocationProviderClient.getCurrentLocation(
                            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                            tokenSource.token
                        )
                            .addOnSuccessListener { newLocation ->
                                applyLocation(newLocation, picker)
                            }
                    } else {
                        applyLocation(location, picker)
                    }
                }
        } else {
            applyLocation(null, picker)
        }
    }
}

fun CreateSessionFragment.applyLocation(
    location: Location?,
    picker: ZonePicker?
) {
    // The picker's flag reflects whether a location was obtained; a null location updates nothing
    // else.
    picker?.locationEnabled = location != null
    location?.let { viewModel.setLocation(it) }
    val selectedZone = args.getString("BUNDLE_SELECTED_ZONE")
    if (location == null) {
        return
    } else {
        // Skips the zone lookup only when both a saved zone id and a non-empty selected-zone
        // argument exist.
        if (viewModel.hasSavedZoneId() && !selectedZone.isNullOrEmpty()) {
            // a zone has already been chosen, nothing to update
        } else {
            // fetch list of zones for the retrieved location
            viewModel.updateLocation(location)
        }
    }
}

private fun restoreSelectedZone(
    fragment: CreateSessionFragment,
    state: CreateSessionViewModel.ViewState,
    picker: ZonePicker?
) {
    // The location request is asynchronous, so its result arrives after the branch below has run.
    fragment.requestLocation(picker)

    val selectedZone = fragment.args.getString("BUNDLE_SELECTED_ZONE")
    // With neither a saved id nor a zone argument, the nearby-zone request is the only zone
    // source.
    if (!fragment.viewModel.hasSavedZoneId() && selectedZone.isNullOrEmpty()) {
        // no zone chosen yet
        fragment.viewModel.requestNearbyZones()
    } else {
        // checkedForSingleZone keeps the argument's zone from being selected again on every later
        // state.
        if (!state.checkedForSingleZone) {
            fragment.viewModel.zoneSelected(
                Gson().fromJson(
                    fragment.args.getString("BUNDLE_SELECTED_ZONE"),
                    Zone::class.java
                )
            )
        }
    }
}
