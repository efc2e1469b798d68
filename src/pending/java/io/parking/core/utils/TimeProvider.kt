package io.parking.core.utils

import android.app.Application
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

object TimeProvider {
    // Starts the NTP clock with its default options.
    fun initialize(application: Application) {
        kb.f_2.b(kb.f_2.d, application, null, null, null, null, null, 62, null)
    }

    /**
     * Returns the NTP time when it is available, otherwise the system time.
     */
    fun getCurrentTimeMillis() = kb.f_2.d.c()?.let {
        hc.a_2.h("NTP Time Available. $it")
        it
    } ?: run {
        hc.a_2.h("NTP Time Unavailable. Falling back to system time. ")
        System.currentTimeMillis()
    }

    fun getCurrentDateTime(): OffsetDateTime {
        val time = getCurrentTimeMillis().toOffsetDateTime()
        hc.a_2.h("Current DateTime: $time")
        return time
    }

    private fun Long.toOffsetDateTime(): OffsetDateTime =
            OffsetDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)
}
