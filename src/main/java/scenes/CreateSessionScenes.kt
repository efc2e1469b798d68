package scenes

import androidx.appcompat.app.AlertDialog
import androidx.transition.Scene
import android.view.View
import io.parking.core.R
import io.parking.core.ui.widgets.LoadingButton
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel

/** Shows or hides the rate scene's picker, its "rate unavailable" text and its continue button. */
fun CreateSessionFragment.setRateSceneVisibility(picker: Int, unavailable: Int, button: Int, scene: Scene?) {
    scene?.sceneRoot?.findViewById<View>(R.id.rate_picker)?.visibility = picker
    scene?.sceneRoot?.findViewById<View>(R.id.rate_unavailable)?.visibility = unavailable
    scene?.sceneRoot?.findViewById<View>(R.id.button)?.visibility = button
}

/** Ends the loading state of the rate scene's continue button. */
fun CreateSessionFragment.resetPayButton(scene: Scene?) {
    scene?.sceneRoot?.findViewById<LoadingButton>(R.id.button)?.setLoading(false)
}

/** A zone is picked: its number shows and its availability is asked for, once. */
fun CreateSessionFragment.restoreSelectedZone(state: CreateSessionViewModel.ViewState) {
    titleView?.text = state.selectedZone?.number
    if (!state.isZoneLoading) state.selectedZone?.let { viewModel.requestZoneAvailability(it) }
}

/** Asks the view model again for what failed with a server error. */
fun CreateSessionFragment.retry() {
    val state = viewModel.viewStateLiveData.value ?: return
    when (state.retryType) {
        CreateSessionFragment.ContentType.SPACE -> state.space?.let { viewModel.selectSpaceNumber(it.number) }
        CreateSessionFragment.ContentType.SPACE_AVAILABILITY -> state.space?.let { viewModel.checkSpaceAvailability(it) }
        CreateSessionFragment.ContentType.SPACE_LIST -> state.selectedZone?.let { viewModel.fetchSpaces(it) }
        CreateSessionFragment.ContentType.VEHICLE -> state.selectedZone?.let { viewModel.fetchVehicles(it) }
        CreateSessionFragment.ContentType.RATES -> viewModel.fetchRates()
        CreateSessionFragment.ContentType.NONE -> viewModel.requestRestart()
    }
}

/** A server error: offers to try again, twice; after that the screen closes. */
fun CreateSessionFragment.handleRetryError(state: CreateSessionViewModel.ViewState) {
    val context = activity ?: return
    if (state.errorState == CreateSessionViewModel.ViewState.ErrorType.RETURN_HOME) {
        showError(R.string.error_generic)
        context.finish()
        return
    }
    AlertDialog.Builder(context)
        .setMessage(R.string.error_generic)
        .setPositiveButton(R.string.retry_button_text) { _, _ -> retry() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> context.finish() }
        .show()
}
