/*
 * Single-method callback interface that hands a MapLegendPinsAdapter to its implementer.
 */
package app.callbacks

import app.zone.legend.MapLegendPinsAdapter

interface ResultCallbackB {
    fun accept(adapter: MapLegendPinsAdapter)
}
