/*
 * create always returns a DefaultLprState built from null and false.
 */
package segments

import manageVehicle.ManageVehicleMode

object SegmentsFactory {
    fun create(): ManageVehicleMode = ManageVehicleMode.DefaultLprState(null, false)
}
