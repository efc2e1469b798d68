/*
 * Describes an alert parsed from JSON, whose localized messages come from the "message" key and
 * default to an empty list.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("gated_information_link") val gatedInformationLink: String? = null,
    @SerializedName("message") val messages: List<LocalizedMessage> = emptyList(),
    @SerializedName("duration_hours") val durationHours: Int? = null,
    @SerializedName("type") val type: String? = null
)
