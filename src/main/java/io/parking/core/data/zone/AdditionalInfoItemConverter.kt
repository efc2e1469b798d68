/*
 * Lets Room keep a list of Zone.AdditionalInfoItem in one text column as JSON, converted both ways
 * by Gson.
 */
package io.parking.core.data.zone

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AdditionalInfoItemConverter{
    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String?): ArrayList<Zone.AdditionalInfoItem>? {
        // The TypeToken keeps the element type that Gson needs to rebuild the items.
        val listType = object : TypeToken<ArrayList<Zone.AdditionalInfoItem>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toJsonString(list: ArrayList<Zone.AdditionalInfoItem>?): String {
        return Gson().toJson(list)
    }
}
