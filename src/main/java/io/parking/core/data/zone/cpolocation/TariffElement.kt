package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

/**
 * Tariff element.
 */
data class TariffElement(
    /**
     * Restrictions
     */
    @SerializedName("restrictions")
    var restrictions: Any? = null,

    /**
     * Price components
     */
    @SerializedName("price_components")
    var priceComponents: ArrayList<PriceComponent> = ArrayList<PriceComponent>()
)
