/*
 * Builds the app's color palette from Android color resources and hands it to Compose through a
 * composition local. A caller must provide the PassColors returned by parseColorsFromXml to
 * LocalColors before any descendant reads it.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * There is no usable default, so reading this where no provider sits above throws
 * IllegalStateException. Because it is static, providing a new value recomposes everything under
 * the provider rather than only the readers.
 */
public val LocalColors: ProvidableCompositionLocal<PassColors> = staticCompositionLocalOf<PassColors> { throw IllegalStateException("No colors provided!") }

/**
 * This must run in composition because colorResource looks colors up through the current context,
 * so results follow the active configuration, such as night-mode resources. Arguments are
 * positional, so each one must stay in the PassColors constructor slot it is meant for. The first
 * value and two later ones are fixed ARGB colors that ignore configuration, and slots that reuse
 * one resource id always match.
 */
@Composable
public fun parseColorsFromXml(): PassColors {
    return PassColors(
            Color.White,
            colorResource(id = 2131034928),
            colorResource(id = 2131034929),
            colorResource(id = 2131034137),
            colorResource(id = 2131034138),
            colorResource(id = 2131034139),
            colorResource(id = 2131034140),
            colorResource(id = 2131034920),
            colorResource(id = 2131034921),
            colorResource(id = 2131034919),
            colorResource(id = 2131034951),
            colorResource(id = 2131034952),
            colorResource(id = 2131034953),
            colorResource(id = 2131034958),
            colorResource(id = 2131034238),
            colorResource(id = 2131034239),
            colorResource(id = 2131034988),
            colorResource(id = 2131034149),
            colorResource(id = 2131034990),
            colorResource(id = 2131034150),
            colorResource(id = 2131034968),
            colorResource(id = 2131034921),
            colorResource(id = 2131034951),
            colorResource(id = 2131034928),
            colorResource(id = 2131034137),
            colorResource(id = 2131034137),
            colorResource(id = 2131034920),
            colorResource(id = 2131034251),
            colorResource(id = 2131034170),
            colorResource(id = 2131034920),
            colorResource(id = 2131034920),
            colorResource(id = 2131034170),
            colorResource(id = 2131034238),
            colorResource(id = 2131034237),
            colorResource(id = 2131034969),
            colorResource(id = 2131034193),
            colorResource(id = 2131034176),
            colorResource(id = 2131034177),
            colorResource(id = 2131034178),
            colorResource(id = 2131034179),
            colorResource(id = 2131034180),
            colorResource(id = 2131034949),
            Color(4290562254),
            Color(4286749092),
            colorResource(id = 2131034950),
            colorResource(id = 2131034940),
            colorResource(id = 2131034939),
            colorResource(id = 2131034192),
    )
}
