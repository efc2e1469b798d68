package manageVehicle

/**
 * state in which lpr is shown
 */
sealed interface LprState{

    /**
     * id of the vehicle if it exists
     */
    val id: Long?


    /**
     * @return true if vehicle id not null
     */
    fun hasId(): Boolean  = id != null


    /**
     * true if the text fields are drawn outlined
     */
    val isOutlinedTextFields: Boolean

    /**
     * @return true if this is the [Lpr] state
     */
    fun isLpr(): Boolean = this is Lpr

    /**
     * Only this variant carries isVehicleEnrolled, so check isLpr() and cast before reading it.
     * Either variant may still have a null id.
     */
    data class Lpr(
        val isVehicleEnrolled: Boolean,
        override val id: Long?,
        override val isOutlinedTextFields: Boolean
    ): LprState

    data class Default(
        override val id: Long?,
        override val isOutlinedTextFields: Boolean
    ): LprState


}
