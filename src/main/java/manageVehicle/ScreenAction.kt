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

}//: ScreenAction
