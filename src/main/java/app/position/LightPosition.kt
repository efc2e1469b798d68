package app.position

import app.analytics.AnalyticsStore
import com.mapbox.bindgen.Value

data class LightPosition(
    var radialCoordinate: Double,
    var azimuthalAngle: Double,
    var polarAngle: Double
) {
    /**
     * Returns the position as a [Value] holding its three coordinates.
     */
    fun toValue(): Value {
        // The array order is radial, azimuthal, polar, matching the constructor.
        return AnalyticsStore.toValue(doubleArrayOf(radialCoordinate, azimuthalAngle, polarAngle))
    }

    companion object
}
