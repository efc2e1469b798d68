// Stand-in for com.mapbox.search.internal.bindgen.ExceptionalPeriod (Mapbox search SDK, not served by any registry):
// an opening or closing outside the regular hours.
package com.mapbox.search.internal.bindgen;

public class ExceptionalPeriod {
}
