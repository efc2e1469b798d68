/*
 * Shows an AppCompat SwitchCompat inside Compose through AndroidView. The factory builds the view
 * once with its first state, listener and tints, and update writes checked, enabled and tints
 * again on each recomposition. createSwitchColors turns four Compose colors into a ColorStateList
 * keyed by checked and enabled state, which gives the default thumb and track tints from
 * ManageVehicleMode.colors.
 */
package app.parking.ui

import android.content.res.ColorStateList
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.PassTheme as ManageVehicleMode

/**
 * The default disabled tints are the enabled colors at lower alpha. The unchecked track reuses
 * uncheckedThumb at 0.3 alpha, or 0.15 when disabled.
 */
@Composable
fun PassSwitch(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    thumbColor: ColorStateList = createSwitchColors(
        checkedColor = ManageVehicleMode.colors.checkedThumb,
        uncheckedColor = ManageVehicleMode.colors.uncheckedThumb,
        checkedDisabledColor = ManageVehicleMode.colors.checkedThumb.copy(alpha = 0.3f),
        uncheckedDisabledColor = ManageVehicleMode.colors.uncheckedThumb.copy(alpha = 0.3f)
    ),
    trackColor: ColorStateList = createSwitchColors(
        checkedColor = ManageVehicleMode.colors.checkedTrack,
        uncheckedColor = ManageVehicleMode.colors.uncheckedThumb.copy(alpha = 0.3f),
        checkedDisabledColor = ManageVehicleMode.colors.checkedTrack.copy(alpha = 0.3f),
        uncheckedDisabledColor = ManageVehicleMode.colors.uncheckedThumb.copy(alpha = 0.15f)
    )
) {
    // The listener is set only once, in factory. Reading through this state lets it call the
    // newest onCheckedChange rather than the lambda from the first composition.
    val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)
    AndroidView(
        factory = { context ->
            SwitchCompat(context).apply {
                this.isChecked = isChecked
                this.isEnabled = isEnabled

                // The listener is attached after isChecked is first set, so that first assignment
                // does not call onCheckedChange.
                setOnCheckedChangeListener { _, isChecked ->
                    currentOnCheckedChange(isChecked)
                }

                this.thumbTintList = thumbColor
                this.trackTintList = trackColor

                // Both the TextView pair and the View pair are set to zero, because each keeps its
                // own minimum. This lets the switch measure to its content.
                minWidth = 0
                minHeight = 0
                minimumHeight = 0
                minimumWidth = 0
            }
        },
        update = { switch ->
            switch.isChecked = isChecked
            switch.isEnabled = isEnabled
            switch.thumbTintList = thumbColor
            switch.trackTintList = trackColor
        },
        modifier = modifier
    )
}

// Colors in state order: checked, unchecked, checked disabled, unchecked disabled.
fun createSwitchColors(
    checkedColor: Color,
    uncheckedColor: Color,
    checkedDisabledColor: Color,
    uncheckedDisabledColor: Color
): ColorStateList {
    // Every row names both checked and enabled, and a negative value means the state must be
    // absent. So exactly one row matches each view state. For example, a checked but disabled
    // switch fails rows one and two and gets checkedDisabledColor from row three.
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled)
        ),
        intArrayOf(
            checkedColor.toArgb(),
            uncheckedColor.toArgb(),
            checkedDisabledColor.toArgb(),
            uncheckedDisabledColor.toArgb()
        )
    )
}
