// Stand-in for com.mapbox.search.internal.bindgen.OpenHours (Mapbox search SDK, not served by any registry):
// when a place is open.
package com.mapbox.search.internal.bindgen

class OpenHours(
    val mode: OpenMode,
    val periods: List<OpenPeriod>,
    val weekdayText: List<String>?,
    val timezone: String?,
    val exceptionalOpenings: List<ExceptionalPeriod>,
    val exceptionalClosings: List<ExceptionalPeriod>,
)
