// Stand-in for com.mapbox.search.internal.bindgen.ParkingData (Mapbox search SDK, not served by any registry):
// parking capacity details of a place.
package com.mapbox.search.internal.bindgen;

public class ParkingData {
}
