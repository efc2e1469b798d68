// Stand-in for com.mapbox.search.internal.bindgen.ParkingTrend (Mapbox search SDK, not served by any
// registry): how a parking place's occupancy is changing.
package com.mapbox.search.internal.bindgen;

public enum ParkingTrend {
    UNKNOWN,
    NO_CHANGE,
    INCREASING,
    DECREASING
}
