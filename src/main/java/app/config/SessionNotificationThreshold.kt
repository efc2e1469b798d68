package app.config

import com.google.gson.annotations.SerializedName

/**
 * Configure session notification before the session end.
 *
 * @param sessionLength length of session
 * @param notificationOffset how long before end of session to notify
 */
data class SessionNotificationThreshold(
    @SerializedName("session") val sessionLength: Long,
    @SerializedName("notification") val notificationOffset: Long
)
