package io.parking.core.data

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse

/**
 * A resource backed by both the database and the network: the database is shown first, then the network
 * answer is saved into it and the database is shown again.
 *
 * Stale policy: rows older than [cachePolicy] are not loaded by [loadFromDb].
 */
abstract class NetworkBoundResource<ResultType, RequestType>(
    private val appExecutors: AppExecutors,
    val cachePolicy: CachePolicy = CachePolicy.DAY,
    private val context: Context? = null
) : BaseNetworkResource<ResultType>() {

    /** The last network answer, while its body is saved. */
    var apiResponse: ApiResponse<out RequestType?>? = null
        private set

    private val dbSource: LiveData<out ResultType?>

    init {
        setupRetryMechanism()
        result.value = Resource.loading(null)
        dbSource = loadFromDb()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(0)
            } else {
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    override fun onRetryCalled(retryCounter: Int) {
        fetchFromNetwork(retryCounter)
    }

    private fun fetchFromNetwork(retryCounter: Int) {
        val apiResponse = createCall()
        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            if (response.isSuccessful) {
                appExecutors.diskIO().execute {
                    this.apiResponse = response
                    response.body?.let { saveCallResult(it) }
                    this.apiResponse = null
                    appExecutors.mainThread().execute {
                        // we specially request a new live data, otherwise we will get immediately
                        // the last cached value, which may not be updated with the latest results
                        result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                    }
                }
            } else {
                handleRequestRetry(retryCounter, response.isServerError(), {
                    val error = Resource.Error(response.code)
                    result.addSource(dbSource) { newData ->
                        setValue(Resource.error(response.errorMessage, newData, error))
                    }
                    appExecutors.diskIO().execute { onFetchFailed(error) }
                }) {
                    logEvent(context = context)
                }
            }
        }
    }

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType): Any?

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<out ResultType?>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
