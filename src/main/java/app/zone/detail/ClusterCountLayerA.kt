/*
 * Configures a symbol layer to show each cluster's point count as a white label.
 */
package app.zone.detail

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import android.graphics.Color

/** Symbol-layer settings for the cluster count label. */
internal object ClusterCountLayerA : (SymbolLayerDsl) -> Unit {
    override fun invoke(symbolLayer: SymbolLayerDsl) {
        configure(symbolLayer)
    }

    private fun configure(symbolLayer: SymbolLayerDsl) {
        // Reads the point_count property that clustered GeoJSON sources attach to each cluster
        // feature.
        symbolLayer.textField(Expression.get("point_count"))
        symbolLayer.textSize(14.0)
        symbolLayer.textColor(Color.WHITE)
        symbolLayer.textAllowOverlap(true)
        // The offset is in ems, and the negative y value lifts the label 0.15 em above its anchor.
        symbolLayer.textOffset(listOf(0.0, -0.15))
        symbolLayer.iconAllowOverlap(true)
        symbolLayer.textIgnorePlacement(true)
    }
}
