/*
 * Maps a Vehicle to an unchecked LprVehicle row with a formatted title and rental flag, keeping
 * the original vehicle for enrollment.
 */
package app.lpr.select

import app.vehicles.VehicleFormatter
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.isRental

object VehicleMapper {
    fun fromVehicle(vehicle: Vehicle): LprVehicle {
        return LprVehicle(
            vehicleId = vehicle.id,
            title = VehicleFormatter.format(vehicle),
            isChecked = false,
            isRental = vehicle.isRental(),
            origVehicle = vehicle
        )
    }
}
