/*
 * Timer task that, when it fires, posts a ScrollNudgeRunnable to the controller's activity UI
 * thread. Nothing runs if the activity is null.
 */
package app.payment

import androidx.core.widget.NestedScrollView
import io.parking.core.ui.widgets.time.TimeView
import app.payment.methods.BaseConfirmPaymentController
import java.util.TimerTask

class DelayedScrollTask(
    private val controller: BaseConfirmPaymentController,
    private val nestedScrollView: NestedScrollView,
    private val timeView: TimeView,
) : TimerTask() {

    override fun run() {
        controller.activity?.runOnUiThread(ScrollNudgeRunnable(nestedScrollView, timeView))
    }
}
