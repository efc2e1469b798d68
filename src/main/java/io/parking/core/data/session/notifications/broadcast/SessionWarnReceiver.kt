/*
 * Fires the session-warning notification and builds the broadcast intent that triggers it, which
 * AlarmReceiver sends while the session has not yet ended. onReceive passes the intent to the base
 * notify as SESSION_WARN, which attaches the custom sound on pre-O devices. The channel name set
 * here is the warning message, and that name is what makes createChannel attach the sound from O
 * on.
 */
package io.parking.core.data.session.notifications.broadcast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import io.parking.core.R
import io.parking.core.data.session.notifications.SessionNotification

import app.util.FormatUtils
import app.util.SessionAlarms

import java.util.Locale

import org.threeten.bp.ZoneId

/**
 * Receives launch session warning intents
 */
class SessionWarnReceiver : BaseNotificationReceiver() {

    /** Fires a notification of config type SESSION_WARN */
    override fun onReceive(context: Context?, intent: Intent?) {
        notify(BroadcastNotificationType.SESSION_WARN, context, intent)
    }

    companion object {

        /**
         * Build broadcast intent given configuration for a session warning
         */
        fun buildBroadcastForWarningType(configuration: SessionNotification, context: Context): Intent {
            val id = SessionAlarms.getWarningNotificationId()
            val channel: String = SessionAlarms.getWarningMessage()
            // Multiplying by -1 to keep id constant, but differentiate warning from expiration notification
            val uniqueId = -1 * configuration.id
            val title = context.getString(R.string.parking_session_expired_title, configuration.zoneNumber)
            // Formats the end time in the session's time zone, the same way as the expiry
            // notification.
            val formattedTime = FormatUtils.formatTime(
                configuration.sessionEndTime,
                context,
                ZoneId.of(configuration.timeZone)
            )
            val text: String = context.getString(R.string.parking_session_expiring_text, formattedTime)
            val header = context.getString(R.string.soon).uppercase(Locale.getDefault())
            // High importance maps to PRIORITY_HIGH on pre-O devices.
            val importance = NotificationManager.IMPORTANCE_HIGH
            return getIntentForBroadcastReceiver(context,
                id,
                channel,
                uniqueId,
                title,
                text,
                header,
                importance,
                SessionWarnReceiver::class.java)
        }
    }
}
