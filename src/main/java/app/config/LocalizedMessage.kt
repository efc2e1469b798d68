/*
 * Holds one locale's title and message text, which Gson fills from the JSON keys named in each
 * annotation.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class LocalizedMessage(
    @SerializedName("localeIdentifier") val localeIdentifier: String,
    @SerializedName("localizedTitle") val title: String,
    @SerializedName("localizedMessage") val message: String
)
