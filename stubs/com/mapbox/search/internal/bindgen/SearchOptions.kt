// Stand-in for com.mapbox.search.internal.bindgen.SearchOptions (Mapbox search SDK, not served by any
// registry): the options of a request to the search engine, field for field.
package com.mapbox.search.internal.bindgen

import com.mapbox.geojson.Point

class SearchOptions(
    val searchBias: Point?,
    val searchCenter: Point?,
    val searchFilterOrigin: String?,
    val region: String?,
    val searchArea: LonLatBBox?,
    val boundingBox: LonLatBBox?,
    val searchFilterRegionsList: List<String>?,
    val searchFilterStrictlyBBoxFilter: Boolean?,
    val preferredLanguages: List<String>?,
    val resultsLimit: Int?,
    val searchableResultTypes: List<QueryType>?,
    val fuzzyMatch: Boolean,
    val radius: Double?,
    val offset: Int?,
    val route: List<Point>?,
    val attributeSetId: String?,
    val scoreThreshold: Double?,
    val searchPageOptions: HashMap<String, String>?,
    val returnGeometry: Boolean,
    val returnAccessPoints: Boolean?,
    val attributeSets: List<AttributeSet>?,
    val evSearchOptions: EvSearchOptions?,
)
