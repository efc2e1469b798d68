/*
 * Forwards a row click to the callback with the vehicle bound at construction.
 */
package app.ui.lpr

import app.lpr.select.LprVehicle

internal class ClickAction(
    private val onCheckedChange: (LprVehicle) -> Unit,
    private val vehicle: LprVehicle,
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(vehicle)
    }
}
