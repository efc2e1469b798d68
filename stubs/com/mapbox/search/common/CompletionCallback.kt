// Stand-in for com.mapbox.search.common.CompletionCallback (Mapbox search SDK, not served by any registry):
// told when an operation is done.
package com.mapbox.search.common

interface CompletionCallback<T> {
    fun onComplete(result: T)
    fun onError(e: Exception)
}
