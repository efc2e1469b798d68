/*
 * Handles a Boolean Result: success has the executor deliver the state to the sink, and failure
 * marks the task executed and runs an error action on the callback executor.
 */
package app.search2

import app.callbacks.CallbackTarget
import app.callbacks.ResultCallbackSink
import app.results.NetworkState

internal class ResultHandler(
    private val searchExecutor: SearchExecutor,
    private val state: NetworkState,
    private val sink: ResultCallbackSink
) : (Result<Boolean>) -> Unit {
    override fun invoke(outcome: Result<Boolean>) {
        // Any success delivers, whether the Boolean is true or false.
        outcome.onSuccess {
            searchExecutor.deliverResult(state, sink)
        }.onFailure { e ->
            searchExecutor.task.markExecutedAndRunOnCallback(searchExecutor.callbackExecutor, ExceptionWrapper(e))
        }
    }

    /**
     * Holds the failure so the error can be reported later, on the callback executor.
     */
    internal class ExceptionWrapper(private val error: Throwable) : (CallbackTarget) -> Unit {
        override fun invoke(callback: CallbackTarget) {
            // Non-exception throwables are wrapped so the callback always receives an Exception
            callback.onError((error as? Exception) ?: Exception(error))
        }
    }
}
