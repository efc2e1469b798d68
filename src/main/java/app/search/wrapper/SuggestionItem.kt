package app.search.wrapper

import com.mapbox.search.result.SearchSuggestion

/** A place suggestion as the app shows it. */
data class SuggestionItem(val id: String, val name: String, val address: String?, val distanceMeters: Double?)

fun SearchSuggestion.toSuggestionItem() = SuggestionItem(id, name, fullAddress, distanceMeters)
