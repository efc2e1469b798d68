/*
 * Schedules and cancels the exact wake-up alarm for a session warning, and supplies the message
 * text and notification ids that depend on a version number. buildPendingIntent is the single
 * place where the broadcast for AlarmReceiver is built. scheduleWarning and cancelAlarm both call
 * it, so a cancel matches the alarm that was scheduled for the same notification id.
 */
package app.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.gson.Gson

import io.parking.core.data.session.notifications.SessionNotification
import io.parking.core.data.session.notifications.broadcast.AlarmReceiver

import alarms.AlarmScheduler

object SessionAlarms {
    private var version = 1

    fun getWarningMessage(): String {
        return "Active session warning v$version"
    }

    fun getWarningNotificationId(): Int {
        return version + 303303
    }

    fun getExpiredMessage(): String {
        return "Active session expired v$version"
    }

    fun getExpiredNotificationId(): Int {
        return version + 101102
    }

    fun getPersistenceMessage(): String {
        return "Active session persistence v$version"
    }

    fun getPersistenceNotificationId(): Int {
        return version + 202202
    }

    private fun buildPendingIntent(
        context: Context,
        notification: SessionNotification
    ): PendingIntent {
        Intent(context.applicationContext, AlarmReceiver::class.java).apply {
            // PendingIntents share request code 1, so the action, which is made unique by the
            // notification id, is what keeps one session's alarm apart from another's. Extras are
            // ignored when matching.
            action = "SESSION_WARN_${notification.id}"
            // The whole notification travels as JSON under "CONFIGURATION", and
            // FLAG_UPDATE_CURRENT replaces the JSON of an existing matching intent.
            putExtra("CONFIGURATION", Gson().toJson(notification))
        }.also { intent ->
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or PendingIntent.FLAG_IMMUTABLE
            }
            return PendingIntent.getBroadcast(
                context.applicationContext,
                1,
                intent,
                flags
            )
        }
    }

    fun scheduleWarning(context: Context?, notification: SessionNotification) {
        context ?: return
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // On Android 12 and later, nothing is scheduled when exact alarms are not allowed, and the
        // caller is not told.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            buildPendingIntent(context, notification).also { pendingIntent ->
                AlarmScheduler.scheduleExact(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    notification.warningTimeInMillis,
                    pendingIntent
                )
            }
        }
    }

    fun cancelAlarm(context: Context?, notification: SessionNotification) {
        context ?: return
        // The intent is rebuilt with the same action so it matches the scheduled alarm, and both
        // the PendingIntent and the alarm are cancelled.
        buildPendingIntent(context, notification).also { pendingIntent ->
            pendingIntent.cancel()
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        }
    }
}
