/*
 * Sets a symbol layer to draw the "cluster" image scaled to 0.08 and tinted text_black, and lets
 * the icons overlap.
 */
package app.zone.detail

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import android.content.Context
import androidx.core.content.ContextCompat
import io.parking.core.R

/** Symbol-layer settings for the cluster icon. */
internal class ClusterIconLayerAlt(private val context: Context) : (SymbolLayerDsl) -> Unit {
    override fun invoke(symbolLayer: SymbolLayerDsl) {
        configure(symbolLayer)
    }

    private fun configure(symbolLayer: SymbolLayerDsl) {
        symbolLayer.iconImage("cluster")
        symbolLayer.iconSize(0.08)
        symbolLayer.iconColor(ContextCompat.getColor(context, R.color.text_black))
        // With overlap allowed, cluster icons stay visible even when they collide with other
        // symbols.
        symbolLayer.iconAllowOverlap(true)
    }
}
