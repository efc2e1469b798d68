/*
 * Models one connector record that Gson builds from JSON, where each SerializedName maps a
 * snake_case key to a property and the nested Tariff sits beside its tariffId.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Every parameter has a default, so absent keys leave empty strings, zero voltage and amperage, or
 * null.
 */
data class Connectors(

        @SerializedName("id")
        var id: String = "",

        @SerializedName("standard")
        var standard: String = "",

        @SerializedName("format")
        var format: String = "",

        @SerializedName("power_type")
        var powerType: String = "",

        @SerializedName("voltage")
        var voltage: Int = 0,

        @SerializedName("amperage")
        var amperage: Int = 0,

        @SerializedName("tariff_id")
        var tariffId: String = "",

        @SerializedName("last_updated")
        var lastUpdated: OffsetDateTime? = null,

        @SerializedName("tariff")
        var tariff: Tariff? = null
)
