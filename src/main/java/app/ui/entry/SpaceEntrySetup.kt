/*
 * Builds and drives the space-number step of session creation. renderSpaceEntry either moves to
 * the create_session_space scene, wiring the space picker, the number field and the reset dialogs,
 * or, when another page of spaces arrives, refreshes the picker already on screen and reports an
 * empty page. Views found in the scene are stored on the fragment as titleView, spaceFilter,
 * dimmedView and messageView. submitSpaceNumber later reads titleView and sends the normalised
 * number to the view model. The picker gets its items and listener in the transition's end
 * callback. Number input and the reset dialogs are set up in the same call that starts the
 * navigation.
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
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.Scene
import app.session.order.focusAndShowKeyboard
import app.session.order.navigateToDestination
import app.ui.parkingsession.setupResetDialogs
import app.ui.parkingsession.setupZoneNumber
import io.parking.core.R
import io.parking.core.ui.widgets.picker.space.SpacePicker
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel

object SpaceEntrySetup {

    @JvmStatic
    fun submitSpaceNumber(fragment: CreateSessionFragment, zoneNumber: String?) {
        val titleView = fragment.titleView
        // Leading zeros are stripped, so "007" becomes "7". With a null view or text, toString()
        // yields the string "null", which is passed on unchanged.
        val spaceNumberPadded = titleView?.text.toString().trimStart('0')
        // An all-zero entry such as "000" trims to empty and is sent as "0", so the view model
        // never receives an empty number.
        val paddedSpaceIfEmpty = "0".takeIf { spaceNumberPadded.isEmpty() } ?: spaceNumberPadded

        // Analytics
        fragment.eventLogger.logEvent(
            "create_session_space",
            bundleOf("zone_number" to zoneNumber, "space_number" to paddedSpaceIfEmpty)
        )

        // The value that was logged is the value that is selected.
        fragment.viewModel.selectSpaceNumber(paddedSpaceIfEmpty)
    }


    @JvmStatic
    fun renderSpaceEntry(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState) {
        // The progress indicator is hidden on every render, whichever branch runs below.
        fragment.setProgressVisible(false)
        // getSceneForLayout reuses the scene cached for this container and layout, so the
        // page-update branch reaches the same picker that the scene change set up.
        val scene = Scene.getSceneForLayout(fragment.createSessionBinding.sceneContainer, R.layout.create_session_space, fragment.activity!!)
        // changeScene takes precedence; a state that also has isNextSpacePage set only gets the
        // scene setup.
        if (state.changeScene) {
            setupSpaceEntry(fragment, state, scene)
        } else if (state.isNextSpacePage) {
            // The zone is read from the live view state rather than from state; the !! throws if
            // the live data has no value yet.
            val zone = fragment.viewModel.viewStateLiveData.value!!.selectedZone
            val zoneIsCommLet = zone?.settings?.isCommercial == true
            // The picker is null when the current scene root has no space_picker, and then the
            // items are not updated.
            val spaceFilter: SpacePicker? = scene.sceneRoot.findViewById<View>(R.id.space_picker) as SpacePicker?
            if (spaceFilter != null) {
                spaceFilter.setItems(state.spaces, zoneIsCommLet)
            }
            // A page that found nothing still passes state.spaces to the picker first, then shows
            // the not-found message in colorMessage.
            if (!state.gotPage) {
                val string: String? = fragment.resources?.getString(R.string.notfound_space_number)
                if (string != null) {
                    fragment.showMessage(string, R.color.colorMessage)
                }
            }
        }
    }

    private fun setupSpaceEntry(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState, scene: Scene) {
        // The enter action fills the zone labels whenever this scene is entered.
        scene.setEnterAction { bindZoneInfo(fragment, scene, state) }
        scene.navigateToDestination(
            fragment.activity,
            R.transition.transition_create_session_up_to_down,
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    // The picker is looked up only once the transition has ended. Items are set
                    // only when both spaces and picker exist, but the listener is set whenever the
                    // picker exists.
                    val spaceFilter: SpacePicker? = scene.sceneRoot.findViewById<View>(R.id.space_picker) as SpacePicker?
                    val spaces = state.spaces
                    if (spaces != null && spaceFilter != null) {
                        spaceFilter.setItems(spaces, state.selectedZone?.settings?.isCommercial == true)
                    }
                    if (spaceFilter != null) {
                        spaceFilter.setListener(fragment.spacePickerListener)
                    }
                    // spaceFilter is assigned even when null, which clears any picker kept from an
                    // earlier scene.
                    fragment.spaceFilter = spaceFilter
                    // The !! throws if the state has no selected zone.
                    fragment.setupZoneNumber(state.selectedZone!!, scene)
                }
            })
        setupNumberInput(fragment, state, scene)
        fragment.setupResetDialogs(scene)
    }

    private fun setupNumberInput(fragment: CreateSessionFragment,
                                 state: CreateSessionViewModel.ViewState,
                                 scene: Scene) {
        val editText: EditText? = scene.sceneRoot.findViewById<View>(R.id.spaceFilterEditText) as EditText?
        if (editText != null) {
            val inputType: Int
            // Zones with alphanumeric spaces enabled get input type 1. All other zones, including
            // those without settings, get TYPE_CLASS_NUMBER.
            inputType = if (state.selectedZone?.settings?.alphaNumericSpacesEnabled == true) 1 else InputType.TYPE_CLASS_NUMBER
            editText.setInputType(inputType)
            // Removing before adding keeps a single searchTextWatcher on the field when this setup
            // runs again for the same scene.
            editText.removeTextChangedListener(fragment.searchTextWatcher)
            editText.addTextChangedListener(fragment.searchTextWatcher)
            editText.setTextIsSelectable(false)
            editText.setVisibility(View.VISIBLE)
            editText.focusAndShowKeyboard()
            editText.setOnClickListener { view: View? -> moveCursorToEnd(editText, view) }
        }
        // titleView points at the same edit field, and submitSpaceNumber reads its text. Both
        // listeners below go through it.
        fragment.titleView = scene.sceneRoot.findViewById<View>(R.id.spaceFilterEditText) as TextView?
        val titleView: TextView? = fragment.titleView
        // Both a hardware Enter key and the IME Done action submit the number, using the zone
        // number captured in this state.
        titleView?.setOnKeyListener { view, keyCode, event -> onSpaceKey(fragment, state, view, keyCode, event) }
        val titleView2: TextView? = fragment.titleView
        titleView2?.setOnEditorActionListener { textView, actionId, event -> onSpaceEditorAction(fragment, state, textView, actionId, event) }
    }

    private fun moveCursorToEnd(editText: EditText, view: View?) {
        // Any tap on the field puts the cursor after the last character.
        editText.setSelection(editText.text.length)
    }

    // Submits the space number when the enter key is released
    private fun onSpaceKey(fragment: CreateSessionFragment,
                           state: CreateSessionViewModel.ViewState,
                           view: View?,
                           keyCode: Int,
                           event: KeyEvent): Boolean {
        // Only the key-up event submits, so one Enter press submits once instead of on both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            submitSpaceNumber(fragment, state.selectedZone?.number)
            return true
        }
        return false
    }

    private fun onSpaceEditorAction(fragment: CreateSessionFragment,
                                    state: CreateSessionViewModel.ViewState,
                                    textView: TextView?,
                                    actionId: Int,
                                    event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Focus is requested on the field before the number is submitted.
            fragment.titleView?.requestFocus()
            submitSpaceNumber(fragment, state.selectedZone?.number)
            return true
        }
        return false
    }

    private fun bindZoneInfo(fragment: CreateSessionFragment, scene: Scene, state: CreateSessionViewModel.ViewState) {
        // Without a saved zone id, the zone number and label are filled in. With one, the labels
        // are left untouched and the progress layout is hidden instead.
        if (!fragment.viewModel.hasSavedZoneId()) {
            scene.sceneRoot.findViewById<TextView?>(R.id.zoneNameTextView)?.text = state.selectedZone?.number
            val locationPhraseView = scene.sceneRoot.findViewById<TextView?>(R.id.zoneNameLabelTextView)
            if (locationPhraseView != null) {
                var label: String? = null
                val context: Context? = fragment.activity
                if (context != null) {
                    // The instructions are only built when the activity is present; otherwise the
                    // label stays null unless the zone has a name.
                    label = context.getString(
                        R.string.space_enter_instructions_format,
                        fragment.viewModel.getVehicleName(fragment.activity as Context)
                    )
                }
                // The zone name takes precedence over the instructions
                val name = state.selectedZone?.name
                if (name != null) {
                    label = name
                }
                locationPhraseView.text = label
            }
        } else {
            scene.sceneRoot.findViewById<View>(R.id.progress_layout).visibility = View.GONE
        }
        // These views are stored in both branches, after the zone labels are handled.
        fragment.dimmedView = scene.sceneRoot.findViewById<TextView?>(R.id.spaceLabelTextView)
        fragment.messageView = scene.sceneRoot.findViewById<TextView?>(R.id.messageView)
    }

}
