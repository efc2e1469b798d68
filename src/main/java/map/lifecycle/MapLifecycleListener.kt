/*
 * Callbacks that a map component receives when the map is resized or destroyed.
 */
package map.lifecycle

import com.mapbox.geojson.Geometry

interface MapLifecycleListener<
  G : Geometry,
  T, S, D, U, V,
  I,
  > {
  fun onSizeChanged(width: Int, height: Int)
  fun onDestroy()
}
