package app.callbacks

import annotations.CallbackMarker
import core.NetworkState

@CallbackMarker
interface ResultCallbackH {
    fun accept(networkState: NetworkState)
}
