/*
 * Callback interface, tagged with CallbackMarker, that hands a ReceiptComponent to its
 * implementer.
 */
package app.callbacks

import annotations.CallbackMarker
import core.ReceiptComponent

@CallbackMarker
interface ResultCallbackI {
    fun accept(receiptComponent: ReceiptComponent)
}
