/*
 * This is a Room entity for the "user" table that Gson also maps from JSON, with snake_case keys
 * bound by SerializedName; updated is skipped by Room through @Ignore and by Gson through
 * @Transient.
 */
package io.parking.core.data.user

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user")
data class User(
    @PrimaryKey(autoGenerate = false) var id: Long? = 0,
    var phone: String?,
    var email: String?,
    var locale: String?,
    var type: String,

    @SerializedName("has_pin")
    var hasPin: Boolean = false,

    @SerializedName("first_name")
    var firstName: String?,

    @SerializedName("last_name")
    var lastName: String?,

    @SerializedName("is_verified")
    var isVerified: Boolean? = false,

    @SerializedName("user_settings")
    var userSettings: UserSettings = UserSettings(),

    @SerializedName("gated")
    var gated: Gated?,

    /**
     * Local value only; it is not part of the JSON payload.
     */
    @Ignore
    @Transient
    var updated: Long = 0,

    @SerializedName("paypal_id")
    var paypalId: Long? = null
) {
    /**
     * This no-argument constructor fills empty strings, zero ids, default settings and no gated
     * data, so type is "" and getUserType returns null.
     */
    constructor() : this(0L, "", "", "", "", false, "", "", false, UserSettings(), null, 0L, null)
}
