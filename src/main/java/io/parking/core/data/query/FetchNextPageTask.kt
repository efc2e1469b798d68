/*
 * Pages through a stored query by loading the next page of item ids and appending them to the
 * saved result. The `run` method reads the `QueryResult` row for `key` and `query`, calls
 * `fetchData` with its stored `next` offset, and merges the ids from `getIds` after the existing
 * ones. It then works out a new offset and writes the row together with `saveData` in one
 * transaction. The outcome is posted to `taskStatus`. Subclasses supply the network call, the id
 * extraction and the item storage.
 */
package io.parking.core.data.query

import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.db.ParkingDb
import java.io.IOException
import retrofit2.Response

abstract class FetchNextPageTask<ResponseType>(
    val key: String,
    val query: String,
    val db: ParkingDb
) : Runnable {

    /**
     * Gets null when no row is stored, `success(true)` when more pages remain, `success(false)`
     * when done, and an error carrying the message when the request fails.
     */
    val taskStatus = MutableLiveData<Resource<Boolean>>()

    abstract fun getIds(data: ResponseType): List<Long>

    @Throws(IOException::class)
    abstract fun fetchData( next: Int?): Response<ResponseType>

    abstract fun saveData(data: ResponseType)

    override fun run() {
        val queryResult = db.queryDao().getQueryResult(key, query)
        if (queryResult == null) {
            taskStatus.postValue(null)
        } else if(queryResult.next == null) {
            taskStatus.postValue(Resource.success(false))
        } else {
            try {
                val response = fetchData(queryResult.next)
                if (response.isSuccessful) {
                    val itemIds = arrayListOf<Long>()
                    // Existing ids go in first so the new page lands after them in order.
                    queryResult.itemIds?.also { itemIds.addAll(it) }

                    val existingIdSize = itemIds.size

                    val ids = response.body()?.let { getIds(it) }
                    if(!ids.isNullOrEmpty()) {
                        itemIds.addAll(ids)
                    }

                    val newIdSize = itemIds.size

                    val totalCount = queryResult.totalCount

                    // Next page offset: current size while new ids keep arriving, 0 to restart, null when complete
                    val nextPage = if (totalCount != null && itemIds.size < totalCount) {
                        // Example: 20 stored ids, a total count of 50 and a page of 20 give 40
                        // ids, so the next offset is 40. An empty page resets it to 0.
                        if(ids.isNullOrEmpty() || existingIdSize >= newIdSize) {
                            0
                        } else {
                            itemIds.size
                        }
                    } else {
                        // This case also covers a null `totalCount`, so an unknown total ends
                        // paging.
                        null
                    }

                    val result = QueryResult(key, query, itemIds, totalCount, nextPage)

                    // The id list and the page's items are written together, so the stored ids
                    // never run ahead of the saved items.
                    db.runInTransaction {
                        db.queryDao().insert(result)
                        response.body()?.also { saveData(it) }
                    }

                    taskStatus.postValue(Resource.success(nextPage != null))
                } else {
                    taskStatus.postValue(Resource.error(response.message(), true, null))
                }
            } catch (e: IOException) {
                taskStatus.postValue(Resource.error(e.message, true, null))
            }
        }
    }
}
