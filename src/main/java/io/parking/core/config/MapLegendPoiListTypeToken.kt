/*
 * Lets Gson parse map legend JSON arrays into List<MapLegendItem> elements.
 */
package io.parking.core.config

import com.google.gson.reflect.TypeToken
import map.MapLegendItem

class MapLegendPoiListTypeToken : TypeToken<List<MapLegendItem>>()
