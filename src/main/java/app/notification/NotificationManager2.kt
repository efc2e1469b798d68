/*
 * Shows queued notifications one at a time on top of the activity's content view. enqueue drops
 * recent repeats and appends to a FIFO queue, start shows the head, and each view's hidden
 * callback shows the next. When the queue runs dry, currentView is cleared and onQueueEmpty fires.
 */
package app.notification

import android.app.Activity
import android.view.ViewGroup
import app.session.order.applyStatusBarPadding
import java.util.LinkedList
import java.util.Queue
import java.util.WeakHashMap

class NotificationManager2(
    private val activity: Activity,
    private var onShow: (() -> Unit)? = null,
    private var onQueueEmpty: (() -> Unit)? = null,
    private var minIntervalMillis: Long = 2000L,
) {
    private var currentView: NotificationView? = null
    private val queue: Queue<NotificationConfig> = LinkedList()
    private val lastShownTimes: MutableMap<String, Long> = WeakHashMap()

    fun clear() {
        queue.clear()
        currentView?.dismiss()
        currentView = null
        onQueueEmpty?.invoke()
    }

    private fun showNext() {
        if (queue.peek() == null) {
            currentView = null
            onQueueEmpty?.invoke()
            return
        }

        queue.poll()?.let(::showNotification)
    }

    private fun showNotification(config: NotificationConfig) {
        val view = NotificationView.create(activity, config) { showNext() }

        currentView = view

        activity.findViewById<ViewGroup>(android.R.id.content).apply {
            view.applyStatusBarPadding()
            addView(view)
        }
    }

    /**
     * A null tag dismisses the current view and leaves the queue as it is.
     */
    fun dismiss(tag: String?) {
        when {
            tag != null -> {
                queue.removeAll { it.tag == tag }

                if (currentView?.tagValue() == tag) currentView?.dismiss()
            }

            else -> {
                currentView?.dismiss()
            }
        }
    }

    /**
     * Repeats are keyed by hash code: with the default 2000 ms, equal-hashing configs at t=0 and
     * t=1500 keep only the first, while one at t=2500 passes. Equal ones within a single call also
     * collapse, since the map is updated during filtering.
     */
    fun enqueue(vararg configs: NotificationConfig): NotificationManager2 {
        val currentTime = System.currentTimeMillis()

        val filteredConfigs = configs.filter { config ->
            val key = config.hashCode().toString()

            val lastShownTime = lastShownTimes[key]
            if (lastShownTime == null || currentTime - lastShownTime > minIntervalMillis) {
                lastShownTimes[key] = currentTime
                true
            } else false
        }

        queue.addAll(filteredConfigs)

        return this
    }

    /**
     * Returns while a view is showing, so later items wait for the current one to hide.
     */
    fun start() {
        if (queue.isEmpty() || currentView != null) return
        onShow?.invoke()
        showNext()
    }
}
