// Stand-in for com.mapbox.search.result.SearchSuggestion (Mapbox search SDK, not served by any registry):
// a place offered for a typed query; selecting it gives a SearchResult.
package com.mapbox.search.result

import com.mapbox.search.RequestOptions

class SearchSuggestion(
    val id: String,
    val name: String,
    val fullAddress: String?,
    val distanceMeters: Double?,
    val requestOptions: RequestOptions,
) {
    override fun toString() = "SearchSuggestion(id=$id, name=$name, fullAddress=$fullAddress, distanceMeters=$distanceMeters)"
}
