/*
 * Creates a ConnectorSheet whose confirm button calls onBeginChargingClick. It lets init set zone
 * and evSession, then returns the built dialog unshown.
 */
package app.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

fun showConnectorSheet(
    context: Context,
    onBeginChargingClick: () -> Unit,
    init: ConnectorSheet.() -> Unit
): BottomSheetDialog {

    val sheetBuilder = ConnectorSheet(context, onBeginChargingClick)
    init(sheetBuilder)

    val sheet = sheetBuilder.createSheet()

    return sheet

}
