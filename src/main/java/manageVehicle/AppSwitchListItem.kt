/*
 * Lays out one settings row: a toggle at the start, the label in the middle and an info button at
 * the end, all centred vertically.
 */
package manageVehicle

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.parking.ui.PassSwitch
import io.parking.core.R

/** A switch with its [headlineContent] and an info button that calls [descriptionText]. */
@Composable
fun AppSwitchListItem(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onEnableParking: (Boolean) -> Unit,
    headlineContent: String,
    descriptionText: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The toggle draws `enabled` and sends each change to `onEnableParking`, so the caller
        // holds the state.
        PassSwitch(isChecked = enabled, onCheckedChange = onEnableParking)
        // The weight gives the label all the width the toggle and button leave, which keeps the
        // button at the row's end.
        Text(headlineContent, modifier = Modifier.weight(1f))
        IconButton(onClick = descriptionText) {
            Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = null)
        }
    }
}
