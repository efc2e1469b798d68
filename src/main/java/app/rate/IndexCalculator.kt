package app.rate

import kotlin.math.abs
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object IndexCalculator {

    private val blockTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** Seconds of a block time written "yyyy-MM-dd HH:mm:ss" (local time of the rate's zone). */
    fun parseSeconds(value: String): Long =
        LocalDateTime.parse(value, blockTimeFormat).toEpochSecond(ZoneOffset.UTC)

    /** Minutes of a block time. */
    fun parseDuration(value: String): Long = parseSeconds(value) / 60L

    fun Float.equal(other: Float): Boolean = abs(this - other) < 0.001f
}
