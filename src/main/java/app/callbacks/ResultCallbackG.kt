/*
 * Single-method callback interface that hands a ManageVehicleMode value to its implementer.
 */
package app.callbacks

import manageVehicle.ManageVehicleMode

interface ResultCallbackG {
    fun accept(manageVehicleMode: ManageVehicleMode)
}
