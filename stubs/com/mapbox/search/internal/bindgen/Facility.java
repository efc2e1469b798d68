// Stand-in for com.mapbox.search.internal.bindgen.Facility (Mapbox search SDK, not served by any registry):
// a facility a place offers.
package com.mapbox.search.internal.bindgen;

public class Facility {
}
