// Stand-in for com.mapbox.search.common.SearchRequestException (Mapbox search SDK, not served by any
// registry): a search request the server answered with an error code.
package com.mapbox.search.common

class SearchRequestException(message: String, val code: Int) : Exception(message)
