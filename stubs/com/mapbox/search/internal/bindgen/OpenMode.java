// Stand-in for com.mapbox.search.internal.bindgen.OpenMode (Mapbox search SDK, not served by any registry):
// how a place's opening hours are given.
package com.mapbox.search.internal.bindgen;

public class OpenMode {
}
