// Stand-in for com.mapbox.search.record.HistoryDataProvider (Mapbox search SDK, not served by any registry):
// the places selected from search suggestions, kept in memory; clear() forgets them.
package com.mapbox.search.record

import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.common.CompletionCallback
import com.mapbox.search.result.SearchResult

class HistoryDataProvider internal constructor() {
    private val records = mutableListOf<SearchResult>()

    internal fun add(result: SearchResult) {
        records.add(result)
    }

    fun clear(callback: CompletionCallback<Unit>): AsyncOperationTask {
        records.clear()
        callback.onComplete(Unit)
        return object : AsyncOperationTask {
            override fun cancel() {}
        }
    }
}
