/*
 * A name with an optional website. The website stays null when the JSON omits it.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

data class NameAndWebsite(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("website")
    var website: String? = null
)
