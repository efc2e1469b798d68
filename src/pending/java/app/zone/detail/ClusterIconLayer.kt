package app.zone.detail

import O6.p_2
import android.content.Context
import androidx.core.content.a_2

/** Symbol-layer settings for the cluster icon. */
internal class ClusterIconLayer(private val context: Context) : (p_2) -> Unit {
    override fun invoke(symbolLayer: p_2) {
        configure(symbolLayer)
    }

    private fun configure(symbolLayer: p_2) {
        symbolLayer.k("cluster")
        symbolLayer.c(0.08)
        symbolLayer.j(a_2.c(context, R.color.text_black))
        symbolLayer.b(true)
    }
}
