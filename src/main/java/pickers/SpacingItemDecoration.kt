/*
 * Puts a fixed gap before every item but the first.
 */
package pickers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.R

/** Spaces a horizontal list's items apart. */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Half of `paddingExtraLarge`, in pixels; for example, 32 px gives a 16 px gap.
     */
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.paddingExtraLarge) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, and neither does a view being removed, whose position is
        // `NO_POSITION` (-1).
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
    }
}
