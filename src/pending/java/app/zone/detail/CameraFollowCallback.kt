package app.zone.detail

import android.location.Location
import b7.i
import b7.s_2
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView

internal class CameraFollowCallback(
    private val mapView: MapView,
    private val fragment: FindParkingFragment,
    private val follow: Boolean,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        onLocationReceived(location)
    }

    private fun onLocationReceived(location: Location?) {
        location ?: return

        val userPoint = Point.fromLngLat(location.longitude, location.latitude)

        val cameraOptions = CameraOptions.Builder()
            .center(userPoint)
            .zoom(12.0)
            .build()

        // Animate the camera over one second
        val animationOptions = s_2.a_2()
            .apply { b(1000L) }
            .a()

        mapView.getMapboxMap().i(cameraOptions, animationOptions)

        val viewModel = fragment.findParkingViewModel
        viewModel.userLocationLiveData.postValue(location)

        if (follow) {
            viewModel.searchNearby(location)
        }
    }
}
