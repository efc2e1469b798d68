/*
 * Holds the result LiveData that subclasses feed, plus the retry rule. handleRequestRetry runs the
 * retry branch only for a server error when fewer than maxRetry retries have run; otherwise it
 * runs the failure branch.
 */
package io.parking.core.data

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import timber.log.Timber

/**
 * What the network resources share: the result, the retry of server errors, failure hooks.
 */
abstract class BaseNetworkResource<ResultType> {

    protected val result = MediatorLiveData<Resource<ResultType>>()

    private var maxRetry = 0

    /** Server errors (5xx) are retried up to [maxRetry] times. */
    open fun setupRetryMechanism(maxRetry: Int = DEFAULT_MAX_RETRY) {
        this.maxRetry = maxRetry
    }

    abstract fun onRetryCalled(retryCounter: Int)

    protected fun handleRequestRetry(
        retryCounter: Int,
        isServerError: Boolean,
        onFailure: () -> Unit,
        onRetry: () -> Unit
    ) {
        // With maxRetry 3, counters 0, 1 and 2 retry, and the failure at counter 3 goes to
        // onFailure.
        if (isServerError && retryCounter < maxRetry) {
            onRetry()
            onRetryCalled(retryCounter + 1)
        } else {
            onFailure()
        }
    }

    protected fun logEvent(context: Context?) {
        Timber.i("Retrying a request after a server error")
    }

    @MainThread
    protected fun setValue(newValue: Resource<ResultType>) {
        // Equal values are skipped, so observers are not told twice about the same state.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    open fun onFetchFailed(error: Resource.Error) {}

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    companion object {
        const val DEFAULT_MAX_RETRY = 3
    }
}
