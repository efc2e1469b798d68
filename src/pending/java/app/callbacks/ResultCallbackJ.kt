/*
 * Callback interface, tagged with CallbackMarker, that hands a PaymentComponent to its
 * implementer.
 */
package app.callbacks

import annotations.CallbackMarker
import core.PaymentComponent

@CallbackMarker
interface ResultCallbackJ {
    fun accept(paymentComponent: PaymentComponent)
}
