// Stand-in for com.mapbox.search.internal.bindgen.ParkingInfo (Mapbox search SDK, not served by any registry):
// parking details of a place from the map data.
package com.mapbox.search.internal.bindgen;

public class ParkingInfo {
}
