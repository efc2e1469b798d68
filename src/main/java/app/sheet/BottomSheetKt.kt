/*
 * Runs the caller's init block on a fresh builder, then builds and returns the dialog without
 * showing it.
 */
package app.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

fun showBottomSheet(context: Context, init: BottomSheetBuilder.() -> Unit): BottomSheetDialog {
    val sheetBuilder = BottomSheetBuilder(context)

    init(sheetBuilder)

    val sheet = sheetBuilder.build()

    return sheet
}
