package app.search.wrapper

import com.mapbox.search.result.SearchResult

/** A selected place as the app uses it. */
class SearchResultItem(val result: SearchResult)
