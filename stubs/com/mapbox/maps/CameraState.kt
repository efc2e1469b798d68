// Stand-in for com.mapbox.maps.CameraState (Mapbox Maps SDK, not served by any registry):
// the map camera's current position.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraState(
    val center: Point,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)
