// Stand-in for com.mapbox.search.internal.bindgen.OpenPeriod (Mapbox search SDK, not served by any registry):
// one period a place is open.
package com.mapbox.search.internal.bindgen;

public class OpenPeriod {
}
