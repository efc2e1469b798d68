/*
 * Wraps three search bindgen constructors in functions with named, defaulted parameters, so
 * callers set only the fields they need. Each wrapper passes its arguments by position, so the
 * parameter order here must match the constructor's order. Swapping two parameters of the same
 * type, such as the many Boolean? flags, would still compile and would put values in the wrong
 * fields. Only createSearchOptions changes an argument, turning the page options map into a
 * HashMap; the others pass values through unchanged.
 */
package app.search

import com.mapbox.geojson.Point
import com.mapbox.search.internal.bindgen.AttributeSet
import com.mapbox.search.internal.bindgen.DisplayText
import com.mapbox.search.internal.bindgen.EvMetadata
import com.mapbox.search.internal.bindgen.EvSearchOptions
import com.mapbox.search.internal.bindgen.ExceptionalPeriod
import com.mapbox.search.internal.bindgen.Facility
import com.mapbox.search.internal.bindgen.ImageInfo
import com.mapbox.search.internal.bindgen.LonLatBBox
import com.mapbox.search.internal.bindgen.OpenHours
import com.mapbox.search.internal.bindgen.OpenMode
import com.mapbox.search.internal.bindgen.OpenPeriod
import com.mapbox.search.internal.bindgen.ParkingData
import com.mapbox.search.internal.bindgen.ParkingInfo
import com.mapbox.search.internal.bindgen.ParkingType
import com.mapbox.search.internal.bindgen.QueryType
import com.mapbox.search.internal.bindgen.ResultChildMetadata
import com.mapbox.search.internal.bindgen.ResultMetadata
import com.mapbox.search.internal.bindgen.SearchOptions

/**
 * Weekday text and timezone stay null, and the exceptional openings and closings stay empty,
 * unless supplied; mode and periods are required.
 */
internal fun createOpenHours(
    mode: OpenMode,
    periods: List<OpenPeriod>,
    weekdayText: List<String>? = null,
    timezone: String? = null,
    exceptionalOpenings: List<ExceptionalPeriod> = emptyList(),
    exceptionalClosings: List<ExceptionalPeriod> = emptyList(),
) = OpenHours(mode, periods, weekdayText, timezone, exceptionalOpenings, exceptionalClosings)

/**
 * Every parameter is optional, so a call with no arguments yields metadata that is all null except
 * for an empty extraProperties map. That default map is built anew on each call, because Kotlin
 * evaluates default expressions per call, so two results never share it unless a caller passes the
 * same map. The unusual names prioritize_approach and append_query are kept as they stand and go
 * into their positions like the rest.
 */
internal fun createResultMetadata(
    orderedIndex: Int? = null,
    orderedTitle: String? = null,
    description: String? = null,
    averageRating: Double? = null,
    fullAddress: String? = null,
    openHours: OpenHours? = null,
    mediaList: List<ImageInfo>? = null,
    thumbnailUriList: List<ImageInfo>? = null,
    primaryPhoto: String? = null,
    parking: ParkingData? = null,
    childResultsMetadata: List<ResultChildMetadata>? = null,
    extraProperties: HashMap<String, String> = HashMap(),
    findBestEntrance: Boolean? = null,
    prioritize_approach: Boolean? = null,
    experimental: Boolean? = null,
    highlightedAsPrimary: Boolean? = null,
    highlightedAsSecondaryPointOfInterest: Boolean? = null,
    canLoadChildParents: Boolean? = null,
    parentsLoaded: Boolean? = null,
    parkingType: ParkingType? = null,
    cloneable: Boolean? = null,
    parentSessionId: Boolean? = null,
    childrenSessionsIds: Boolean? = null,
    cloneAppState: Boolean? = null,
    radius: Boolean? = null,
    append_query: Boolean? = null,
    appendResults: Boolean? = null,
    regionId: String? = null,
    uniqueMetadata: String? = null,
    queryId: String? = null,
    label: String? = null,
    subtitle: String? = null,
    note: String? = null,
    returnRoutableCoordinate: Boolean? = null,
    returnAccessPoints: Boolean? = null,
    lightWeightSearchResult: Float? = null,
    fullSearchResult: Float? = null,
    evMetadata: EvMetadata? = null,
    displayableTexts: List<DisplayText>? = null,
    facilities: List<Facility>? = null,
    categoryName: String? = null,
    providerCategory: String? = null,
    categories: List<String>? = null,
    mapiParkingInfo: ParkingInfo? = null,
) = ResultMetadata(
    orderedIndex, orderedTitle, description, averageRating, fullAddress,
    openHours, mediaList, thumbnailUriList, primaryPhoto, parking, childResultsMetadata,
    extraProperties, findBestEntrance, prioritize_approach, experimental,
    highlightedAsPrimary, highlightedAsSecondaryPointOfInterest, canLoadChildParents,
    parentsLoaded, parkingType, cloneable, parentSessionId, childrenSessionsIds,
    cloneAppState, radius, append_query, appendResults,
    regionId, uniqueMetadata, queryId, label, subtitle, note,
    returnRoutableCoordinate, returnAccessPoints,
    lightWeightSearchResult, fullSearchResult, evMetadata, displayableTexts,
    facilities, categoryName, providerCategory, categories, mapiParkingInfo,
)

/**
 * Only fuzzyMatch and returnGeometry are non-null, and both are false by default; every other
 * option stays null when omitted. Arguments are passed on in order, and searchPageOptions is the
 * only value converted on the way.
 */
internal fun createSearchOptions(
    searchBias: Point? = null,
    searchCenter: Point? = null,
    searchFilterOrigin: String? = null,
    region: String? = null,
    searchArea: LonLatBBox? = null,
    boundingBox: LonLatBBox? = null,
    searchFilterRegionsList: List<String>? = null,
    searchFilterStrictlyBBoxFilter: Boolean? = null,
    preferredLanguages: List<String>? = null,
    resultsLimit: Int? = null,
    searchableResultTypes: List<QueryType>? = null,
    fuzzyMatch: Boolean = false,
    radius: Double? = null,
    offset: Int? = null,
    route: List<Point>? = null,
    attributeSetId: String? = null,
    scoreThreshold: Double? = null,
    searchPageOptions: Map<String, String>? = null,
    returnGeometry: Boolean = false,
    returnAccessPoints: Boolean? = null,
    attributeSets: List<AttributeSet>? = null,
    evSearchOptions: EvSearchOptions? = null,
) = SearchOptions(
    searchBias, searchCenter, searchFilterOrigin, region, searchArea, boundingBox,
    searchFilterRegionsList, searchFilterStrictlyBBoxFilter, preferredLanguages,
    resultsLimit, searchableResultTypes, fuzzyMatch, radius, offset, route,
    attributeSetId, scoreThreshold, searchPageOptions?.let {
        // A map that is already a HashMap, including the LinkedHashMap from mutableMapOf, is
        // passed through as the same object. Any other map, such as mapOf("a" to "b"), is copied
        // into a new HashMap, and a null map stays null through the let.
        searchPageOptions as? HashMap ?: HashMap(searchPageOptions)
    },
    returnGeometry, returnAccessPoints, attributeSets, evSearchOptions,
)
