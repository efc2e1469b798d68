// Stand-in for com.lyft.kronos (the Kronos NTP clock), which no registry here serves: the clock never syncs,
// so it has no NTP time and callers fall back to the system time.
package com.lyft.kronos

import android.content.Context

object AndroidClockFactory {
    fun createKronosClock(context: Context): KronosClock = KronosClock()
}

class KronosClock {
    fun syncInBackground() {}

    fun getCurrentNtpTimeMs(): Long? = null
}
