/*
 * Draws the vehicle selection screen from an immutable LprVehiclesState and reports every user
 * choice through callbacks instead of changing state itself. While the full-screen loading flag is
 * set, only a loading container is drawn. Otherwise a scaffold with a back toolbar wraps a body
 * and a footer. The body is an empty state when there are no vehicles, or a list whose toggles
 * send ToggleVehicle actions. The footer button sends EnrollVehicles, and showTitle picks both the
 * toolbar title and the button text.
 */
package app.lpr.select

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.parking.ui.PassConstraintLayout
import app.parking.ui.PassLoadingButton
import app.ui.lpr.LprNoVehicles
import app.ui.lpr.LprVehiclesList
import app.ui.theme.PassTheme
import toolbars.PassBasicToolbar
import ui.composables.containers.LoadingContainer
import ui.composables.containers.PassScaffold

@Composable
fun LprVehiclesScreen(
    state: LprVehiclesState,
    onAction: (LprVehiclesAction) -> Unit,
    showTitle: Boolean,
    onAddVehicle: () -> Unit,
    onBackClick: () -> Unit,
) {
    val spacing = PassTheme.spacing
    val horizontalPadding = spacing.medium
    val verticalPadding = spacing.medium
    // Both values are spacing.medium, so all four sides get the same inset; the empty state
    // applies it as a modifier, while the list receives it as contentPadding.
    val paddingValues = PaddingValues(horizontalPadding, verticalPadding)
    // This branch replaces the whole scaffold, so the toolbar and its back button are not shown
    // while the flag is true.
    if (state.networkState.isFillLoadingLoading) {
        LoadingContainer()
    } else {
        PassScaffold(
            topBar = {
                PassBasicToolbar(
                    showNav = true,
                    title = if (showTitle) {
                        stringResource(2131820799)
                    } else {
                        stringResource(2131821412)
                    },
                    onNavClick = onBackClick,
                )
            },
        ) { innerPadding ->
            PassConstraintLayout(
                false,
                innerPadding,
                false,
                content = {
                    if (state.vehicles.isEmpty()) {
                        LprNoVehicles(
                            onAddVehicleClicked = onAddVehicle,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues),
                        )
                    } else {
                        // Toggling a row does not change this list directly; the checked state
                        // only changes once the caller passes in a new state with updated
                        // vehicles. errorVehicles may be null, since associatedLabelVehicles
                        // defaults to null.
                        LprVehiclesList(
                            vehicles = state.vehicles,
                            errorVehicles = state.associatedLabelVehicles,
                            onAddVehicleClicked = onAddVehicle,
                            onCheckedChange = { vehicle ->
                                onAction(LprVehiclesAction.ToggleVehicle(vehicle))
                            },
                            modifier = Modifier
                                .fillMaxSize(),
                            contentPadding = paddingValues,
                        )
                    }
                },
                footer = {
                    Box(
                        modifier = Modifier.padding(
                            horizontal = spacing.medium,
                            vertical = spacing.small,
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // This uses the same flag as the toolbar title, so the two texts always
                        // switch together.
                        val lprEnrollButtonText = if (showTitle) {
                            stringResource(2131821383)
                        } else {
                            stringResource(2131820824)
                        }
                        // The click only emits EnrollVehicles; any network work is left to whoever
                        // handles onAction.
                        PassLoadingButton(
                            buttonText = lprEnrollButtonText,
                            requiresAuth = state.hasVehiclesChanged,
                            isAuthenticated = state.networkState.isButtonLoading,
                            onClick = {
                                onAction(LprVehiclesAction.EnrollVehicles)
                            },
                        )
                    }
                },
            )
        }
    }
}
