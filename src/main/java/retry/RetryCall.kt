/*
 * Shows a retry dialog; tapping retry reloads whatever `state.retryType` names, and cancel only
 * dismisses the dialog.
 */
package retry

import androidx.appcompat.app.AlertDialog
import app.newsession.ActiveSessionViewModel
import app.newsession.NewSessionFragment
import io.parking.core.R

/** Offers to load again what failed with a server error: the sessions or the default zone. */
fun NewSessionFragment.handleRetryCall(state: ActiveSessionViewModel.ViewState) {
    // A detached fragment has no context, so no dialog is shown.
    val context = context ?: return
    AlertDialog.Builder(context)
        .setMessage(R.string.error_sessions_unavailable)
        .setPositiveButton(R.string.retry_button_text) { _, _ ->
            when (state.retryType) {
                // Reads `retryType` from the state passed in, not from the view model at click
                // time.
                ActiveSessionViewModel.RetryType.INITIAL_DATA -> viewModel.observeSessions()
                ActiveSessionViewModel.RetryType.ZONE_DETAILS -> viewModel.observeDefaultZone()
                // `NONE` still shows the dialog, but retry then does nothing.
                ActiveSessionViewModel.RetryType.NONE -> {}
            }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
