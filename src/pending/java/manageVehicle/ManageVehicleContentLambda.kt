package manageVehicle

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.verticalSpacer
import theme.AppTheme

internal class ManageVehicleContentLambda(
    private val state: ManageVehicleState,
    private val onAction: (ManageVehicleAction) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        verticalSpacer(
            height =  AppTheme.appDimensions.dimen_16dp
        )

        AppSwitchListItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.enrollInLpr ?: false,
            onEnableParking = { enabled -> onAction(ManageVehicleAction.ToggleSwitch(enabled)) },
            headlineContent = stringResource(2131820823),
            descriptionText ={
                onAction(ManageVehicleAction.Rental(action = RentalAction.EnrollInLprInfo ))
            }
        )
    }
}
