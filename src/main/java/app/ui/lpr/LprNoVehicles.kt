/*
 * Draws the empty-garage card: a shadowed column with a placeholder icon and a no-vehicles
 * message, then a divider, then a full-width add-vehicle action that calls onAddVehicleClicked
 * when tapped. Spacing and colors come from the app theme, and the caller's modifier applies only
 * to the outer column.
 */
package app.ui.lpr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.R
import app.ui.theme.PassTheme as AppTheme

@Composable
fun LprNoVehicles(
    onAddVehicleClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The shadow comes before the padding, so the 2dp elevation is drawn around the card's
        // full bounds and the 2dp padding lies inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 2.dp, clip = true)
                .padding(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(
                    vertical = AppTheme.spacing.medium,
                    horizontal = AppTheme.spacing.large
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so its contentDescription is null and screen readers
                // skip it.
                Icon(
                    painter = painterResource(id = app.ui.R.drawable.ic_graphic_placeholder_search),
                    contentDescription = null,
                    tint = AppTheme.colors.onSurface
                )
                // Weight 1f gives the message the row width left after the icon, so long text
                // wraps instead of pushing the icon out.
                Text(
                    text = stringResource(R.string.message_no_vehicles_in_garage),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = AppTheme.spacing.medium)
                )
            }

            HorizontalDivider()

            // The clickable sits on the full-width box, so the whole strip takes the tap, not just
            // the text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAddVehicleClicked() },
                contentAlignment = Alignment.Center
            ) {
                // The label is upper-cased in code, independent of locale, so the string resource
                // can stay in normal case.
                Text(
                    text = stringResource(id = app.ui.R.string.label_add_vehicle).uppercase(),
                    modifier = Modifier.padding(vertical = AppTheme.spacing.small),
                    color = AppTheme.colors.primary,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.46.sp
                    )
                )
            }
        }
    }
}
