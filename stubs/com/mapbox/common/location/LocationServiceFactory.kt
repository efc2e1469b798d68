// Stand-in for com.mapbox.common.location.LocationServiceFactory and LocationService (Mapbox common SDK,
// not served by any registry): hands out the device's location provider.
package com.mapbox.common.location

import com.mapbox.bindgen.Expected

object LocationServiceFactory {
    private val service = LocationService()

    @JvmStatic
    fun getOrCreate(): LocationService = service
}

class LocationService {
    private val deviceProvider = object : LocationProvider {}

    fun getDeviceLocationProvider(request: Any?): Expected<String, LocationProvider> =
        Expected(null, deviceProvider)
}
