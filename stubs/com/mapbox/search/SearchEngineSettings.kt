// Stand-in for com.mapbox.search.SearchEngineSettings (Mapbox search SDK, not served by any registry):
// the settings a search engine is made with; the stand-in engine needs none.
package com.mapbox.search

class SearchEngineSettings
