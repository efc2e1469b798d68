package app.callbacks

import annotations.CallbackMarker
import core.MapLegendPinsAdapter

@CallbackMarker
interface ResultCallbackB {
    fun accept(adapter: MapLegendPinsAdapter)
}
