/*
 * Drives the continue button of the session-creation screen. Each renderButton call made while no
 * quote is loading runs startSession straight away. startSession checks for a preloaded duration,
 * then asks confirmAction for confirmation; on confirmation it switches the button to loading,
 * requests a quote and loads cards. stopLoading clears the loading state again. Both look the
 * button up by id in a scene root, so they do nothing when the scene or button is missing.
 */
package app.ui.entry

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.transition.Scene
import app.util.DialogUtils
import io.parking.core.R
import io.parking.core.data.quote.QuoteService
import io.parking.core.ui.widgets.LoadingButton
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel

object ActionButtonSetup {

    @JvmStatic
    fun stopLoading(fragment: CreateSessionFragment, scene: Scene?) {
        // The button is looked up in the given scene each time rather than held, so a null scene
        // or a layout without loading_button leaves nothing to change.
        scene?.sceneRoot?.findViewById<LoadingButton>(R.id.loading_button)?.setLoading(false)
    }

    @JvmStatic
    fun renderButton(fragment: CreateSessionFragment,
                     state: CreateSessionViewModel.ViewState) {
        val scene = Scene.getCurrentScene(fragment.createSessionBinding.sceneContainer)
        // While a quote is loading, nothing happens here, so the button stays loading until
        // stopLoading is called.
        if (state.isQuoteLoading.not()) {
            startSession(fragment, scene)
            scene?.sceneRoot?.findViewById<ViewGroup?>(R.id.quoteConstraint)?.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
                // consume every touch on the quote area

                return@setOnTouchListener true
            }
        }
    }

    private fun startSession(fragment: CreateSessionFragment, scene: Scene?) {
        // Without a preloaded duration there is nothing to quote: the INVALID_SESSION error is
        // shown and neither the dialog nor any request follows.
        val duration = fragment.preloadDuration ?: run {
                fragment.showError(QuoteService.QuoteErrorType.INVALID_SESSION.errorString)
                return
            }

        // The disclaimer flag comes from the live view state's app settings; a missing state,
        // settings or disclaimer passes false. The block below is handed to confirmAction as the
        // action.
        DialogUtils.confirmAction(fragment.activity as Context, fragment.viewModel.viewStateLiveData.value
            ?.appSettings?.getDisplayDisclaimer()?.showOnContinueInRatePicker ?: false) {

            // The button is switched to loading before the quote request, so stopLoading has a
            // state to clear when the request ends.
            scene?.sceneRoot?.findViewById<LoadingButton>(R.id.loading_button)?.setLoading(true)

            fragment.viewModel.requestQuote(duration)
            fragment.viewModel.loadCards()
        }
    }

}
