package app.search.api

import app.search.wrapper.SuggestionItem

/** Receives the place suggestions for a typed query, or the error. */
interface SearchCallback {
    fun onSuggestions(suggestions: List<SuggestionItem>, responseInfo: SearchResponseInfo)
    fun onError(e: Exception)
}
