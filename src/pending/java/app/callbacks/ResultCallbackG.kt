package app.callbacks

import annotations.CallbackMarker
import core.ManageVehicleMode

@CallbackMarker
interface ResultCallbackG {
    fun accept(manageVehicleMode: ManageVehicleMode)
}
