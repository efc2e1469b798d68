/*
 * Callback interface, tagged with CallbackMarker, that hands a LoginComponent to its implementer.
 */
package app.callbacks

import annotations.CallbackMarker
import core.LoginComponent

@CallbackMarker
interface ResultCallbackE {
    fun accept(loginComponent: LoginComponent)
}
