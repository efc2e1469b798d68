/*
 * Converts an ArrayList of VehicleLpn to a JSON string and back with Gson, building a new Gson on
 * every call.
 */
package io.parking.core.data.user

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.parking.core.data.vehicle.VehicleLpn
import java.lang.reflect.Type

object VehiclesLnpArrayListTypeConverter {

    @JvmStatic
    fun fromArrayList(list: ArrayList<VehicleLpn>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @JvmStatic
    fun fromString(value: String): ArrayList<VehicleLpn> {
        // An anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop.
        val listType: Type = object : TypeToken<ArrayList<VehicleLpn?>?>() {}.type
        return Gson().fromJson(value, listType)
    }
}
