package app.lpr.select

/**
 * What the LPR vehicles screen asks of its view model.
 */
sealed interface LprVehiclesAction {
    data class ToggleVehicle(val vehicle: LprVehicle) : LprVehiclesAction
    data object EnrollVehicles : LprVehiclesAction
}
