/*
 * Adapts an optional location provider and an optional viewport callback to the search
 * LocationProvider interface; a missing source yields null for that value.
 */
package location

import com.mapbox.geojson.Point
import com.mapbox.search.internal.bindgen.LocationProvider
import com.mapbox.search.internal.bindgen.LonLatBBox

internal class ViewportLocationProvider(
    private val locationProvider: LocationProvider?,
    private val viewportProvider: (() -> LonLatBBox?)?
) : LocationProvider {

    override fun getLocation(): Point? = locationProvider?.location

    override fun getViewport(): LonLatBBox? = viewportProvider?.invoke()
}
