// Stand-in for com.mapbox.search.result.SearchResult (Mapbox search SDK, not served by any registry):
// a selected place with its position.
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchResult(
    val id: String,
    val name: String,
    val fullAddress: String?,
    val coordinate: Point,
)
