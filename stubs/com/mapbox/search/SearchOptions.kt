// Stand-in for com.mapbox.search.SearchOptions (Mapbox search SDK, not served by any registry): where to look
// (near proximity, inside boundingBox, in countries) and how many suggestions to give (limit).
package com.mapbox.search

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.search.common.IsoCountryCode

class SearchOptions(
    val proximity: Point? = null,
    val boundingBox: BoundingBox? = null,
    val countries: List<IsoCountryCode>? = null,
    val fuzzyMatch: Boolean? = null,
    val languages: List<String>? = null,
    val limit: Int? = null,
    val types: List<String>? = null,
    val requestDebounce: Int? = null,
)
