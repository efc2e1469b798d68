package util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Runs [onContinue] at once, or after the person confirms a dialog when [show] is true. */
fun showDialog(context: Context, show: Boolean?, onContinue: () -> Unit) {
    if (show != true) {
        onContinue()
        return
    }
    AlertDialog.Builder(context)
        .setPositiveButton(android.R.string.ok) { _, _ -> onContinue() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
