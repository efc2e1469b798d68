package io.parking.core.data.session.notifications.broadcast

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import io.parking.core.utils.NotificationQueue

import app.util.SessionAlarms

import javax.inject.Inject

import dagger.android.DaggerBroadcastReceiver

/**
 * Receives reboot and alarm permission changes, immediately rescheduling any enqueued session
 *  warning notifications.
 */
class BootReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Reschedules any enqueued warnings when the boot has completed or the exact alarm
     *  permission state has changed
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The superclass performs Dagger injection, so it must run before sharedPreferences is
        // read.
        super.onReceive(context, intent)
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                // Scheduled alarms are cleared on reboot, and revoking the exact alarm permission
                // cancels exact alarms. The persisted queue is therefore the only source for
                // rescheduling.
                val queue = NotificationQueue(sharedPreferences)
                val enqueued = queue.notifications
                enqueued.forEach { configuration ->
                    SessionAlarms.scheduleWarning(context, configuration)
                }
            }
        }
    }
}
