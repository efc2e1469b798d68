/*
 * Holds a place's address parts and coordinates; Gson maps the postal_code key onto postalCode,
 * and lat and lng default to 0.0.
 */
package io.parking.core.data.zone

import com.google.gson.annotations.SerializedName

const val DEFAULT_LAT_LONG: Double = 0.0

data class Location(
        var address: String?,
        var cc: String?,
        var  city: String?,
        var country: String? = "",
        var lat: Double = DEFAULT_LAT_LONG,
        var lng: Double = DEFAULT_LAT_LONG,
        @SerializedName("postal_code") var postalCode: String?,
        var state: String?
){
    /**
     * No-argument form with empty strings and 0.0 coordinates.
     */
    constructor(): this("","","","",DEFAULT_LAT_LONG,DEFAULT_LAT_LONG,"","")
}
