/*
 * Holds a plate's country and optional hyphenated subdivision code, and renders them as display
 * text.
 */
package io.parking.core.data.vehicle

import com.google.gson.annotations.SerializedName

data class VehicleJurisdiction(
    @SerializedName("cc") val countryCode: String,
    val subdivision: String?,
    val name: String
) {
    /**
     * Name "California" with subdivision "US-CA" gives "California (CA), US"; a null or hyphenless
     * subdivision gives "California, US".
     */
    override fun toString(): String {
        return subdivision?.run {
            try {
                "$name (${this.split("-")[1]}), $countryCode"
            } catch (e: Exception) {
                "$name, $countryCode"
            }
        } ?: "$name, $countryCode"
    }

    /**
     * Takes the part after the first hyphen, e.g. "US-CA" gives "(CA)".
     */
    fun toFormattedStateInitials(): String {
        return "(${subdivision?.split("-")?.get(1)})"
    }

    fun toStateInitials(): String {
        return "${subdivision?.split("-")?.get(1)}"
    }
}
