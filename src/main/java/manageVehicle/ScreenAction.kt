package manageVehicle

/**
 * Screen actions like navigating back and showing errors
 */
sealed interface ScreenAction{

    /**
     * Shows success message
     * @param stringResId - the id of the string resource to display
     */
    data class ShowSuccess(val stringResId: Int): ScreenAction

    /**
     * navigate back to main vehicle screen
     */
    data object NavigateBack: ScreenAction

    /**
     * Shows error message
     * @param stringResId - the id of the string resource to display
     */
    data class ShowError(val stringResId: Int): ScreenAction

    /**
     * handle server errors
     */
    data object HandleServerError : ScreenAction

    /**
     * hands the saved vehicle to the screen that opened this one
     * @param vehicleId - the id of the vehicle added or updated
     */
    data class VehicleSaved(val vehicleId: Long): ScreenAction

}//: ScreenAction
