/*
 * Draws a full-width rounded button that shows a text label normally and a white progress spinner
 * in place of the label while the isAuthenticated flag is true. One flag drives three things at
 * once: it turns on the spinner, it disables clicks, and it swaps in disabled colors equal to the
 * enabled ones so the button does not fade while busy.
 */
package app.parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.PassTheme as AppTheme

@Composable
fun PassLoadingButton(
    buttonText: String = "",
    requiresAuth: Boolean = true,
    isAuthenticated: Boolean = false,
    buttonContentPadding: PaddingValues = PaddingValues(vertical = 8.dp),
    buttonColors: ButtonColors =
        ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary,
            contentColor = Color.White,
            disabledContainerColor = AppTheme.colors.disabled,
            disabledContentColor = AppTheme.colors.textSecondary,
        ),
    onClick: () -> Unit,
) {
    // While loading the button is disabled but keeps its normal colors
    val adjustedButtonColors = if (isAuthenticated) buttonColors.copy(
        disabledContainerColor = buttonColors.containerColor,
        disabledContentColor = buttonColors.contentColor,
    ) else buttonColors

    // The padding parameter goes on the outer modifier, so it adds space around the button rather
    // than inside it. Clicks work only when requiresAuth is true and isAuthenticated is false.
    // With requiresAuth false and isAuthenticated false, the button is disabled, uses the disabled
    // colors and still shows its text.
    Button(
        onClick = onClick,
        modifier = Modifier.padding(buttonContentPadding).fillMaxWidth(),
        enabled = !isAuthenticated && requiresAuth,
        shape = RoundedCornerShape(8.dp),
        colors = adjustedButtonColors,
    ) {
        // For example, requiresAuth true and isAuthenticated true gives a disabled button in full
        // primary color with a 24dp spinner and no text.
        if(isAuthenticated) {
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .size(24.dp),
                color =
                    Color.White,
            )
        } else {
            Text(
                text = buttonText,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
