package app.zone.detail

import com.mapbox.search.common.CompletionCallback

/** Told when the search history has been cleared after new suggestions came in; nothing more to do. */
internal class ClearSuggestionsCallback(private val fragment: NearbyZonesFragment) : CompletionCallback<Unit> {
    override fun onComplete(result: Unit) {}

    override fun onError(e: Exception) {}
}
