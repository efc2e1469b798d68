package plugin

import com.mapbox.maps.MapboxStyleManager

/** A map part told when the map's style is applied. */
interface MapStyleAware {
    fun applyStyle(style: MapboxStyleManager)
}
