/*
 * Holds fixed composable lambdas: a text label for an add-vehicle button, an empty vehicles list,
 * and one vehicle item filled with placeholder values.
 */
package app.ui.lpr

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.R

// Shared composable lambdas of the vehicles list and its previews
object ComposableSingletons {

    /**
     * Puts a plus sign before the localized add-vehicle label, and as a RowScope lambda it fits
     * the Row-based content slot of a button.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "+ ${stringResource(R.string.action_add_vehicle)}"
        )
    }

    val iconButtonLambda: @Composable () -> Unit = {
        LprVehiclesList(
            vehicles = listOf(),
            errorVehicles = null,
            onAddVehicleClicked = {},
            onCheckedChange = {},
            modifier = Modifier.fillMaxWidth()
        )
    }

    val switchLambda: @Composable () -> Unit = {
        VehicleItem(
            "Test",
            false,
            true,
            {},
            {}
        )
    }
}
