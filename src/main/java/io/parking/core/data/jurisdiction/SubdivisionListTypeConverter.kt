/*
 * Lets Room store a jurisdiction's subdivision list as a single JSON text column, converting both
 * ways with Gson.
 */
package io.parking.core.data.jurisdiction

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SubdivisionListTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromArrayList(subdivisions: ArrayList<Subdivision>?): String? = Gson().toJson(subdivisions)

    @TypeConverter
    @JvmStatic
    fun fromString(subdivisionsListJson: String?): ArrayList<Subdivision>? {
        // The TypeToken keeps the element type that erasure would drop, so Gson builds Subdivision
        // objects.
        val listType = object : TypeToken<ArrayList<Subdivision>>() {}.type
        return Gson().fromJson(subdivisionsListJson, listType)
    }
}
