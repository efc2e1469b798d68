/*
 * Defines the spacing scale from 2 dp to 64 dp and the composition local that carries it; reading
 * it with no provider throws.
 */
package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This marks instances as unchanging, so Compose may skip readers when an equal instance is
 * provided.
 */
@Immutable
data class PassSpacing(
    val xxSmall: Dp = 2.dp,
    val xSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val mediumSmall: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val mediumLarge: Dp = 20.dp,
    val large: Dp = 24.dp,
    val xLarge: Dp = 36.dp,
    val xxLarge: Dp = 64.dp
)

public val LocalSpacing: ProvidableCompositionLocal<PassSpacing> = staticCompositionLocalOf<PassSpacing> { throw IllegalStateException("No spacing provided!") }
