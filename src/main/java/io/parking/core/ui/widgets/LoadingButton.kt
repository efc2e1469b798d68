/*
 * Stacks a centred ProgressBar over a full-width MaterialButton. setLoading disables the button,
 * blanks its text and shows the spinner. buttonText keeps the label so that turning loading off
 * puts it back.
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton

/** A button that swaps its text for a progress spinner while loading. */
class LoadingButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val button = MaterialButton(context)
    private val progress = ProgressBar(context)

    var buttonText: String? = null
        set(value) {
            field = value
            // While loading, only the stored value changes, so no text appears over the spinner.
            if (!loading) button.text = value
        }

    var buttonColor: Int = 0
        set(value) {
            field = value
            button.backgroundTintList = ColorStateList.valueOf(value)
        }

    private var loading = false

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        progress.visibility = View.GONE
        // Added after the button, so it is drawn above it.
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Reads the layout's android:text into buttonText and recycles the typed array straight
        // after.
        buttonText = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getString(0).also { recycle() } }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        button.isEnabled = !loading
        button.text = if (loading) "" else buttonText
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
