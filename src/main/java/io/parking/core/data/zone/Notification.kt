/*
 * Zone notice built by Gson from JSON, where snake_case keys such as is_required and
 * free_parking_allowed map onto Kotlin names; every field has a default, and the times stay plain
 * strings.
 */
package io.parking.core.data.zone

import com.google.gson.annotations.SerializedName

data class Notification(
        var id: Long = 0,
        var title: String = "",
        var message: String = "",
        var frequency: String = "",
        @SerializedName("is_required") var required: Boolean = false,
        @SerializedName("start_time") var startTime: String = "",
        @SerializedName("end_time") var endTime: String = "",
        @SerializedName("updated_at") var updatedAt: String = "",
        @SerializedName("free_parking_allowed") var freeParkingAllowed: Boolean = false
)
