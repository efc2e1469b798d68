package app.clock

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import app.time.ClockProvider

class SystemClockProvider( private val context : Context) : ClockProvider {

    /**
     * Returns the Unix Epoch time (UTC) in milliseconds of the last time the device was in a reboot state.
     */
    override fun getBootTimeMillis(): Long {
        // Example: a wall clock of 1,000,000 ms and 400,000 ms elapsed gives a boot time of
        // 600,000. Changing the wall clock shifts the result.
        return System.currentTimeMillis() - getElapsedRealtime()
    }

    /**
     * Returns the milliseconds since the device was last in a reboot state.
     */
    override fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Returns the Boot Count for the device, or null below API 24.
     */
    override fun getBootCount(): Int? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // With no default value given, this throws if the setting is absent.
            Settings.Global.getInt(context.contentResolver, "boot_count")
        } else {
            null
        }
    }

}
