/*
 * Gives the current time, preferring an NTP-synced Kronos clock and falling back to the device
 * clock, either as epoch millis or as a UTC OffsetDateTime. init must run first to create the
 * clock. Until then, or while no NTP time is known, nowMillis returns System.currentTimeMillis().
 */
package io.parking.core.utils

import android.app.Application
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber

object TimeProvider {
    private var clock: KronosClock? = null

    // Starts the NTP clock with its default options.
    fun init(application: Application) {
        clock = AndroidClockFactory.createKronosClock(application).also { it.syncInBackground() }
    }

    /**
     * Returns the NTP time when it is available, otherwise the system time.
     */
    fun nowMillis() = clock?.getCurrentNtpTimeMs()?.let {
        Timber.i("NTP Time Available. $it")
        it
    } ?: run {
        Timber.i("NTP Time Unavailable. Falling back to system time. ")
        System.currentTimeMillis()
    }

    fun now(): OffsetDateTime {
        val time = nowMillis().toOffsetDateTime()
        Timber.i("Current DateTime: $time")
        return time
    }

    /**
     * Always uses offset UTC, whatever the device time zone.
     */
    private fun Long.toOffsetDateTime(): OffsetDateTime =
            OffsetDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)
}
