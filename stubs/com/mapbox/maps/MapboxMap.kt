// Stand-in for com.mapbox.maps.MapboxMap (Mapbox Maps SDK, not served by any registry): holds the camera
// of a map; no renderer behind it, a camera move takes effect at once.
package com.mapbox.maps

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.animation.MapAnimationOptions

class MapboxMap {
    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(
            cameraOptions.center ?: cameraState.center,
            cameraOptions.zoom ?: cameraState.zoom,
            cameraOptions.bearing ?: cameraState.bearing,
            cameraOptions.pitch ?: cameraState.pitch,
        )
    }

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
        setCamera(cameraOptions)
    }
}
