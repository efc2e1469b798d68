/*
 * Opening-hours flag, read from the JSON key twentyfourseven and false by default.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

data class OpeningTimes(

    @SerializedName("twentyfourseven")
    var twentyFourSeven: Boolean = false
)
