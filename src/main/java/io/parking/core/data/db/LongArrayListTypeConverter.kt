/*
 * Converts an ArrayList<Long> column to and from JSON array text; for example, a list of 3 and 7
 * is stored as [3,7]. Neither side accepts null.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

object LongArrayListTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<Long>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): ArrayList<Long> {
        val type = object : TypeToken<ArrayList<Long>>() {}.type
        return Gson().fromJson(value, type)
    }
}
