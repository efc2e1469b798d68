/*
 * Converts LineItem lists to JSON text for Room and back with Gson. Both directions take non-null
 * values only.
 */
package io.parking.core.data.lineitem

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LineItemArrayListTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromArrayList(lineItem: ArrayList<LineItem>): String {
        return Gson().toJson(lineItem)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): ArrayList<LineItem> {
        val listType = object : TypeToken<ArrayList<LineItem>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
