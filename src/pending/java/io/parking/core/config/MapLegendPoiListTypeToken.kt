package io.parking.core.config

import com.google.gson.reflect.TypeToken
import maplegend.MapLegendItem

class MapLegendPoiListTypeToken : TypeToken<List<MapLegendItem>>()
