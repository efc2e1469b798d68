package dialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialog: a material dialog whose single button is set by [setButton]. */
class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    override fun setMessage(message: CharSequence?): AlertDialogBuilder {
        super.setMessage(message)
        return this
    }

    fun setButton(textId: Int, listener: (DialogInterface, Int) -> Unit): AlertDialogBuilder {
        setPositiveButton(textId, listener)
        return this
    }
}
