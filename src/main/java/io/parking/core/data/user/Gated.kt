/*
 * Bundles a nullable GatedToken with a mutable VehicleLpn list, read from the JSON keys "token"
 * and "vehicles".
 */
package io.parking.core.data.user

import com.google.gson.annotations.SerializedName
import io.parking.core.data.vehicle.VehicleLpn

data class Gated(
    @SerializedName("token")
    var gatedToken: GatedToken?,

    @SerializedName("vehicles")
    var vehicles: ArrayList<VehicleLpn> = ArrayList()
)
