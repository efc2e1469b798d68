package app.callbacks

import annotations.CallbackMarker
import core.AnalyticsStore

@CallbackMarker
interface ResultCallbackD {
    fun accept(analyticsStore: AnalyticsStore)
}
