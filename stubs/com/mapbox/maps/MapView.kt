// Stand-in for com.mapbox.maps.MapView (Mapbox Maps SDK, not served by any registry): a plain View that
// owns the map's camera; it draws no map.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val mapboxMap = MapboxMap()

    fun getMapboxMap(): MapboxMap = mapboxMap
}
