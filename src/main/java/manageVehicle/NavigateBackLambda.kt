/*
 * Callback that sends one NavigateBack action to onAction each time it is invoked.
 */
package manageVehicle

internal class NavigateBackLambda(private val onAction: (ManageVehicleAction) -> Unit): () -> Unit {
    override fun invoke() {
        onAction(ManageVehicleAction.NavigateBack)
    }
}
