package segments

object SegmentsFactory {
    fun create(): ManageVehicleMode = DefaultManageVehicleMode()
}
