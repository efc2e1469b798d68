package manageVehicle

internal class EndRentalClickLambda(
    private val onAction: (ManageVehicleAction) -> Unit,
    private val state: ManageVehicleState
): () -> Unit {
    override fun invoke() {
        onAction(
            ManageVehicleAction.Rental(
                action = RentalAction.EndRentalTime(
                    state.endRentalHour,
                    state.endRentalMinute
                )
            )
        )
    }
}
