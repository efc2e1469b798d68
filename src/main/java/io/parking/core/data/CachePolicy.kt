package io.parking.core.data

import java.util.concurrent.TimeUnit

/**
 * How long cached rows stay valid; rows updated before [minValidTime] are stale.
 */
enum class CachePolicy(private val validMillis: Long) {
    SECOND(TimeUnit.SECONDS.toMillis(1)),
    MINUTE_5(TimeUnit.MINUTES.toMillis(5)),
    DAY(TimeUnit.DAYS.toMillis(1)),
    WEEK(TimeUnit.DAYS.toMillis(7)),
    DAYS_30(TimeUnit.DAYS.toMillis(30));

    fun minValidTime(): Long = System.currentTimeMillis() - validMillis
}
