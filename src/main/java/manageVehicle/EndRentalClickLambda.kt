/*
 * Builds a no-argument callback that sends SetError wrapping an EndRentalTime built from the
 * state's end-rental hour and minute.
 */
package manageVehicle

internal class EndRentalClickLambda(
    private val onAction: (ManageVehicleAction) -> Unit,
    private val state: ManageVehicleState
): () -> Unit {
    override fun invoke() {
        onAction(
            ManageVehicleAction.SetError(
                RentalAction.EndRentalTime(
                    state.endRentalHour,
                    state.endRentalMinute
                )
            )
        )
    }
}
