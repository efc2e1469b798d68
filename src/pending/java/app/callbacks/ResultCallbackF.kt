package app.callbacks

import annotations.CallbackMarker
import core.ExtraInfoBinding

@CallbackMarker
interface ResultCallbackF {
    fun accept(extraInfoBinding: ExtraInfoBinding)
}
