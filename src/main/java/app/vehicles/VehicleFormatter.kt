package app.vehicles

import io.parking.core.data.vehicle.Vehicle

/**
 * The name a vehicle is shown by: its nickname, or its licence plate when it has none.
 */
object VehicleFormatter {
    /**
     * A null, empty or all-space nickname falls back to the plate.
     */
    fun format(vehicle: Vehicle): String =
        vehicle.nickname?.takeIf { it.isNotBlank() } ?: vehicle.licensePlateNumber
}
