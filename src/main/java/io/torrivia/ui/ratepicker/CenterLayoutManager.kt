/*
 * Makes smooth scrolls in the rate picker's RecyclerView stop with the target item centred in the
 * visible area. smoothScrollToPosition starts a new CenterSmoothScroller. Its calculateDtToFit
 * ignores the snap preference and returns the distance between the box centre and the view centre.
 * alignment affects only the horizontal snap preference that is handed to that method.
 */
package io.torrivia.ui.ratepicker

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.rate.RateLogger
import app.rate.RatePicker

class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Read whenever a scroll asks for its snap preference; the default NONE maps to SNAP_TO_START.
     */
    var alignment: RatePicker.ScrollDirection = RatePicker.ScrollDirection.NONE

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        // Snap preference follows the current scroll direction.
        override fun getHorizontalSnapPreference(): Int {
            return when (alignment) {
                RatePicker.ScrollDirection.NONE, RatePicker.ScrollDirection.LEFT -> SNAP_TO_START
                RatePicker.ScrollDirection.RIGHT -> SNAP_TO_END
            }
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Integer midpoints. A box from 0 to 1000 has centre 500, and a view from 700 to 900
            // has centre 800, so the difference of -300 moves the view 300 px toward the start.
            val center = (boxEnd - boxStart) / 2 + boxStart
            var difference = center - ((viewEnd - viewStart) / 2 + viewStart)

            RateLogger.logVerbose("CenterSmoothScroller scrolling to $difference")
            RateLogger.logVerbose("Box start $boxStart , end: $boxEnd, center: $center")
            RateLogger.logVerbose("View start $viewStart , end: $viewEnd")
            RateLogger.logVerbose("Snap Preference $snapPreference")

            return difference
        }

        // Never takes less than 100 ms.
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Takes the distance-based time from the base class and raises it to at least 100 ms.
            return kotlin.math.max(100, super.calculateTimeForScrolling(dx))
        }
    }
}
