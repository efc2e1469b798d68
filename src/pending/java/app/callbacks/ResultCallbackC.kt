/*
 * Callback interface, tagged with CallbackMarker, that hands a SettingsComponent to its
 * implementer.
 */
package app.callbacks

import annotations.CallbackMarker
import core.SettingsComponent

@CallbackMarker
interface ResultCallbackC {
    fun accept(settingsComponent: SettingsComponent)
}
