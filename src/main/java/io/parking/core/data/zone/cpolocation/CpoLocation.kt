/*
 * Models a location record that Gson builds from JSON, gathering address fields, Coordinates, a
 * list of EvSes, operator and owner NameAndWebsite values, facilities and OpeningTimes into one
 * mutable data class.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.util.ArrayList

/**
 * When a key is absent, nested objects and lists fall back to fresh empty instances rather than
 * null, so coordinates, evses or openingTimes can be read without a null check. Only lastUpdated
 * stays nullable.
 */
data class CpoLocation(

        @SerializedName("id")
        var id: String = "",

        @SerializedName("type")
        var type: String = "",

        @SerializedName("name")
        var name: String = "",

        @SerializedName("address")
        var address: String = "",

        @SerializedName("city")
        var city: String = "",

        @SerializedName("postal_code")
        var postalCode: String = "",

        @SerializedName("country")
        var country: String = "",

        @SerializedName("province")
        var province: String = "",

        @SerializedName("coordinates")
        var coordinates: Coordinates = Coordinates(),

        @SerializedName("evses")
        var evses: ArrayList<EvSes> = ArrayList<EvSes>(),

        @SerializedName("operator")
        var operator: NameAndWebsite = NameAndWebsite(),

        @SerializedName("owner")
        var owner: NameAndWebsite = NameAndWebsite(),

        @SerializedName("facilities")
        var facilities: ArrayList<NameAndWebsite> = ArrayList<NameAndWebsite>(),

        @SerializedName("time_zone")
        var timeZone: String = "",

        @SerializedName("opening_times")
        var openingTimes: OpeningTimes = OpeningTimes(),

        @SerializedName("last_updated")
        var lastUpdated: OffsetDateTime? = null
)
