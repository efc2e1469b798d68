// Stand-in for com.mapbox.common.location.LocationProvider (Mapbox common SDK, not served by any registry):
// a source of device positions.
package com.mapbox.common.location

interface LocationProvider
