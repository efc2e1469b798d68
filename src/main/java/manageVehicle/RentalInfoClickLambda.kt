/*
 * Callback that sends SetError with an EndRentalDate seeded from the state's endRentalDate, which
 * may be null.
 */
package manageVehicle

internal class RentalInfoClickLambda(
    private val onAction: (ManageVehicleAction) -> Unit,
    private val state: ManageVehicleState
): () -> Unit {
    override fun invoke() {
       onAction(ManageVehicleAction.SetError(RentalAction.EndRentalDate(initial = state.endRentalDate)))
    }
}
