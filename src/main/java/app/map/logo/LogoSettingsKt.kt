/*
 * Creates a Builder, applies the initializer lambda to it, then builds LogoSettings.
 */
package app.map.logo

fun buildLogoSettings(initializer: LogoSettings.Builder.() -> Unit): LogoSettings =
    LogoSettings.Builder().apply(initializer).build()
