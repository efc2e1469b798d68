package app.callbacks

import annotations.CallbackMarker
import core.AppPreferences

@CallbackMarker
interface ResultCallbackM {
    fun accept(appPreferences: AppPreferences)
}
