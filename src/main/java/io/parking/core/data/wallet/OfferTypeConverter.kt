/*
 * Lets Room store an offer's initial charge and its charge option list in single TEXT columns by
 * turning them into JSON with Gson and back.
 */
package io.parking.core.data.wallet

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

object OfferTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromInitialCharge(initialCharge: ChargeOptions?): String? {
            return Gson().toJson(initialCharge)
    }

    @TypeConverter
    @JvmStatic
    fun initialChargeFromJson(value: String?): ChargeOptions? {
        val listType: Type = object : TypeToken<ChargeOptions>() {}.getType()
        return Gson().fromJson(value, listType)
    }


    @TypeConverter
    @JvmStatic
    fun fromChargeOptions(chargeOptions: ArrayList<ChargeOptions>?): String? {
        return Gson().toJson(chargeOptions)
    }

    @TypeConverter
    @JvmStatic
    fun chargeOptionsFromJson(value: String?): ArrayList<ChargeOptions>? {
        // The TypeToken keeps the generic ArrayList<ChargeOptions> type, which erasure would
        // otherwise lose, so Gson builds ChargeOptions elements.
        val listType: Type = object : TypeToken<ArrayList<ChargeOptions>>() {}.getType()
        return Gson().fromJson(value, listType)
    }
}
