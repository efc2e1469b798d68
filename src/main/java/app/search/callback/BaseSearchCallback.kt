/*
 * Adapts the Mapbox suggestions listener to the app's SearchCallback, converting each SDK
 * suggestion and the response info into app types before forwarding them.
 */
package app.search.callback

import app.search.api.SearchCallback
import app.search.api.toSearchResponseInfo
import com.mapbox.search.result.SearchSuggestion as Suggestion
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchSuggestionsCallback as SearchListener
import app.search.wrapper.toSuggestionItem

open class BaseSearchCallback(
    private val callback: SearchCallback
) : SearchListener {

    override fun onError(e: Exception) {
        callback.onError(e)
    }

    /**
     * The mapping keeps the suggestion order, and an empty list is forwarded as an empty list.
     */
    override fun onSuggestions(suggestions: List<Suggestion>, responseInfo: ResponseInfo) {
        callback.onSuggestions(
            suggestions = suggestions.map { it.toSuggestionItem() },
            responseInfo = responseInfo.toSearchResponseInfo()
        )
    }
}
