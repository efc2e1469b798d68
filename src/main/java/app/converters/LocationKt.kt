/*
 * Turns a location fix into a GeoJSON point, with longitude first as GeoJSON orders it.
 */
package app.converters

import com.mapbox.common.location.Location

internal fun Location.toPoint(): com.mapbox.geojson.Point {
    return com.mapbox.geojson.Point.fromLngLat(this.longitude, this.latitude)
}
