/*
 * Models a vehicle that Gson maps from snake_case JSON keys, plus a rental check based on its
 * expiry field.
 */
package io.parking.core.data.vehicle

import com.google.gson.annotations.SerializedName

data class Vehicle(
    val id: Long,
    val jurisdiction: VehicleJurisdiction,
    @SerializedName("last_used") val lastUsed: String,
    @SerializedName("lpn") val licensePlateNumber: String,
    val nickname: String?,
    @Transient var updated: Long,
    @SerializedName("expires_at") val expiresAt: String?
)

/**
 * An empty expiresAt string counts as not rental, the same as null.
 */
fun Vehicle.isRental(): Boolean {
    return !expiresAt.isNullOrEmpty()
}
