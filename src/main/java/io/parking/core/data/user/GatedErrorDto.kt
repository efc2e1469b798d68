/*
 * Carries an error message, an optional conflicting vehicle id, and two codes that both default to
 * 400.
 */
package io.parking.core.data.user

import com.google.gson.annotations.SerializedName

data class GatedErrorDto(
    @SerializedName("message") val message: String?,
    @SerializedName("conflict_vehicle_id") val conflictVehicleId: Long? = null,
    @SerializedName("status") val status: Int = 400,
    val errorCode: Int = 400,
)
