/*
 * Wraps the material3 TextButton, passing click, modifier and content through unchanged and
 * setting only the content colour, taken from the theme's primary colour.
 */
package buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.PassTheme

/** A text button in the app's primary colour. */
@Composable
fun PassTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = PassTheme.colors.primary),
        content = content
    )
}
