/*
 * Callback action that holds a search failure and reports it to whichever CallbackTarget it is run
 * with.
 */
package app.search2

import app.callbacks.CallbackTarget
import com.mapbox.search.common.SearchRequestException

internal class ErrorNotifier(private val error: SearchRequestException) : (CallbackTarget) -> Unit {
    override fun invoke(callback: CallbackTarget) {
        callback.onError(error)
    }
}
