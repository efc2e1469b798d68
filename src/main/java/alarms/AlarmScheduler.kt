package alarms

import android.app.AlarmManager
import android.app.PendingIntent

/** Sets the exact alarms that warn before a parking session expires. */
class AlarmScheduler {
    companion object {
        @JvmStatic
        fun scheduleExact(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
        }
    }
}
