/*
 * Room converters used by ZoneDao's queries: one reads a JSON text column into a Location with
 * Gson, the other writes an android Address object out as Gson JSON text.
 */
package io.parking.core.data.zone

import android.location.Address
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LocationTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String): Location {
        val listType = object : TypeToken<Location>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toJsonString(value: Address): String {
        return Gson().toJson(value)
    }
}
