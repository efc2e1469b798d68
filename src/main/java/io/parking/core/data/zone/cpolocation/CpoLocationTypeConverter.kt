/*
 * Room type converters that let entities keep charge-location, charge-point, connector, tariff and
 * text objects in single text columns by writing them as JSON with Gson and reading them back.
 * Each type has a ...ToJsonString writer and a ...FromJsonString reader that must stay in step,
 * since the reader expects the JSON that the writer produced for the same type. Every call creates
 * its own Gson instance, so calls share no state. List types are read through a TypeToken, and
 * both paths fill the model classes by reflection over their @SerializedName fields.
 */
package io.parking.core.data.zone.cpolocation

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Suppress("TooManyFunctions")
object CpoLocationTypeConverter {

    @TypeConverter
    @JvmStatic
    fun evSesFromJsonString(json: String?): ArrayList<EvSes> {
        // The anonymous TypeToken subclass keeps the element type EvSes at runtime, so Gson builds
        // EvSes objects instead of generic maps.
        val type: Type = object : TypeToken<ArrayList<EvSes>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    @JvmStatic
    fun evSesToJsonString(evSes: ArrayList<EvSes>?): String {
        // Gson writes a null list as the text "null", and writes an empty list as "[]".
        return Gson().toJson(evSes)
    }

    @TypeConverter
    @JvmStatic
    fun connectorsFromJsonString(json: String?): ArrayList<Connectors> {
        val type: Type = object : TypeToken<ArrayList<Connectors>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    @JvmStatic
    fun connectorsToJsonString(connectors: ArrayList<Connectors>?): String {
        return Gson().toJson(connectors)
    }

    /**
     * The parameter is a non-null String, so Kotlin throws on entry if Room passes a null column
     * value.
     */
    @TypeConverter
    @JvmStatic
    fun coordinatesFromJsonString(value: String): Coordinates {
        val type: Type = object : TypeToken<Coordinates>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun coordinatesToJsonString(connectors: Coordinates?): String {
        return Gson().toJson(connectors)
    }

    @TypeConverter
    @JvmStatic
    fun cpoLocationFromJsonString(value: String): CpoLocation {
        val type: Type = object : TypeToken<CpoLocation>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun cpoLocationToJsonString(connectors: CpoLocation?): String {
        return Gson().toJson(connectors)
    }

    @TypeConverter
    @JvmStatic
    fun openingTimesFromJsonString(value: String): OpeningTimes {
        val type: Type = object : TypeToken<OpeningTimes>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun openingTimesToJsonString(connectors: OpeningTimes?): String {
        return Gson().toJson(connectors)
    }

    @TypeConverter
    @JvmStatic
    fun languageAndTextFromJsonString(json: String?): ArrayList<LanguageAndText> {
        val type: Type = object : TypeToken<ArrayList<LanguageAndText>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    @JvmStatic
    fun languageAndTextToJsonString(connectors: ArrayList<LanguageAndText>?): String {
        return Gson().toJson(connectors)
    }

    @TypeConverter
    @JvmStatic
    fun priceComponentFromJsonString(json: String?): ArrayList<PriceComponent> {
        val type: Type = object : TypeToken<ArrayList<PriceComponent>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    @JvmStatic
    fun priceComponentToJsonString(connectors: ArrayList<PriceComponent>?): String {
        return Gson().toJson(connectors)
    }

    @TypeConverter
    @JvmStatic
    fun tariffElementFromJsonString(json: String?): ArrayList<TariffElement> {
        val type: Type = object : TypeToken<ArrayList<TariffElement>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    @JvmStatic
    fun tariffElementToJsonString(connectors: ArrayList<TariffElement>?): String {
        return Gson().toJson(connectors)
    }

    /**
     * A single object such as Tariff is read the same way as a list, with TypeToken naming its
     * class.
     */
    @TypeConverter
    @JvmStatic
    fun tariffFromJsonString(value: String): Tariff {
        val type: Type = object : TypeToken<Tariff>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun tariffToJsonString(connectors: Tariff?): String {
        return Gson().toJson(connectors)
    }

    /**
     * Gson leaves null fields out of the JSON by default, so a null website is absent from the
     * stored text.
     */
    @TypeConverter
    @JvmStatic
    fun nameAndWebsiteFromJsonString(value: String): NameAndWebsite {
        val type: Type = object : TypeToken<NameAndWebsite>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun nameAndWebsiteToJsonString(connectors: NameAndWebsite?): String {
        return Gson().toJson(connectors)
    }
}
