/*
 * Row for one selectable vehicle, kept with its source Vehicle.
 */
package app.lpr.select

import io.parking.core.data.vehicle.Vehicle

data class LprVehicle(
    val vehicleId: Long,
    val title: String,
    val isChecked: Boolean,
    val isRental: Boolean,
    val origVehicle: Vehicle
)
