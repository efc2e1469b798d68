/*
 * Draws short vertical ticks over each visible child, in the bottom eighth of the list's height. A
 * child's ticks come from the increment at its adapter position, one for every 15 minutes of that
 * increment's duration, placed spacing pixels per minute from the child's left edge.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.rate.DimenIds
import app.rate.Increment
import io.parking.core.R

/** Draws a minute scale under the increments: a short tick every quarter hour ([spacing] px a minute). */
class SpacingDecoration(context: Context, private val spacing: Int) : RecyclerView.ItemDecoration() {

    private var increments = emptyList<Increment>()
    private var scrollOffset = 0

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tickLineColor)
        strokeWidth = context.resources.getDimension(DimenIds.tickStrokeWidth)
    }

    fun setIncrements(increments: List<Increment>) {
        this.increments = increments
    }

    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bottom = parent.height.toFloat()
        val top = bottom - parent.height / 8f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A child whose position has no increment, including NO_POSITION (-1) during layout
            // changes, is skipped.
            val increment = increments.getOrNull(parent.getChildAdapterPosition(child)) ?: continue
            // A 40-minute increment draws ticks at minutes 0, 15 and 30.
            for (minute in 0 until increment.duration step 15) {
                val x = child.left + minute * spacing.toFloat()
                canvas.drawLine(x, top, x, bottom, paint)
            }
        }
    }
}
