package app.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.parking.core.R

object DialogUtils {

    /** Asks the user to confirm before [onConfirm] runs. */
    fun showConfirmationDialog(context: Context, onConfirm: () -> Unit) {
        // Cancel has no listener, so it only closes the dialog. Only OK runs onConfirm.
        AlertDialog.Builder(context)
            .setMessage(R.string.confirmation_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Runs [action] at once, or after the user confirms when [confirm] is true. */
    fun confirmAction(context: Context, confirm: Boolean, action: () -> Unit) {
        // Without confirmation the action runs before this returns. With it, the action runs later
        // and only if OK is pressed.
        if (confirm) showConfirmationDialog(context, action) else action()
    }
}
