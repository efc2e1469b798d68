package app.geo

import com.mapbox.geojson.Point

/** A point on the map with a name. */
data class NamedPoint(val point: Point, val name: String)
