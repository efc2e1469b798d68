// Stand-in for com.mapbox.search.internal.bindgen.EvMetadata (Mapbox search SDK, not served by any registry):
// charging-station details of a search result.
package com.mapbox.search.internal.bindgen;

public class EvMetadata {
}
