// Stand-in for com.mapbox.maps.QueriedFeature (Mapbox Maps SDK, not served by any registry): a map feature
// found under a tap.
package com.mapbox.maps

import com.mapbox.geojson.Feature

class QueriedFeature(val feature: Feature)
