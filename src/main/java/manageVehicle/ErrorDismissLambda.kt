/*
 * Callback that clears the current rental action by sending SetError with RentalAction.None.
 */
package manageVehicle

internal class ErrorDismissLambda(private val onAction: (ManageVehicleAction) -> Unit): () -> Unit {
    override fun invoke() {
        onAction(ManageVehicleAction.SetError(RentalAction.None))
    }
}
