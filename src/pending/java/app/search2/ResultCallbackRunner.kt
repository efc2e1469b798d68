/*
 * Callback action that passes the executor's request, the results and the sink to a
 * ResultCallbackTarget; a target of any other type makes the cast throw.
 */
package app.search2

import app.callbacks.CallbackTarget
import app.callbacks.ResultCallbackSink
import app.callbacks.ResultCallbackTarget
import app.results.NetworkState

internal class ResultCallbackRunner(
    private val searchExecutor: SearchExecutor,
    private val results: List<NetworkState>,
    private val sink: ResultCallbackSink
) : (CallbackTarget) -> Unit {
    override fun invoke(callback: CallbackTarget) {
        (callback as ResultCallbackTarget).onSuccess(searchExecutor.request, results, sink)
    }
}
