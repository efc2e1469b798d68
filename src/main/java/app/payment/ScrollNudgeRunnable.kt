/*
 * Runnable that calls nudge on the time view when the scroll view can scroll down or, failing
 * that, up. Otherwise it does nothing.
 */
package app.payment

import androidx.core.widget.NestedScrollView
import io.parking.core.ui.widgets.time.TimeView

internal class ScrollNudgeRunnable(
    private val nestedScrollView: NestedScrollView,
    private val timeView: TimeView,
) : Runnable {

    override fun run() {
        if (nestedScrollView.canScrollVertically(1)) {
            timeView.nudge()
        } else if (nestedScrollView.canScrollVertically(-1)) {
            timeView.nudge()
        }
    }
}
