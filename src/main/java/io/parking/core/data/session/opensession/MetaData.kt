/*
 * Holds extra data for an open session, which Gson fills from snake_case JSON keys; any key that
 * is missing leaves its field null.
 */
package io.parking.core.data.session.opensession

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("charging_details") val chargingDetails: ChargingDetails?,
    @SerializedName("external_payment_id") val externalPaymentId: String?,
    @SerializedName("user_token") val userToken: String?,
    @SerializedName("zone") val zone: OpenSessionDetails.Zone?
)
