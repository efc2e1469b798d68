/*
 * Draws two vertical tick lines with the same height and vertical centering as the bar. One sits
 * at the first attached child's x position (0 with no children), the other at the RecyclerView's
 * horizontal middle.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.rate.DimenIds

class TickLineDecoration(private val color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().also {
        it.style = Paint.Style.STROKE
        it.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The stroke width is read from resources again on every draw pass.
        paint.strokeWidth = parent.context.resources.getDimension(DimenIds.tickStrokeWidth)
        val barHeight = parent.context.resources.getDimension(DimenIds.barHeight)
        val topY = ((parent.height - barHeight) / 2)
        val bottomY = topY + barHeight
        val startXPos = parent.getChildAt(0)?.x ?: 0f
        val centerXPos = (parent.width / 2).toFloat()


        canvas.drawLine(
            startXPos, topY, startXPos,
            bottomY, paint
        )

        canvas.drawLine(
            centerXPos, topY, centerXPos,
            bottomY, paint
        )
    }
}
