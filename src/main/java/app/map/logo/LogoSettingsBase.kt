/*
 * Abstract base type with no members or behaviour of its own.
 */
package app.map.logo

abstract class LogoSettingsBase {
}
