// Stand-in for com.mapbox.maps.MapboxStyleManager (Mapbox Maps SDK, not served by any registry): the map's
// style, handed to code that applies one.
package com.mapbox.maps

open class MapboxStyleManager
