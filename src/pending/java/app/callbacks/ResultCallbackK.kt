package app.callbacks

import annotations.CallbackMarker
import core.AppComponent2

@CallbackMarker
interface ResultCallbackK {
    fun accept(appComponent: AppComponent2)
}
