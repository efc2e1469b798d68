/*
 * Lets Room store a list of payment options as one JSON text column, writing with Gson and reading
 * back through a TypeToken so the element type survives erasure.
 */
package io.parking.core.data.payments

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object PaymentOptionArrayListTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<PaymentOption>): String {
        val gson = Gson()
        return gson.toJson(list)
    }


    @TypeConverter
    @JvmStatic
    fun fromString(value: String): ArrayList<PaymentOption> {
        val listType: Type = object : TypeToken<ArrayList<PaymentOption>>() {}.type
        return Gson().fromJson(value, listType)
    }

}
