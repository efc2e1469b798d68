/*
 * Keeps latitude and longitude as text, not numbers, and both default to empty strings.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

data class Coordinates(

        @SerializedName("latitude")
        var latitude: String = "",

        @SerializedName("longitude")
        var longitude: String = ""
)
