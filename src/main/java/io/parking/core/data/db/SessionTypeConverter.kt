/*
 * Gives Room JSON text forms for Space, Vehicle, Zone, Wallet, Card and MetaData, so a row can
 * hold a whole object in one column. Each pair writes with a fresh default Gson and reads back
 * through a TypeToken. A null object becomes the text null and reads back as null.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.opensession.MetaData
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone

object SessionTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromSpace(space: Space?): String {
        return Gson().toJson(space)
    }

    @TypeConverter
    @JvmStatic
    fun spaceFromJson(s: String?): Space? {
        val type = object : TypeToken<Space>() {}.type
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

    /**
     * This Zone is the zone table's class, a different type from OpenSessionDetails.Zone, and Room
     * picks a converter by the field's type. Both sides of this pair are non-null.
     */
    @TypeConverter
    @JvmStatic
    fun fromZone(data: Zone): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    @JvmStatic
    fun zoneFromJson(value: String): Zone {
        val type = object : TypeToken<Zone>() {}.type
        return Gson().fromJson(value, type)
    }

    /**
     * A value stored this way is a JSON copy inside the owning row, so later updates to the
     * matching Wallet or Card table rows don't reach it.
     */
    @TypeConverter
    @JvmStatic
    fun fromWallet(wallet: Wallet?): String {
        return Gson().toJson(wallet)
    }

    @TypeConverter
    @JvmStatic
    fun walletFromJson(s: String?): Wallet? {
        val type = object : TypeToken<Wallet>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromCard(card: Card?): String {
        return Gson().toJson(card)
    }

    @TypeConverter
    @JvmStatic
    fun cardFromJson(s: String?): Card? {
        val type = object : TypeToken<Card>() {}.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromMetadata(data: MetaData?): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    @JvmStatic
    fun metadataFromJson(s: String?): MetaData? {
        val type = object : TypeToken<MetaData>() {}.type
        return Gson().fromJson(s, type)
    }
}
