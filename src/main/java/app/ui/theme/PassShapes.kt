/*
 * Defines the corner-radius scale for component shapes and the composition local that carries it.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Every size is a fixed dp radius except circle, where 50 is a percent of the smaller side, so
 * squares become circles and wider boxes become pills.
 */
data class PassShapes(
    val none: RoundedCornerShape = RoundedCornerShape(0.dp),
    val xSmall: RoundedCornerShape = RoundedCornerShape(4.dp),
    val small: RoundedCornerShape = RoundedCornerShape(8.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(12.dp),
    val large: RoundedCornerShape = RoundedCornerShape(16.dp),
    val xLarge: RoundedCornerShape = RoundedCornerShape(28.dp),
    val circle: RoundedCornerShape = RoundedCornerShape(50)
)

public val LocalShapes: ProvidableCompositionLocal<PassShapes> = staticCompositionLocalOf<PassShapes> { throw IllegalStateException("No shapes provided!") }
