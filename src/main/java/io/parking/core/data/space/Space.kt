/*
 * Room entity and Gson model for a parking space in a zone. SpaceDao sets zoneId and updated
 * before each insert, and Gson skips the transient updated field.
 */
package io.parking.core.data.space

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import io.parking.core.data.zone.Notification

@Entity(tableName = "spaces")
data class Space(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val number: String,
    @SerializedName("zone_id") var zoneId: Long,
    @SerializedName("policy_url") val spacePolicy: String? = null,
    @SerializedName("is_open") val isOpen: Boolean,
    var notifications: ArrayList<Notification> = ArrayList(),
    @Transient var updated: Long
)
