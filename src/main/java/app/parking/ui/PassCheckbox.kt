/*
 * Wraps the Material 3 Checkbox with app theme colors and a configurable size. The size is
 * supplied as the minimum interactive component size, so the checkbox's touch target follows it
 * instead of the platform default.
 */
package app.parking.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.PassTheme

/**
 * The default colors are passed to CheckboxColors by position and read PassTheme.colors, so they
 * resolve only during composition. Several slots are transparent, and the entries at alpha 0.3 are
 * dimmed forms of the divider and mid-grey colors. The size defaults to 42.dp.
 */
@Composable
fun PassCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxColors(
        PassTheme.colors.background,
        Color.Transparent,
        PassTheme.colors.divider,
        Color.Transparent,
        PassTheme.colors.divider.copy(alpha = 0.3f),
        Color.Transparent,
        Color.Transparent,
        PassTheme.colors.divider,
        PassTheme.colors.midGrey,
        PassTheme.colors.divider.copy(alpha = 0.3f),
        PassTheme.colors.midGrey.copy(alpha = 0.3f),
        Color.Transparent,
    ),
    size: Dp = 42.dp,
    interactionSource: MutableInteractionSource? = null,
) {

    // The minimum touch target of the checkbox follows the requested size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides size) {
        // The arguments follow Checkbox's own parameter order: checked, onCheckedChange, modifier,
        // enabled, colors, interactionSource. A null interactionSource is forwarded as is.
        Checkbox(checked, onCheckedChange, modifier, enabled,
        colors, interactionSource)
    }

}
