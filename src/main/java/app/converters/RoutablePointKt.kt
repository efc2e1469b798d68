/*
 * Converts between the app's named point and the search binding's routable point, carrying across
 * only the point and the name.
 */
package app.converters

import app.geo.NamedPoint
import com.mapbox.search.internal.bindgen.RoutablePoint

internal fun NamedPoint.toRoutablePoint(): RoutablePoint = RoutablePoint(point, name)

internal fun RoutablePoint.toNamedPoint(): NamedPoint = NamedPoint(point, name)
