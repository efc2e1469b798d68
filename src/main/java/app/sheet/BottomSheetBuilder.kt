/*
 * Creates a new cancelable Material bottom sheet dialog on each build call, with
 * include_bottom_sheet as its content.
 */
package app.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.parking.core.R

class BottomSheetBuilder(private val context: Context) {
    fun build(): BottomSheetDialog {
        val bottomSheet = BottomSheetDialog(context)

        bottomSheet.setCancelable(true)
        bottomSheet.setContentView(R.layout.include_bottom_sheet)

        return bottomSheet
    }
}
