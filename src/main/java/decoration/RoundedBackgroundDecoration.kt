/*
 * Paints one rounded, filled background per block of increments beneath the list items, colored by
 * the block's type. onDraw starts at the first attached child. drawSegments spans from that
 * child's left edge to the tail view that IndexCalculator.findTailView returns for the block and
 * draws it. It then recurses on the child after the tail until no child is left or no tail is
 * found. The single paint is recolored before each block.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rate.ColorIds
import app.rate.DimenIds
import app.rate.Increment
import app.rate.IndexCalculator
import app.rate.Rate

class RoundedBackgroundDecoration(
    private val context: Context,
    increments: List<Increment>
) : RecyclerView.ItemDecoration() {

    private val cornerRadius = context.resources.getDimension(DimenIds.blockCornerRadius)

    var increments = increments

    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.resources.getDimension(DimenIds.blockStrokeWidth)
        style = Paint.Style.FILL
    }


    /**
     * Recursion depth equals the number of blocks reached among the attached children; a child
     * whose adapter position has no increment ends the pass.
     */
    private fun drawSegments(canvas: Canvas, parent: RecyclerView, lastView: View) {
        // Save segmentView left postion
        val left = lastView.left.toFloat()

        val segmentTop = lastView.translationY
        val segmentBottom = segmentTop + lastView.bottom

        if (increments.isNotEmpty()){
            val increment = increments.getOrNull(parent.getChildAdapterPosition(lastView)) ?: return
            // VARIABLE and FLAT blocks share the paid color.
            val color = when(increment.type) {
                Rate.Block.BlockType.CLOSED -> ColorIds.blockClosed
                Rate.Block.BlockType.FREE -> ColorIds.blockFree
                Rate.Block.BlockType.VARIABLE,
                Rate.Block.BlockType.FLAT -> ColorIds.blockPaid
                Rate.Block.BlockType.UNDEFINED -> ColorIds.blockUndefined
            }
            val segmentColor = ContextCompat.getColor(context, color)

            val lastSegmentView = IndexCalculator.findTailView(increments, parent, increment.blockIndex)
            // With no tail view, the block runs to the parent's right edge and no later blocks are
            // drawn.
            val right = lastSegmentView?.right ?: parent.right

            val bounds = RectF(
                left,
                segmentTop,
                right.toFloat(),
                segmentBottom
            ).apply {
                // Shrinks the block by the stroke width on every side: left 0 and right 200 with a
                // stroke of 2 become 2 and 198.
                inset(paint.strokeWidth, paint.strokeWidth)
            }

            drawRounded(canvas, segmentColor, bounds)

            // Continue with the view that follows the last view of this block
            lastSegmentView?.let { segmentView ->
                // Get the index of the block's last View
                val currentIndex = parent.indexOfChild(segmentView)
                // Check if there is next child available.
                if (currentIndex < (parent.childCount - 1)) {
                    // Draw the next block recursively.
                    drawSegments(canvas, parent, parent.getChildAt(currentIndex + 1))
                }
            }
        }
    }

    private fun drawRounded(canvas: Canvas, color: Int, bounds: RectF) {
        paint.color = color

        canvas.drawRoundRect(bounds,
            cornerRadius,
            cornerRadius,
            paint)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only linear layouts are handled; with any other layout manager, no backgrounds are
        // drawn.
        if (parent.layoutManager !is LinearLayoutManager) return


        // Start drawing items starting from first visible view.
        parent.getChildAt(0)?.apply {
            // Set first view as current and start drawing
            drawSegments(canvas, parent, this)
        }
    }
}
