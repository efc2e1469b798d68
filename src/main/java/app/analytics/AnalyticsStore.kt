package app.analytics

import com.mapbox.bindgen.Value

object AnalyticsStore {
    /** Wraps the numbers as a map engine value (a list of doubles). */
    fun toValue(values: DoubleArray): Value = Value(values.toList())
}
