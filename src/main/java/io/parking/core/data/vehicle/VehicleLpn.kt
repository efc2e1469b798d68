/*
 * Flattens a Vehicle into a plate payload that Gson writes with vehicle_id, lpn, country and
 * region keys.
 */
package io.parking.core.data.vehicle

import com.google.gson.annotations.SerializedName

data class VehicleLpn(
    @SerializedName("vehicle_id") val id: Long,
    @SerializedName("lpn") val licensePlateNumber: String,
    @SerializedName("country") val country : String,
    @SerializedName("region") val region : String
)

fun Vehicle.toVehicleLpn(): VehicleLpn {
    /**
     * Region falls back to the country code when there is no subdivision, so a null subdivision
     * with code "GB" gives region "GB".
     */
    return VehicleLpn(this.id, this.licensePlateNumber, this.jurisdiction.countryCode, this.jurisdiction.subdivision?:this.jurisdiction.countryCode)
}
