/*
 * Builds a bottom-sheet dialog where the user picks a charge option on a wheel and reports the
 * chosen index through the callback. Each wheel entry shows that option's fee, formatted with its
 * currency. The options and the starting index must be set before createSheet, because it reads
 * them once while it builds the dialog.
 */
package app.charge

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import app.util.FormatUtils
import io.parking.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChargeOptionSheet(private val context: Context, private val callback: ((Int) -> Unit)) {
    private var selectedIndex: Int = 0
    private var options: List<ChargeOption> = listOf()

    fun createSheet(): BottomSheetDialog {
        val sheet = BottomSheetDialog(context)
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.setContentView(R.layout.charge_options_sheet)

        val options = options.map {
            FormatUtils.formatCurrencyFromContext(it.fee, it.currency, context)
        }.toTypedArray()

        val picker = sheet.findViewById<NumberPicker>(R.id.charge_option_picker)
        picker?.minValue = 0
        picker?.maxValue = options.size - 1
        picker?.value = selectedIndex
        picker?.displayedValues = options
        // Every scroll of the wheel already sends the new index to the callback, so the callback
        // can run several times before the user confirms.
        picker?.setOnValueChangedListener { _, _, newVal -> callback(newVal) }

        // The cancel text and the cancel view share this listener, which only closes the dialog
        // and never calls the callback.
        val cancelListener = View.OnClickListener { sheet.dismiss() }
        sheet.findViewById<TextView?>(R.id.chargeOptionsCancelText)?.setOnClickListener(cancelListener)
        sheet.findViewById<View?>(R.id.chargeOptionsModalLine)?.setBackgroundColor(Color.LTGRAY)
        val cancelView = sheet.findViewById<View?>(R.id.chargeOptionsModalCancel)
        cancelView?.setBackgroundColor(Color.GRAY)
        cancelView?.setOnClickListener(cancelListener)
        sheet.findViewById<LinearLayout?>(R.id.chargeOptionsModalPayment)?.setOnClickListener {
            // Confirming sends the picker's current index, or the stored index if the picker view
            // was not found.
            callback(picker?.value ?: selectedIndex)
            sheet.dismiss()
        }
        return sheet
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setOptions(options: List<ChargeOption>) {
        this.options = options
    }
}
