/*
 * Hosts the find parking map with child sheets for nearby zones and zone detail, all driven by the
 * shared find parking view model. onViewCreated forwards zone results back into the view model and
 * adds the nearby zones sheet on first creation. It also watches the screen state and the selected
 * zone to open the detail sheet. Finally it reports location permission and services, and moves
 * the camera when location is ready.
 */
package app.zone.detail

import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.getSystemService
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.location.permission.LocationPermissionHelper
import app.navigation.Navigator
import app.session.order.isNetworkLocationEnabled
import com.mapbox.maps.MapView
import io.parking.core.R
import findparking.FindParkingViewModel as FindParkingSharedViewModel
import javax.inject.Inject

/**
 * The find parking page: the map, centred on the user, with the nearby zones sheet under it. The zones
 * found around the map centre feed the sheet.
 */
class FindParkingFragment : BaseFragment() {
    @Inject
    lateinit var findParkingViewModel: FindParkingSharedViewModel
    @Inject
    lateinit var navigator: Navigator

    private lateinit var mapView: MapView

    override fun getScreenName() = "find_parking"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.find_parking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.map_view)
        findParkingViewModel.setNearbyLoaded(true)
        // Observed with viewLifecycleOwner, so forwarding stops when the view is destroyed and
        // starts again with a new view.
        findParkingViewModel.getZoneResults().observe(viewLifecycleOwner) { findParkingViewModel.setNearbyZones(it) }
        // After recreation, the child fragment manager restores the sheet it already holds, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            navigator.showNearbyZones(childFragmentManager, view.findViewById(R.id.nearby_zones_container))
        }
        findParkingViewModel.getScreenStateLiveData().observe(viewLifecycleOwner, zoneDetailObserver)
        findParkingViewModel.getSelectedZone().observe(viewLifecycleOwner, zoneDetailObserver)
        followUserLocation()
    }

    /** Opens the selected zone's detail sheet over the list once a zone is picked. */
    private val zoneDetailObserver = Observer<Any?> {
        if (findParkingViewModel.getScreenStateLiveData().value == FindParkingSharedViewModel.ScreenState.SHOW_ZONE_DETAILS_BOTTOM_SHEET &&
            findParkingViewModel.getSelectedZone().value != null &&
            childFragmentManager.findFragmentByTag("ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT") == null
        ) {
            navigator.showZoneDetail(childFragmentManager, requireView().findViewById(R.id.zone_detail_container))
        }
    }

    /** Centres the map on the last known position and searches around it, when location is allowed and on. */
    private fun followUserLocation() {
        val context = requireContext()
        findParkingViewModel.setPermissionGranted(
            LocationPermissionHelper.hasLocationPermission(context),
            FindParkingSharedViewModel.LocationComponent.PERMISSION
        )
        findParkingViewModel.setPermissionGranted(
            context.isNetworkLocationEnabled,
            FindParkingSharedViewModel.LocationComponent.SERVICES
        )
        // The camera moves only if the ready value is already true at this point.
        // getLastKnownLocation may return null, and that value is passed on unchanged.
        if (findParkingViewModel.getLocationReady().value == true) {
            val location = context.getSystemService<LocationManager>()
                ?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            CameraFollowCallback(mapView, this, true).invoke(location)
            findParkingViewModel.setCameraState(mapView.getMapboxMap().cameraState)
        }
    }
}
