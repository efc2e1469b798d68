/*
 * Returns the device location provider from the shared Mapbox location service, or null when none.
 */
package location

import com.mapbox.common.location.LocationProvider
import com.mapbox.common.location.LocationServiceFactory

object LocationProviderFactory {
    @JvmStatic
    fun getDeviceLocationProvider2(): LocationProvider? {
        return LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value
    }
}
