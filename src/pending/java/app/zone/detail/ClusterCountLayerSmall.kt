package app.zone.detail

import L6.a_2
import O6.p_2
import android.graphics.Color

/** Symbol-layer settings for the cluster count label, with a smaller size. */
internal object ClusterCountLayerSmall : (p_2) -> Unit {
    override fun invoke(symbolLayer: p_2) {
        configure(symbolLayer)
    }

    private fun configure(symbolLayer: p_2) {
        symbolLayer.g(a_2.a("point_count"))
        symbolLayer.d(12.0)
        symbolLayer.l(Color.WHITE)
        symbolLayer.a(true)
        symbolLayer.e(listOf(0.0, -0.15))
        symbolLayer.b(true)
        symbolLayer.f(true)
    }
}
