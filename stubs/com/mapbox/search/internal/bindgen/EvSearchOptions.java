// Stand-in for com.mapbox.search.internal.bindgen.EvSearchOptions (Mapbox search SDK, not served by any registry):
// charging-station filters of a search.
package com.mapbox.search.internal.bindgen;

public class EvSearchOptions {
}
