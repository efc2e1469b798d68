package app.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

fun showConnectorSheet(
    context: Context,
    callback: () -> Unit,
    init: (ConnectorSheet) -> Unit
): BottomSheetDialog {

    val sheetBuilder = ConnectorSheet(context, callback)
    init(sheetBuilder)

    val sheet = sheetBuilder.createSheet()

    return sheet

}
