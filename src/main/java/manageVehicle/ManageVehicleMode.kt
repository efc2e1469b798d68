package manageVehicle

/**
 * What the manage-vehicle screen was opened for: a vehicle of the user's list (new when [vehicleId] is null),
 * or one added while enrolling in licence-plate recognition.
 */
sealed interface ManageVehicleMode {
    val vehicleId: Long?
    val isOutlinedTextFields: Boolean

    /** True when an existing vehicle is edited. */
    val hasId: Boolean get() = vehicleId != null

    /** The LPR enrolment flow hides the fields it sets itself (the enrol-in-LPR switch). */
    val hideExtraFields: Boolean get() = this is LprEnrolled

    data class DefaultLprState(
        override val vehicleId: Long?,
        override val isOutlinedTextFields: Boolean,
    ) : ManageVehicleMode

    data class LprEnrolled(
        val vehicleEnrolled: Boolean,
        override val vehicleId: Long?,
        override val isOutlinedTextFields: Boolean,
    ) : ManageVehicleMode
}
