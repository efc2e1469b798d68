// Stand-in for com.mapbox.search.ServiceProvider (Mapbox search SDK, not served by any registry):
// hands out the search history.
package com.mapbox.search

import com.mapbox.search.record.HistoryDataProvider

class ServiceProvider private constructor() {
    private val historyDataProvider = HistoryDataProvider()

    fun historyDataProvider(): HistoryDataProvider = historyDataProvider

    companion object {
        @JvmField
        val INSTANCE = ServiceProvider()
    }
}
