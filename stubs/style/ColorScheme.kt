// Stands in for the colour scheme of the Mastercard Sonic SDK (not served by any registry): the background
// the sonic animation is drawn on, numbered as the SonicView's colorScheme attribute gives it.
package style

enum class ColorScheme(val color: Int) {
    BLACK(0),
    WHITE(1)
}
