/*
 * Paints one filled bar behind the list items, centered vertically in the RecyclerView and running
 * from the first attached child's x position (0 with no children) to the view's horizontal middle.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.rate.DimenIds

class BarDecoration(private val color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().also {
        it.style = Paint.Style.FILL
        it.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val context = parent.context
        val barHeight = context.resources.getDimension(DimenIds.barHeight)
        // With a parent height of 100 and a bar height of 20, topY is 40 and bottomY is 60.
        val topY = ((parent.height - barHeight) / 2)
        val bottomY = topY + barHeight
        val startXPos = parent.getChildAt(0)?.x ?: 0f
        val centerXPos = (parent.width / 2).toFloat()

        canvas.drawRect(
            startXPos,
            topY,
            centerXPos,
            bottomY,
            paint
        )

    }
}
