/*
 * Room converters that store a transaction list as one Gson JSON string. They read it back through
 * a TypeToken, so the element type survives erasure.
 */
package io.parking.core.data.session

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TransactionArrayListTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<Transaction>?) : String {
        // A null list is written as the JSON text null.
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(string: String?): ArrayList<Transaction> {
        val collectionType = object : TypeToken<ArrayList<Transaction>>() {}.type
        return Gson().fromJson(string, collectionType)
    }

}
