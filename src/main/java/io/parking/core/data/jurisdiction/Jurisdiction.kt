/*
 * Room entity and Gson model for one jurisdiction, keyed by its alpha_2_code. Gson skips the
 * transient updated field, so it is set locally.
 */
package io.parking.core.data.jurisdiction

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Jurisdiction(
    @PrimaryKey
    @field:SerializedName("alpha_2_code")
    var code: String,

    @field:SerializedName("short_name")
    var name: String,

    @field:SerializedName("subdivisions")
    var subdivisions: ArrayList<Subdivision>?,

    @Transient
    var updated: Long
)
