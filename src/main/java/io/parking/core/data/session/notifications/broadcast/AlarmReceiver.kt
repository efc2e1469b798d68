package io.parking.core.data.session.notifications.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.gson.Gson

import io.parking.core.data.session.notifications.SessionNotification

import app.util.SessionAlarms

import org.threeten.bp.OffsetDateTime

/**
 * Receives scheduled session alarm broadcasts.
 *
 * Checks to see if current time has reached the session end time, in which case
 *  the alarm is canceled and the warning is not fired. Otherwise a session warning
 *  broadcast is sent.
 */

class AlarmReceiver : BroadcastReceiver() {

    /**
     * A null Context or Intent ends the call without sending anything.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Checking for valid Context/Intent
        if (context == null || intent == null) {
            return
        }

        // Check to make sure we're not firing after the session end time
        val configurationString = intent.getStringExtra("CONFIGURATION")
        val configuration = Gson().fromJson<SessionNotification>(configurationString, SessionNotification::class.java)
        val now = OffsetDateTime.now()
        // Reaching the end time exactly already counts as expired, so no warning is ever shown at
        // or after the moment the session ends.
        if (configuration.sessionEndTime <= now) {
            // Past expiration time, cancel alarm
            SessionAlarms.cancelAlarm(context, configuration)
            return
        }

        // Now, send warning intent as broadcast
        val warningIntent: Intent = SessionWarnReceiver.buildBroadcastForWarningType(configuration, context)
        context.sendBroadcast(warningIntent)
    }

}
