/*
 * Gives Room JSON text forms for the nested open-session parts (fees, transactions, zone, wallet
 * info, payment) plus Vehicle and MetaData, so each part fits in one column of a row. Every pair
 * writes with a fresh default Gson and rebuilds the object from a TypeToken on read. A null object
 * is written as the text null, which reads back as null, so nullable fields round-trip.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.parking.core.data.session.opensession.MetaData
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.vehicle.Vehicle

import java.util.ArrayList

object GatedSessionDetailsTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromTotalFees(fees: OpenSessionDetails.TotalFees?): String {
        return Gson().toJson(fees)
    }

    @TypeConverter
    @JvmStatic
    fun totalFeesFromJson(s: String?): OpenSessionDetails.TotalFees? {
        // Stored JSON keys follow the model classes' field names unless those classes set their
        // own. Renaming a field therefore leaves older rows without that value, and malformed text
        // makes fromJson throw.
        val type = object : TypeToken<OpenSessionDetails.TotalFees>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromTransaction(list: ArrayList<OpenSessionDetails.Transaction>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun transactionFromJson(s: String?): ArrayList<OpenSessionDetails.Transaction>? {
        // The anonymous TypeToken subclass keeps the element type, so the list comes back holding
        // Transaction objects rather than untyped maps.
        val type = object : TypeToken<ArrayList<OpenSessionDetails.Transaction>>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromZone(data: OpenSessionDetails.Zone): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    @JvmStatic
    fun zoneFromJson(value: String): OpenSessionDetails.Zone {
        val type = object : TypeToken<OpenSessionDetails.Zone>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromWalletInfo(info: OpenSessionDetails.WalletInfo?): String {
        return Gson().toJson(info)
    }

    @TypeConverter
    @JvmStatic
    fun walletInfoFromJson(s: String?): OpenSessionDetails.WalletInfo? {
        val type = object : TypeToken<OpenSessionDetails.WalletInfo>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromVehicle(vehicle: Vehicle?): String {
        return Gson().toJson(vehicle)
    }

    @TypeConverter
    @JvmStatic
    fun vehicleFromJson(s: String?): Vehicle? {
        val type = object : TypeToken<Vehicle>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromMetaData(data: MetaData?): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    @JvmStatic
    fun metaDataFromJson(s: String?): MetaData? {
        val type = object : TypeToken<MetaData>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromPayment(payment: OpenSessionDetails.Payment?): String {
        return Gson().toJson(payment)
    }

    @TypeConverter
    @JvmStatic
    fun paymentFromJson(s: String?): OpenSessionDetails.Payment? {
        val type = object : TypeToken<OpenSessionDetails.Payment>() {}.type
        return Gson().fromJson(s, type)
    }
}
