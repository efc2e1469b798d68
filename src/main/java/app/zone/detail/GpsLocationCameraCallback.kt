/*
 * On a true result, marks zone selection active and posts the map's current camera center as the
 * user location; a false result does nothing.
 */
package app.zone.detail

import android.location.Location
import android.location.LocationManager
import com.mapbox.maps.MapboxMap

internal class GpsLocationCameraCallback(
    private val fragment: FindParkingFragment,
    private val map: MapboxMap,
) : (Boolean) -> Unit {
    override fun invoke(hasLocation: Boolean) {
        if (!hasLocation) return
        fragment.findParkingViewModel.setZoneSelectionActive(true)
        // Publish the current camera center as the user location
        fragment.findParkingViewModel.getUserLocationLiveData().postValue(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = map.cameraState.center.latitude()
                longitude = map.cameraState.center.longitude()
            }
        )
    }
}
