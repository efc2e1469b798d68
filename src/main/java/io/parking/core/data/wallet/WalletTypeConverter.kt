/*
 * Room converters that keep offers, lists of offers and cards as Gson JSON text and read them
 * back. Each call builds a new Gson instance.
 */
package io.parking.core.data.wallet

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.parking.core.data.payments.cards.Card

object WalletTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromOfferString(value: String?): Offer {
        val type = object : TypeToken<Offer>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun cardFromJson(value: String?): Card? {
        val type = object : TypeToken<Card>() {}.type
        return Gson().fromJson<Card?>(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<Offer>?): String? {
        return Gson().toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun fromOffer(offer: Offer?): String? {
        return Gson().toJson(offer)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): ArrayList<Offer> {
        // The anonymous TypeToken subclass keeps the generic argument, so elements decode as Offer
        // objects rather than generic maps.
        val type = object : TypeToken<ArrayList<Offer>>() {
        }.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromCard(card: Card?): String {
        // A null card is written as the text null, which cardFromJson parses back to null.
        return Gson().toJson(card)
    }
}
