// Stand-in for com.mapbox.search.internal.bindgen.ResultChildMetadata (Mapbox search SDK, not served by any registry):
// details of a place inside another place.
package com.mapbox.search.internal.bindgen;

public class ResultChildMetadata {
}
