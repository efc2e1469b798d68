/*
 * Extends the suggestions adapter to also handle Mapbox selection results, wrapping each SDK
 * result in a SearchResultItem and converting the suggestion and response info as the base class
 * does.
 */
package app.search.callback

import app.search.api.SuggestionCallback
import app.search.api.toSearchResponseInfo
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion as Suggestion
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchSelectionCallback as ResultCallback
import app.search.wrapper.SearchResultItem
import app.search.wrapper.toSuggestionItem

/**
 * The same callback is also passed to the base constructor, so errors, suggestion lists and
 * selections all reach one SuggestionCallback.
 */
class SearchSuggestionCallback(
    private val callback: SuggestionCallback
) : BaseSearchCallback(callback), ResultCallback {

    override fun onResults(
        suggestion: Suggestion,
        results: List<SearchResult>,
        responseInfo: ResponseInfo
    ) {
        callback.onResults(
            suggestion = suggestion.toSuggestionItem(),
            results = results.map { SearchResultItem(it) },
            responseInfo = responseInfo.toSearchResponseInfo()
        )
    }

    /**
     * This is the single-result counterpart of onResults and uses the same conversions.
     */
    override fun onResult(
        suggestion: Suggestion,
        result: SearchResult,
        responseInfo: ResponseInfo
    ) {
        callback.onResult(
            suggestion = suggestion.toSuggestionItem(),
            result = SearchResultItem(result),
            responseInfo = responseInfo.toSearchResponseInfo()
        )
    }
}
