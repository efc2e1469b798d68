package app.callbacks

import annotations.CallbackMarker
import core.AppComponent

@CallbackMarker
interface ResultCallbackA {
    fun accept(appComponent: AppComponent)
}
