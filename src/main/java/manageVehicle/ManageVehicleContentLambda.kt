/*
 * Draws a medium vertical gap, then a full-width switch row driven by the state's LPR enrollment
 * flag, and sends toggles and description taps to onAction.
 */
package manageVehicle

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.parking.ui.verticalSpacer
import app.ui.theme.PassTheme as AppTheme

internal class ManageVehicleContentLambda(
    private val state: ManageVehicleState,
    private val onAction: (ManageVehicleAction) -> Unit
) {
    @Composable
    fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        verticalSpacer(
            size = AppTheme.spacing.medium
        )

        AppSwitchListItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isEnrollInLpr ?: false,
            onEnableParking = { enabled -> onAction(ManageVehicleAction.SetGatedSelected(enabled)) },
            headlineContent = stringResource(2131820823),
            descriptionText ={
                onAction(ManageVehicleAction.SetError(RentalAction.EnrollInLprInfo))
            }
        )
    }
}
