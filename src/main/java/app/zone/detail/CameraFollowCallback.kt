/*
 * Moves the map camera to each non-null location it receives and shares that location with the
 * find-parking view model. The ease starts first. The fix is then posted to the user-location
 * LiveData, and a nearby search follows only when follow is set.
 */
package app.zone.detail

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions

internal class CameraFollowCallback(
    private val mapView: MapView,
    private val fragment: FindParkingFragment,
    private val follow: Boolean,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        onLocationReceived(location)
    }

    private fun onLocationReceived(location: Location?) {
        // A null fix returns early, so no camera move, post or search happens.
        location ?: return

        val userPoint = Point.fromLngLat(location.longitude, location.latitude)

        val cameraOptions = CameraOptions.Builder()
            .center(userPoint)
            .zoom(12.0)
            .build()

        // Animate the camera over one second
        val animationOptions = MapAnimationOptions.Builder()
            .apply { duration(1000L) }
            .build()

        mapView.getMapboxMap().easeTo(cameraOptions, animationOptions)

        val viewModel = fragment.findParkingViewModel
        viewModel.getUserLocationLiveData().postValue(location)

        if (follow) {
            viewModel.searchNearby(location)
        }
    }
}
