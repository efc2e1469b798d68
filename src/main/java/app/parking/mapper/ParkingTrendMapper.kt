/*
 * Converts between trend names and ParkingTrend values in both directions. Parsing needs an exact,
 * case-sensitive match; null or any other string returns null.
 */
package app.parking.mapper

import com.mapbox.search.internal.bindgen.ParkingTrend

fun parseParkingTrend(name: String?): ParkingTrend? {
    return when (name) {
        "UNKNOWN" -> ParkingTrend.UNKNOWN
        "NO_CHANGE" -> ParkingTrend.NO_CHANGE
        "INCREASING" -> ParkingTrend.INCREASING
        "DECREASING" -> ParkingTrend.DECREASING
        else -> null
    }
}

/**
 * The when has no else branch, so each ParkingTrend constant must be listed here.
 */
fun ParkingTrend.toTrendName() = when (this) {
    ParkingTrend.UNKNOWN -> "UNKNOWN"
    ParkingTrend.NO_CHANGE -> "NO_CHANGE"
    ParkingTrend.INCREASING -> "INCREASING"
    ParkingTrend.DECREASING -> "DECREASING"
}
