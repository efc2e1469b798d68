/*
 * Holds a nullable user token and its creation time, both kept as plain strings.
 */
package io.parking.core.data.user

import com.google.gson.annotations.SerializedName

data class GatedToken(
    @SerializedName("user_token")
    var userToken: String?,

    @SerializedName("created_at")
    var createdAt: String?
)
