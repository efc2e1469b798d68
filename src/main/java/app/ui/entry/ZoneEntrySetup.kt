/*
 * Shows and wires the zone step of session creation. renderZoneEntry starts the loader on the
 * scene on screen and moves to the create_session_zone scene when changeScene is set. It then
 * binds the views: the zone edit field, the instructions, and the zone picker with its nearby and
 * recent zones, hiding the loader at the end. Typing goes through the fragment's
 * searchTextWatcher. The IME Done action logs the entered zone number, then either shows an error
 * for empty input or asks the view model to search for that zone.
 */
package app.ui.entry

import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.transition.Scene
import app.location.permission.LocationPermissionHelper
import app.session.order.focusAndShowKeyboard
import app.session.order.goToScene
import io.parking.core.R
import io.parking.core.config.AppSettings
import io.parking.core.ui.widgets.LoaderBar
import io.parking.core.ui.widgets.picker.zone.ZonePicker
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel

object ZoneEntrySetup {

    // region Events

    private fun submitZoneNumber(fragment: CreateSessionFragment) {
        // With a null view or text, toString() yields the string "null", which counts as non-empty
        // and is searched.
        val zoneNumber = fragment.titleView?.text.toString()
        // Analytics
        fragment.eventLogger.logEvent(
            "create_session_zone",
            bundleOf("zone_number" to zoneNumber)
        )

        // The empty check comes after logging, so empty submissions are logged as well.
        if (zoneNumber.isEmpty()) {
            fragment.showErrorMessage(R.string.zone_enter_zone_number_error)
        } else {
            fragment.viewModel.searchZone(zoneNumber)
        }
    }

    // endregion

    // region Touch

    private fun moveCursorToEnd(editText: EditText, v: View?) {
        editText.setSelection(editText.text.length)
    }

    // endregion

    // region Listeners

    private fun onZoneNumberEditorAction(fragment: CreateSessionFragment,
                                         v: TextView?,
                                         actionId: Int,
                                         event: KeyEvent?): Boolean {
        // Only the Done action is handled; returning false leaves other actions to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitZoneNumber(fragment)
            return true
        }
        return false
    }

    // endregion

    @JvmStatic
    fun renderZoneEntry(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState) {
        // The loader is shown on the scene that is currently displayed, before any scene change.
        var scene: Scene? = Scene.getCurrentScene(fragment.createSessionBinding.sceneContainer)
        if (scene != null) {
            val loaderBar: LoaderBar? =
                scene.sceneRoot?.findViewById<View>(R.id.loaderBar) as LoaderBar?
            loaderBar?.showLoading()
        }
        // After a scene change, the bindings below apply to the new zone scene.
        if (state.changeScene) {
            scene = Scene.getSceneForLayout(fragment.createSessionBinding.sceneContainer,
                R.layout.create_session_zone, fragment.activity!!)
            // goToScene is called without a transition listener.
            scene.goToScene(fragment.activity, null)
        }
        // Binding also runs without a scene change, refreshing the current scene. With a null
        // scene every lookup yields null and nothing is bound.
        bindZoneViews(fragment, state, scene)
    }

    private fun bindZoneViews(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState, scene: Scene?) {
        // setupZoneInput below replaces titleView with the zone edit field.
        fragment.titleView = scene?.sceneRoot?.findViewById<TextView?>(R.id.zoneNameTextView)
        fragment.dimmedView = scene?.sceneRoot?.findViewById<TextView?>(R.id.zoneNameLabelTextView)
        fragment.messageView = scene?.sceneRoot?.findViewById<TextView?>(R.id.messageView)
        val appSettings: AppSettings? = state.appSettings
        // A local preference picks text or number input for the zone field.
        if (fragment.preferences.isShowAlphanumericForEnterZoneDefault()) {
            setupZoneInput(fragment, InputType.TYPE_CLASS_TEXT, scene)
        } else {
            setupZoneInput(fragment, InputType.TYPE_CLASS_NUMBER, scene)
        }

        // Instructions are only shown when no zone id is saved.
        if (fragment.viewModel.hasSavedZoneId().not()) {
            fragment.dimmedView?.text = fragment.activity
                ?.getString(R.string.zone_enter_instructions_format, fragment.viewModel.getVehicleName(fragment.activity as Context))
        }

        // setup zone picker
        val zonePicker: ZonePicker? = scene?.sceneRoot?.findViewById<View>(R.id.zonePicker) as ZonePicker?
        zonePicker?.locationPhrase = fragment.viewModel.getVehicleName(fragment.activity as Context)
        zonePicker?.setListener(fragment.zonePickerListener)
        // spaceFilter holds the zone picker on this step.
        fragment.spaceFilter = zonePicker

        // nearby zones
        val isNearbyZonesEnabledLocally: Boolean = fragment.preferences.isNearbyZonesDefault()
        // The remote app settings decide whether nearby zones are enabled; the local preference is
        // used only when no settings are present.
        if (appSettings != null) {
            zonePicker?.nearbyEnabled = appSettings.nearby_zones_enabled()
        } else {
            zonePicker?.nearbyEnabled = isNearbyZonesEnabledLocally
        }
        zonePicker?.locationPermissionEnabled = LocationPermissionHelper.Companion.hasLocationPermission(fragment.activity as Context)

        // recent zones
        zonePicker?.recentZones = emptyList()

        // Nearby zones are only touched when the state has a list. Either the remote flag or the
        // local preference lets them through: remote false with local true still shows the zones,
        // although nearbyEnabled was set to false above.
        state.nearbyZones?.let { zones ->

            zonePicker?.locationEnabled = state.nearbyZonesLoaded

            if (appSettings?.nearby_zones_enabled() == true || isNearbyZonesEnabledLocally) {
                zonePicker?.nearbyZones = zones
            } else {
                zonePicker?.nearbyZones = emptyList()
            }
        }

        state.recentZones?.let { zones ->
            zonePicker?.recentZones = zones
        }
        // The loader is looked up in the scene just bound, so after a scene change the new scene's
        // loader is the one hidden.
        val loaderBar: LoaderBar? =
            scene?.sceneRoot?.findViewById<View>(R.id.loaderBar) as LoaderBar?
        loaderBar?.hideLoading()
    }

    private fun setupZoneInput(fragment: CreateSessionFragment, inputType: Int, scene: Scene?) {
        scene?.let { s ->
            s.sceneRoot?.let { view ->
                val editTextView: EditText? = view.findViewById<View>(R.id.zoneEditTextView) as EditText?

                editTextView?.let { editText ->
                    editText.removeTextChangedListener(fragment.searchTextWatcher)
                    // Removing before adding keeps a single searchTextWatcher when the zone views
                    // are bound again.
                    editText.addTextChangedListener(fragment.searchTextWatcher)
                    editText.setTextIsSelectable(false)
                    editText.inputType = inputType
                    editText.visibility = View.VISIBLE
                    editText.focusAndShowKeyboard()
                    editText.setOnClickListener { v -> moveCursorToEnd(editText, v) }
                }
            }
        }
        // titleView becomes the edit field, or null without a scene, and pressing Done on it
        // submits the zone number.
        fragment.titleView = scene?.sceneRoot?.findViewById<View>(R.id.zoneEditTextView) as EditText?
        fragment.titleView?.setOnEditorActionListener { v, actionId, event ->
            onZoneNumberEditorAction(
                fragment,
                v,
                actionId,
                event
            )
        }
    }

}
