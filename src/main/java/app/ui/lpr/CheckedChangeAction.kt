package app.ui.lpr

import app.lpr.select.LprVehicle

// Toggles the vehicle regardless of the reported checked state.
internal class CheckedChangeAction(
    private val onCheckedChange: (LprVehicle) -> Unit,
    private val vehicle: LprVehicle,
) : (Boolean) -> Unit {
    /**
     * The checked flag is ignored because the caller derives the new state from the vehicle.
     */
    override fun invoke(checked: Boolean) {
        onCheckedChange(vehicle)
    }
}
