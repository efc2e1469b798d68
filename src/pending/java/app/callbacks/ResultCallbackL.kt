/*
 * Callback interface, tagged with CallbackMarker, that hands a ZoneComponent to its implementer.
 */
package app.callbacks

import annotations.CallbackMarker
import core.ZoneComponent

@CallbackMarker
interface ResultCallbackL {
    fun accept(zoneComponent: ZoneComponent)
}
