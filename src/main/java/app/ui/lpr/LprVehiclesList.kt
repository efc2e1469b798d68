/*
 * Renders a lazy list of LprVehicle rows, with an animated error banner above them and an
 * add-vehicle button below. LprVehiclesList builds one VehicleItem per vehicle and wraps the
 * caller's onCheckedChange in CheckedChangeAction and ClickAction, so tapping the checkbox or the
 * row reports the same vehicle. Check state is not held here: each row shows vehicle.isChecked, so
 * the caller must pass an updated list for a tap to appear.
 */
package app.ui.lpr

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lpr.select.LprVehicle
import app.parking.ui.horizontalSpacer
import app.ui.R
import app.parking.ui.PassCheckbox
import app.ui.theme.PassTheme as AppTheme

/**
 * A null or empty errorVehicles hides the banner, and vehicles are shown in the given order with
 * no sorting or filtering.
 */
@Composable
public fun LprVehiclesList(
    vehicles: List<LprVehicle>,
    errorVehicles: List<LprVehicle>?,
    onAddVehicleClicked: () -> Unit,
    onCheckedChange: (LprVehicle) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        // The banner item is always emitted, even when hidden, so its fixed key keeps the slot
        // stable and the expand and shrink animations can run in place. Every key, whether fixed
        // or a vehicleId, must be unique across the list, because LazyColumn rejects duplicate
        // keys.
        item(key = "error_label") {
            AnimatedVisibility(
                visible = !errorVehicles.isNullOrEmpty(),
                enter = expandVertically(tween(250), expandFrom = Alignment.Top),
                exit = shrinkVertically(tween(250), shrinkTowards = Alignment.Top)
            ) {
                // For two error vehicles titled A and B, the text is "A, B" and the count is 2,
                // which picks the plural form. While the banner hides, a null list gives an empty
                // text and a count of 0.
                ErrorLabel(
                    text = errorVehicles?.toVehicleNames().orEmpty(),
                    count = errorVehicles?.size ?: 0,
                    modifier = Modifier.padding(bottom = AppTheme.spacing.medium)
                )
            }
        }

        // CheckedChangeAction drops the checkbox's boolean, so the caller decides the new state.
        items(vehicles, key = { it.vehicleId }) { vehicle ->
            VehicleItem(
                title = vehicle.title,
                isRental = vehicle.isRental,
                isChecked = vehicle.isChecked,
                onCheckedChange = CheckedChangeAction(onCheckedChange, vehicle),
                onClick = ClickAction(onCheckedChange, vehicle)
            )
        }

        item(key = "add_vehicle") {
            // animateItem lets the button slide when vehicle rows above it are added or removed.
            Box(
                Modifier.fillMaxWidth().animateItem(),
                contentAlignment = Alignment.Center
            ) {
                TextButton(
                    onClick = onAddVehicleClicked,
                    colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)
                ) {
                    Text(stringResource(id = R.string.lpr_vehicles_add))
                }
            }
        }
    }
}

/**
 * The count only selects the plural form, and text fills the resource's format argument.
 */
@Composable
private fun ErrorLabel(
    text: String,
    count: Int,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.error.copy(alpha = 0.1f))
                .border(1.dp, AppTheme.colors.error, AppTheme.shapes.medium)
                .padding(AppTheme.spacing.medium)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_alert),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.error
            )

            horizontalSpacer(AppTheme.spacing.small)

            Text(pluralStringResource(R.plurals.lpr_vehicle_error_label, count, text))
        }
    }
}

@Composable
internal fun VehicleItem(
    title: String,
    isRental: Boolean,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.defaultMinSize(minHeight = 55.dp),
        shape = AppTheme.shapes.medium,
        color = AppTheme.colors.surface,
        shadowElevation = 3.dp
    ) {
        // The whole row is clickable, so a tap outside the checkbox still reaches onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {

            PassCheckbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(start = AppTheme.spacing.small)
            )

            // weight(1f) gives the title all remaining width, which pushes the rental badge to the
            // end of the row.
            Text(
                title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AppTheme.spacing.medium)
            )

            if (isRental) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rental_badge),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppTheme.spacing.medium),
                    tint = AppTheme.colors.accent
                )
            }
        }
    }
}

/**
 * Joins titles with the default ", " separator, and an empty list gives an empty string.
 */
private fun List<LprVehicle>.toVehicleNames(): String =
    joinToString { it.title }
