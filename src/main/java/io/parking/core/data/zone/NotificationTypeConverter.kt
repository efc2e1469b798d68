/*
 * Stores a list of Notification in one Room text column as JSON, rebuilding it with Gson and a
 * TypeToken for the element type.
 */
package io.parking.core.data.zone

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object NotificationTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String?): ArrayList<Notification>? {
        val listType = object : TypeToken<ArrayList<Notification>>() {}.type
        // A null value gives back null.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toJsonString(list: ArrayList<Notification>?): String {
        return Gson().toJson(list)
    }
}
