// Stand-in for com.mapbox.search.common.AsyncOperationTask (Mapbox search SDK, not served by any registry):
// a running search request that can be cancelled.
package com.mapbox.search.common

interface AsyncOperationTask {
    fun cancel()
}
