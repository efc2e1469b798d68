/*
 * Hosts one inflated status layout that holds a progress bar, a manual error block with a retry
 * button and an empty-state container, and switches their visibility through setState.
 * Construction inflates the layout, reads two styled attributes for the error icon and message,
 * and wires the retry button to retry. retry forwards the click to whatever RefreshHandler an
 * outside presenter assigns. Assigning that handler also shows or hides the retry button, so after
 * any assignment the button is visible exactly when a handler exists. currentState mirrors the
 * last value passed to setState.
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.styles.StyleableAttributeIds
import io.parking.core.R

/**
 * Widget to resolve the various view states.
 */
class StatusViews(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var iconResId: Int? = null
    private var message: String? = null
    /**
     * Starts as LOADING without setState being called, so it is not tied to the actual view
     * visibilities until the first setState call.
     */
    var currentState = StatusViews.State.LOADING

    /** Set a handler to allow a refresh functionality. */
    var refreshHandler: RefreshHandler? = null
        set(value) {
            // The button's visibility only changes when this setter runs; before the first
            // assignment it keeps whatever visibility the inflated layout gives it.
            field = value
            if (field == null) {
                findViewById<AlphaButton>(R.id.retry_button).visibility = View.GONE
            } else {
                findViewById<AlphaButton>(R.id.retry_button).visibility = View.VISIBLE
            }
        }

    /** Handler interface for the refresh click. */
    interface RefreshHandler {
        fun onRefresh()
    }

    /** Enumeration for the various possible states for the view. */
    enum class State {
        LOADING,
        SUCCESS_LOAD,
        ERROR,
        EMPTY
    }

    init {
        // Inflation must come first because every findViewById below looks up views from this
        // layout.
        inflate(context, R.layout.status_views, this)

        val array = context.theme.obtainStyledAttributes(attrs, StyleableAttributeIds.statusViews, 0, 0)
        try {
            // manual error icon path
            iconResId = array.getResourceId(
                0,
                R.drawable.close
            )
            // Index 1 may be absent, which leaves message null so the error message view keeps its
            // existing text.
            message = array.getString(1)

            iconResId?.let { findViewById<ImageView>(R.id.manual_error_icon).setImageResource(it) }

            message?.let { findViewById<TextView>(R.id.manual_error_message).text = it }

            findViewById<AlphaButton>(R.id.retry_button).setOnClickListener {
                retry()
            }
        } finally {
            // Recycling in finally releases the typed array even if a view lookup or resource read
            // above throws.
            array.recycle()
        }
    }

    /** Invoke the refresh handler if set from an outside presenter. */
    fun retry() {
        refreshHandler?.onRefresh()
    }

    /** Sets the loading view to the supplied text. */
    fun showMessage(text: String?, drawable: Drawable?) {
        // A null text leaves the current message untouched; a non-null one is passed as the
        // formatting argument of loading_text rather than shown as-is.
        text?.let { findViewById<TextView>(R.id.progress_bar_message).text = context.resources.getString(R.string.loading_text, it) }

        drawable?.let { findViewById<ImageView>(R.id.loading_icon).setImageDrawable(drawable) }
    }

    /** Sets the status views to the given state. */
    fun setState(state: State) {
        when (state) {
            State.LOADING -> {
                findViewById<View>(R.id.manual_error).visibility = View.GONE
                findViewById<View>(R.id.empty_state_container).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
            // Only the progress bar is hidden here; the error and empty containers keep whatever
            // visibility they already had.
            State.SUCCESS_LOAD -> {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
            State.EMPTY -> {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                findViewById<View>(R.id.empty_state_container).visibility = View.VISIBLE
            }
            State.ERROR -> {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                findViewById<View>(R.id.manual_error).visibility = View.VISIBLE
            }
        }

        // The state is recorded only after the views have been updated.
        currentState = state
    }
}
