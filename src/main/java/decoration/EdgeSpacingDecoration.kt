/*
 * Adds extra inset to the left of the first adapter item and to the right of the last one.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val edgeSpacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // A one-item list matches only the first branch, so that item gets left spacing only.
        when(position) {
            0 -> outRect.left+= edgeSpacing

            (parent.adapter?.itemCount ?: 0) - 1 -> outRect.right+= edgeSpacing
        }
    }
}
