/*
 * Creates the option sheet, runs the init block on it to set its options and starting index, then
 * builds and returns the dialog.
 */
package app.charge

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

fun reloadAmountPickerSheet(context: Context, callback: ((Int) -> Unit), init: ChargeOptionSheet.() -> Unit): BottomSheetDialog {
    val sheet = ChargeOptionSheet(context, callback)
    init(sheet)
    return sheet.createSheet()
}
