/*
 * Draws each block's label in bold white text above the list items. drawLabels starts at the first
 * attached child and looks up the block's tail view. It centers the label on the RecyclerView's
 * midpoint but pins it inside the block's padded span, then recurses on the child after the tail.
 * textPaint and textBounds are shared and overwritten on every call.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rate.DimenIds
import app.rate.Increment
import app.rate.IndexCalculator
import kotlin.math.max

class HeaderDecoration(
    context: Context,
    increments: List<Increment>
) :
        RecyclerView.ItemDecoration() {

    var increments = increments

    private val textPaint = Paint().apply {
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        textSize = context.resources.getDimension(DimenIds.labelTextSize)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        color = Color.WHITE
    }

    private val textBounds = Rect()

    private val padding = context.resources
            .getDimensionPixelSize(DimenIds.labelPadding)

    private fun drawLabels(canvas: Canvas, parent: RecyclerView, view: View) {
        val increment = increments.getOrNull(parent.getChildAdapterPosition(view)) ?: return
        val lastSegmentView = IndexCalculator.findTailView(increments, parent, increment.blockIndex)

        val label = increment.label
        val textWidth = textPaint.measureText(label)

        textPaint.getTextBounds(label, 0, label.length, textBounds)

        val drawablePosition = parent.measuredWidth / 2

        val viewStart = maxLeft(parent, view) + padding
        val viewEnd = (lastSegmentView?.right ?: parent.right) - padding

        // With a midpoint of 500 and a text width of 100, the centered x is 450.
        var x = drawablePosition - textWidth / 2f

        // Text that crosses an edge is pinned: with viewStart 480, x = 450 moves to 480; with
        // viewEnd 520 instead, x becomes 520 - 100 = 420.
        if (x.toInt() < viewStart || (drawablePosition + textWidth / 2f).toInt() > viewEnd) {
            x = if (x <= viewStart) viewStart.toFloat() else viewEnd - textWidth
        }

        // Centers the text vertically on the canvas: an ascent of -30 and a descent of 10 put the
        // baseline 40/2 - 10 = 10 below the middle.
        val y = (canvas.height / 2) + ((textPaint.descent() - textPaint.ascent()) / 2f - textPaint.descent())

        // A label wider than its block's span is not drawn, but the recursion still moves on to
        // the next block.
        if (fitsWidth(textWidth, viewStart, viewEnd)) {
            canvas.drawText(label, x, y, textPaint)
        }

        // Continue with the view that follows the last view of this block
        lastSegmentView?.let {
            // Get the index of the block's last View
            val currentIndex = parent.indexOfChild(it)
            // Check if there is next child available.
            if (currentIndex < (parent.childCount - 1)) {
                drawLabels(canvas, parent, parent.getChildAt(currentIndex + 1))
            }
        }
    }

    private fun maxLeft(parentView: RecyclerView, view: View): Int {
        return max(parentView.left, view.left)
    }

    private fun fitsWidth(width: Float, startPosition: Int, endPosition: Int) =
            (endPosition - startPosition) >= width


    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.getChildAt(0)?.apply { drawLabels(canvas, parent, this) }
    }
}
