// Stand-in for com.mapbox.common.location.Location (Mapbox common SDK, not served by any registry):
// a device position.
package com.mapbox.common.location

class Location(val latitude: Double, val longitude: Double)
