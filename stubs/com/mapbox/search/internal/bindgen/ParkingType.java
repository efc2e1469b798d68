// Stand-in for com.mapbox.search.internal.bindgen.ParkingType (Mapbox search SDK, not served by any registry):
// the kind of a parking place.
package com.mapbox.search.internal.bindgen;

public class ParkingType {
}
