/*
 * Fires the session-expired notification and builds the broadcast intent that triggers it.
 * buildBroadcastForExpiredType formats the expiry text from a SessionNotification and addresses
 * the intent to this receiver. Its onReceive then hands the intent to the base class's notify with
 * type SESSION_EXPIRED.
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
 * Receives launch session expiration intents
 */
class SessionExpiredReceiver : BaseNotificationReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        notify(BroadcastNotificationType.SESSION_EXPIRED, context, intent)
    }

    companion object {

        /**
         * Build broadcast intent given configuration for a session expiration
         */
        fun buildBroadcastForExpiredType(configuration: SessionNotification, context: Context): Intent {
            val id = SessionAlarms.getExpiredNotificationId()
            val channel: String = SessionAlarms.getExpiredMessage()
            // The configuration id is used unchanged as the notification id, while
            // SessionWarnReceiver negates it; for id 42 the expired notification is 42 and the
            // warning -42.
            val uniqueId = configuration.id
            val title = context.getString(R.string.parking_session_expired_title, configuration.zoneNumber)
            // The end time is shown in the session's own time zone; ZoneId.of throws if timeZone
            // is not a valid zone id.
            val formattedTime = FormatUtils.formatTime(
                configuration.sessionEndTime,
                context,
                ZoneId.of(configuration.timeZone)
            )
            val text: String = context.getString(R.string.parking_session_expired_text, formattedTime)
            // The header is uppercased with the device's default locale.
            val header = context.getString(R.string.expired).uppercase(Locale.getDefault())
            val importance = NotificationManager.IMPORTANCE_HIGH
            return getIntentForBroadcastReceiver(context,
                id,
                channel,
                uniqueId,
                title,
                text,
                header,
                importance,
                SessionExpiredReceiver::class.java)
        }
    }
}
