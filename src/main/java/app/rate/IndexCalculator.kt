package app.rate

import kotlin.math.abs

object IndexCalculator {

    /** Seconds in a block offset written "yyyy-MM-dd HH:mm:ss" (days, hours, minutes, seconds count). */
    fun parseSeconds(value: String): Long {
        val parts = value.split(' ', '-', ':').mapNotNull { it.toLongOrNull() }
        val (days, hours, minutes, seconds) = parts.takeLast(4)
        return ((days * 24 + hours) * 60 + minutes) * 60 + seconds
    }

    /** Minutes in a block offset. */
    fun parseDuration(value: String): Long = parseSeconds(value) / 60L

    fun Float.equal(other: Float): Boolean = abs(this - other) < 0.001f
}
