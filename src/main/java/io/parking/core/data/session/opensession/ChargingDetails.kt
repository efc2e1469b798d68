/*
 * Holds charging data for a session as Gson parses it from JSON. Each snake_case key maps to a
 * nullable field, so a missing key leaves its field null.
 */
package io.parking.core.data.session.opensession

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class ChargingDetails(
    @SerializedName("kwh_usage") val kwhUsage: String?,
    @SerializedName("evse_uid") val evseUid: String?,
    @SerializedName("cdr_id") val cdrId: String?,
    @SerializedName("power_level") val powerLevel: String?,
    @SerializedName("power_type") val powerType: String?,
    @SerializedName("physical_reference") val physicalReference: String?,
    @SerializedName("last_updated") val lastUpdated: OffsetDateTime?
)
