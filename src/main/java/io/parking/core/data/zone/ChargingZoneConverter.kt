/*
 * Gives Room a JSON round trip for lists of Zone.ChargingZone, so they fit in a single text
 * column.
 */
package io.parking.core.data.zone

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ChargingZoneConverter{
    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String?): ArrayList<Zone.ChargingZone>? {
        val listType = object : TypeToken<ArrayList<Zone.ChargingZone>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toJsonString(list: ArrayList<Zone.ChargingZone>?): String {
        return Gson().toJson(list)
    }
}
