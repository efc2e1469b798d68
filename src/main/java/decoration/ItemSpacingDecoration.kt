/*
 * Splits the gap between items by view type, giving half the spacing to each side that borders
 * another item. When a TAIL is followed by a HEAD, their halves add up to the full spacing.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rate.IncrementAdapter

class ItemSpacingDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Skip spacing on last item
        val adapter = parent.adapter ?: return

        // The last adapter item gets no extra offset at all.
        if (position == adapter.itemCount - 1) return

        val viewType = adapter.getItemViewType(position)

        if (viewType == IncrementAdapter.ViewType.COMBINED.ordinal) {
            // Integer halving drops an odd remainder: a spacing of 9 gives 4 on each side.
            outRect.left += spacing / 2
            outRect.right += spacing / 2
        } else if (viewType == IncrementAdapter.ViewType.HEAD.ordinal) {
            outRect.left += spacing / 2
        } else if (viewType == IncrementAdapter.ViewType.TAIL.ordinal) {
            outRect.right += spacing / 2
        }
    }
}
