// Stand-in for com.mapbox.search.SearchEngine (Mapbox search SDK, not served by any registry): place search
// over a small in-memory list of places around the app's parking zones. A query matches a place when every
// word of it appears in the place's name or address; suggestions are kept to the requested countries,
// ordered by distance from the proximity point when there is one, and cut to the limit. Answers arrive on
// the main thread, as the real engine's do.
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SearchEngine private constructor() {

    /**
     * Answers only from the fixed PLACES list in this stub, with no network request. Mapbox's
     * engine instead sends the query to its search service.
     */
    fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        val requestOptions = RequestOptions(query, options)
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val countries = options.countries?.map { it.code.lowercase() }
        val suggestions = PLACES
            .filter { place -> countries == null || place.countryCode in countries }
            .filter { place -> words.isNotEmpty() && words.all { it in place.searchText } }
            .map { place -> place to options.proximity?.let { distanceMeters(it, place.point) } }
            .sortedBy { (_, distance) -> distance ?: 0.0 }
            .take(options.limit ?: DEFAULT_LIMIT)
            .map { (place, distance) -> SearchSuggestion(place.id, place.name, place.address, distance, requestOptions) }
        return post { callback.onSuggestions(suggestions, ResponseInfo(requestOptions)) }
    }

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask {
        val place = PLACES.first { it.id == suggestion.id }
        val result = SearchResult(place.id, place.name, place.address, place.point)
        ServiceProvider.INSTANCE.historyDataProvider().add(result)
        return post { callback.onResult(suggestion, result, ResponseInfo(suggestion.requestOptions)) }
    }

    private fun post(answer: () -> Unit): AsyncOperationTask {
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable(answer)
        handler.post(runnable)
        return object : AsyncOperationTask {
            override fun cancel() = handler.removeCallbacks(runnable)
        }
    }

    private class Place(val id: String, val name: String, val address: String, val countryCode: String, val point: Point) {
        val searchText = "$name $address".lowercase()
    }

    companion object {
        private const val DEFAULT_LIMIT = 10
        private const val EARTH_RADIUS_METERS = 6371008.8

        private val PLACES = listOf(
            Place("place.1", "Raleigh Convention Center", "500 S Salisbury St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6398, 35.7727)),
            Place("place.2", "City Market", "300 Blake St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6355, 35.7763)),
            Place("place.3", "Moore Square", "200 S Blount St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6368, 35.7766)),
            Place("place.4", "North Carolina State Capitol", "1 E Edenton St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6391, 35.7804)),
            Place("place.5", "Fayetteville Street", "Fayetteville St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6386, 35.7772)),
            Place("place.6", "Glenwood South", "500 Glenwood Ave, Raleigh, NC 27603", "us", Point.fromLngLat(-78.6453, 35.7860)),
            Place("place.7", "Raleigh Union Station", "510 W Martin St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6466, 35.7767)),
            Place("place.8", "Red Hat Amphitheater", "500 S McDowell St, Raleigh, NC 27601", "us", Point.fromLngLat(-78.6425, 35.7737)),
            Place("place.9", "Raleigh", "Raleigh, North Carolina, United States", "us", Point.fromLngLat(-78.6382, 35.7796)),
            Place("place.10", "Durham", "Durham, North Carolina, United States", "us", Point.fromLngLat(-78.8986, 35.9940)),
            Place("place.11", "Cary", "Cary, North Carolina, United States", "us", Point.fromLngLat(-78.7811, 35.7915)),
            Place("place.12", "Toronto", "Toronto, Ontario, Canada", "ca", Point.fromLngLat(-79.3832, 43.6532)),
        )

        /** Great-circle distance between two points. */
        private fun distanceMeters(from: Point, to: Point): Double {
            val lat1 = Math.toRadians(from.latitude())
            val lat2 = Math.toRadians(to.latitude())
            val dLat = lat2 - lat1
            val dLng = Math.toRadians(to.longitude() - from.longitude())
            val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * EARTH_RADIUS_METERS * asin(sqrt(h))
        }

        /**
         * In this stub, settings is ignored and each call returns a new engine over the same fixed
         * list. Mapbox's createSearchEngine configures the engine from these settings.
         */
        @JvmStatic
        fun createSearchEngine(settings: SearchEngineSettings): SearchEngine = SearchEngine()
    }
}
