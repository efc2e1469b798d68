package app.search.api

import com.mapbox.search.ResponseInfo

/** The query a search answer belongs to. */
data class SearchResponseInfo(val query: String)

fun ResponseInfo.toSearchResponseInfo() = SearchResponseInfo(requestOptions.query)
