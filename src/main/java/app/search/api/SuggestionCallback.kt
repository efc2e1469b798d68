package app.search.api

import app.search.wrapper.SearchResultItem
import app.search.wrapper.SuggestionItem

/** Receives suggestions and, once one is selected, the place (or places) it stands for. */
interface SuggestionCallback : SearchCallback {
    fun onResult(suggestion: SuggestionItem, result: SearchResultItem, responseInfo: SearchResponseInfo)
    fun onResults(suggestion: SuggestionItem, results: List<SearchResultItem>, responseInfo: SearchResponseInfo)
}
