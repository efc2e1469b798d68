/*
 * Single-method callback interface that hands an ExtraInfoBinding to its implementer.
 */
package app.callbacks

import app.ui.binding.ExtraInfoBinding

interface ResultCallbackF {
    fun accept(extraInfoBinding: ExtraInfoBinding)
}
