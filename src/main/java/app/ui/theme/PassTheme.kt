package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Contains functions to access the current theme values provided at the call site's position in the
 * hierarchy.
 */
public object PassTheme {

    public val colors: PassColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    public val shapes: PassShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    public val spacing: PassSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalSpacing.current

    public val typography: PassTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalPassTypography.current
}
