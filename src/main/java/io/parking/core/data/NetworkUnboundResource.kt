/*
 * Runs a network request with no local cache and publishes its outcome as a Resource through the
 * inherited result. Each attempt posts loading, starts createCall and takes one response. A
 * successful body goes to saveCallResult on the disk executor, then success is posted on the main
 * executor. Failed responses go to the inherited retry handling, whose error callback posts an
 * error and passes it to onFetchFailed.
 */
package io.parking.core.data

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse
import logging.Logger

/**
 *   A generic class that can provide a resource backed by both the network while it is not
 *   cached locally.
 *
 * Stale policy: No cache
 */
abstract class NetworkUnboundResource<ResultType>(
    private val appExecutors: AppExecutors, private val context: Context? = null
) : BaseNetworkResource<ResultType>() {

    /**
     * Runs inside the superclass constructor, so createCall executes before any subclass property
     * initialisers; overrides must not depend on subclass state.
     */
    init {
        setup(true)
    }

    /**
     * Retries pass false, so the retry mechanism is installed only once, on construction.
     */
    override fun onRetryCalled(retryCounter: Int) {
        setup(false, retryCounter)
    }

    private fun setup(shouldSetupRetry: Boolean, retryCounter: Int = 0) {
        if (shouldSetupRetry) {
            setupRetryMechanism()
        }
        result.value = Resource.loading(null)
        fetchFromNetwork(retryCounter)
    }

    private fun fetchFromNetwork(retryCounter: Int) {
        val apiResponse = createCall()
        // The source is removed on its first emission, so each attempt handles exactly one
        // response.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            response?.let {
                val processedResponse = processResponse(it)
                if (it.isSuccessful) {
                    appExecutors.diskIO().execute {
                        // A null body skips saving yet still posts success with null data.
                        if (processedResponse != null) {
                            try {
                                saveCallResult(processedResponse)
                            } catch (e: Exception) {
                                Logger.error("NetworkUnboundResource error in fetchFromNetwork.\n Code: ${it.code} \n ErrorMessage: ${e.message} \n Body: ${it.body}")
                                val resource = Resource.error(
                                    e.message, data = processedResponse, error = Resource.Error(500)
                                )
                                appExecutors.mainThread().execute {
                                    setValue(resource)
                                    result.value?.error?.let{
                                        appExecutors.diskIO().execute { onFetchFailed(it) }
                                    }
                                }
                                // Returning here stops the success post below, leaving the 500
                                // error as the final value.
                                return@execute
                            }
                        }
                        appExecutors.mainThread().execute {
                            setValue(Resource.success(data = processedResponse))
                        }
                    }
                } else {
                    // The server-error flag is passed through; handleRequestRetry decides when the
                    // error-posting lambda or the logging lambda runs.
                    handleRequestRetry(retryCounter, it.isServerError(), {
                        setValue(
                            Resource.error(
                                it.errorMessage,
                                processedResponse,
                                Resource.Error(it.code)
                            )
                        )
                        result.value?.error?.let{
                            appExecutors.diskIO().execute { onFetchFailed(it) }
                        }
                    }) {
                        logEvent(context = context)
                    }
                }
            }
        }
    }

    @WorkerThread
    private fun processResponse(response: ApiResponse<ResultType>) = response.body

    @WorkerThread
    open fun saveCallResult(item: ResultType) {
    }

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<ResultType>>

}
