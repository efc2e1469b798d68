/*
 * Converts an ArrayList<String> column to and from JSON array text; for example, a and b are
 * stored as ["a","b"]. Neither side accepts null.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

object StringArrayListTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): ArrayList<String> {
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, type)
    }
}
