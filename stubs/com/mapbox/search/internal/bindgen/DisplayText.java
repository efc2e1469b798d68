// Stand-in for com.mapbox.search.internal.bindgen.DisplayText (Mapbox search SDK, not served by any registry):
// a text shown with a search result.
package com.mapbox.search.internal.bindgen;

public class DisplayText {
}
