package app.lpr.select

import io.parking.core.data.user.User

data class LprVehiclesState(
    // These are the vehicles that are currently displayed
    val vehicles: List<LprVehicle> = emptyList(),
    // Compared against vehicles to tell whether the selection changed
    val initialVehicles: List<LprVehicle> = vehicles,
    val networkState: LoadingState = LoadingState.NONE,
    val user: User? = null,
    // Handed to the vehicles list alongside the displayed vehicles
    val associatedLabelVehicles: List<LprVehicle>? = null,
) {
    /**
     * Plain list equality, so a reorder also counts as changed.
     */
    val hasVehiclesChanged: Boolean
        get() = vehicles != initialVehicles
}
