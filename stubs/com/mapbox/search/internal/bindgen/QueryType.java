// Stand-in for com.mapbox.search.internal.bindgen.QueryType (Mapbox search SDK, not served by any registry):
// a kind of place a search can return.
package com.mapbox.search.internal.bindgen;

public class QueryType {
}
