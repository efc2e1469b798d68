/*
 * An immutable description of the map logo's visibility, gravity and four margins, assembled
 * through a chainable Builder.
 */
package app.map.logo

/** Where and whether the map shows its logo. */
data class LogoSettings(
    val enabled: Boolean,
    val gravity: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float,
) {
    /**
     * Starts with the logo enabled, gravity 0 and zero margins. Each setter returns the builder,
     * and build copies the current values, so one builder can produce several settings.
     */
    class Builder {
        private var enabled = true
        private var gravity = 0
        private var marginLeft = 0f
        private var marginTop = 0f
        private var marginRight = 0f
        private var marginBottom = 0f

        fun setLogoEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setMarginLeft(margin: Float) = apply { marginLeft = margin }
        fun setMarginTop(margin: Float) = apply { marginTop = margin }
        fun setMarginRight(margin: Float) = apply { marginRight = margin }
        fun setMarginBottom(margin: Float) = apply { marginBottom = margin }
        fun build() = LogoSettings(enabled, gravity, marginLeft, marginTop, marginRight, marginBottom)
    }
}
