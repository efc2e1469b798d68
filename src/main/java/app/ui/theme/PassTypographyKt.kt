/*
 * Defines the base text style that all app styles copy, and the composition local that carries
 * PassTypography.
 */
package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/**
 * Font padding is turned off for every style copied from this one.
 */
val DefaultTypography: TextStyle = TextStyle(platformStyle = PlatformTextStyle(false))
val LocalPassTypography: ProvidableCompositionLocal<PassTypography> =
    staticCompositionLocalOf { throw IllegalStateException("No typography provided!") }
