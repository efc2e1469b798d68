package domain

import model.WeekDay

/** The days and the time span a parking rate applies to. */
data class DomainRateTime(
    val days: List<WeekDay>?,
    val fromHour: Int,
    val fromMinute: Int,
    val toHour: Int,
    val toMinute: Int,
)
