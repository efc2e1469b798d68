package app.time

/**
 * The device clock: boot time, time since boot and boot count.
 */
interface ClockProvider {
    fun getBootTimeMillis(): Long

    fun getElapsedRealtime(): Long

    fun getBootCount(): Int?
}
