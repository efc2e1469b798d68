package app.parking.mapper

import com.mapbox.search.internal.bindgen.ParkingRateTime
import mapping.WeekDayConverter
import model.WeekDay
import domain.DomainRateTime

/**
 * A null day list stays null, and each WeekDay becomes its internalRawCode.
 */
fun DomainRateTime.toParkingRateTime(): ParkingRateTime {
    return ParkingRateTime(
        days?.map(WeekDay::internalRawCode),
        fromHour,
        fromMinute,
        toHour,
        toMinute,
    )
}

// Returns null as soon as one of the day codes has no matching WeekDay.
fun ParkingRateTime.toDomainRateTime(): DomainRateTime? {
    val toDay = days?.map { WeekDayConverter.fromRawCode(it) ?: return null }
    return DomainRateTime(
        days = toDay,
        fromHour = fromHour,
        fromMinute = fromMinute,
        toHour = toHour,
        toMinute = toMinute,
    )
}
