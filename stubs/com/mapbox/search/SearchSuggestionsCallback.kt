// Stand-in for com.mapbox.search.SearchSuggestionsCallback and SearchSelectionCallback (Mapbox search SDK,
// not served by any registry): receivers of suggestions and of the result of selecting one.
package com.mapbox.search

import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

interface SearchSuggestionsCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchSelectionCallback : SearchSuggestionsCallback {
    fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo)
    fun onResults(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
}
