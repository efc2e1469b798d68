/*
 * Receives a computed zoom, picks the zoom to use and moves the map camera straight to the given
 * point with options built by the view model.
 */
package app.zone.detail

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import findparking.FindParkingViewModel as FindParkingSharedViewModel

internal class SetCameraCallback(
    private val map: MapboxMap,
    private val viewModel: FindParkingSharedViewModel,
    private val point: Point,
    private val zoom: Double?,
) : (Double) -> Unit {
    override fun invoke(value: Double) {
        setCameraZoom(value)
    }

    // An explicit zoom wins over the computed one
    private fun setCameraZoom(defaultZoom: Double) {
        // Example: zoom 15.0 with a computed 13.2 uses 15.0, and a null zoom uses 13.2.
        map.setCamera(viewModel.buildCameraOptions(point, zoom ?: defaultZoom))
    }
}
