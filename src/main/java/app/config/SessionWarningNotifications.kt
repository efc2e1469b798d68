package app.config

import com.google.gson.annotations.SerializedName

/**
 * Configure session warning notifications
 *
 * @param alerts list of alerts notifications for parking sessions
 */
data class SessionWarningNotifications(
    @SerializedName("alerts") val alerts: List<Alert> = emptyList()
)
