package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

/**
 * Tariff.
 */
data class Tariff(
    /**
     * Last Updated
     */
    @SerializedName("last_updated")
    var lastUpdated: org.threeten.bp.OffsetDateTime? = null,

    /**
     * Updated at
     */
    @SerializedName("updated_at")
    var updatedAt: org.threeten.bp.OffsetDateTime? = null,

    /**
     * CPO
     */
    @SerializedName("cpo")
    var cpo: String = "",

    /**
     * Currency
     */
    @SerializedName("currency")
    var currency: String = "",

    /**
     * Created at
     */
    @SerializedName("created_at")
    var createdAt: org.threeten.bp.OffsetDateTime? = null,

    /**
     * Tariff alt text
     */
    @SerializedName("tariff_alt_text")
    var tariffAltText: ArrayList<LanguageAndText> = ArrayList<LanguageAndText>(),

    /**
     * Tariff alt url
     */
    @SerializedName("tariff_alt_url")
    var tariffAltUrl: String? = null,

    /**
     * External Id
     */
    @SerializedName("external_id")
    var externalId: String = "",

    /**
     * Energy mix
     */
    @SerializedName("energy_mix")
    var energyMix: String? = null,

    /**
     * Id
     */
    @SerializedName("id")
    var id: String = "",

    /**
     * Elements
     */
    @SerializedName("elements")
    var elements: ArrayList<TariffElement> = ArrayList<TariffElement>()
)
