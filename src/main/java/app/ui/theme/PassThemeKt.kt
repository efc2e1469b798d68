/*
 * Wraps Compose content in a Material 3 theme built from colors parsed from XML, and provides the
 * app's typography, spacing, colors, shapes and text selection colors through composition locals.
 * Content read from those locals must run inside PassTheme.
 */
package app.ui.theme

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun PassTheme(content: @Composable () -> Unit){
    val colors = parseColorsFromXml()
    // Selection handles use the primary color, and the selection background uses primary at 30%
    // alpha.
    val textStyle = TextSelectionColors(colors.primary,colors.primary.copy(alpha=0.3f))
    val typography = PassTypography()
    // Containers use tinted primary, 30% or 10% alpha, and surface containers use onPrimary.
    MaterialTheme(
        lightColorScheme(primary = colors.primary, primaryContainer = colors.primary.copy(alpha = 0.3f), tertiaryContainer = colors.primary.copy(alpha = 0.3f), surfaceContainer = colors.onPrimary, surfaceContainerHigh = colors.onPrimary, surfaceContainerHighest = colors.primary.copy(alpha = 0.1f))
    ) {
        CompositionLocalProvider(
            *arrayOf(
                LocalPassTypography provides typography,
                LocalSpacing provides PassSpacing(),
                LocalColors provides colors,
                LocalShapes provides PassShapes(),
                LocalTextSelectionColors provides textStyle,
                LocalTextStyle provides typography.regularText
            ),
            content = content
        )
    }
}
