/*
 * Converts bounding boxes both ways between the GeoJSON type and the search binding's type,
 * passing the two corner points in the same order.
 */
package app.converters

import com.mapbox.geojson.BoundingBox
import com.mapbox.search.internal.bindgen.LonLatBBox

internal fun BoundingBox.toLonLatBBox(): LonLatBBox {
  return LonLatBBox(southwest(), northeast())
}

internal fun LonLatBBox.toBoundingBox(): BoundingBox {
  return BoundingBox.fromPoints(min, max)
}
