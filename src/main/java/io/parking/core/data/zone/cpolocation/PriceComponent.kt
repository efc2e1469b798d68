/*
 * A priced component with a type, a price and a step size, each left empty or zero when the JSON
 * omits it.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

data class PriceComponent(
    @SerializedName("type")
    var type: String = "",

    @SerializedName("price")
    var price: Double = 0.0,

    @SerializedName("step_size")
    var stepSize: Int = 0
)
