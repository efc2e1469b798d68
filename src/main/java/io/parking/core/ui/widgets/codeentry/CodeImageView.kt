package io.parking.core.ui.widgets.codeentry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.parking.core.R

/**
 * Simple [AppCompatImageView] to handle empty and error states based on incoming stateSets.
 */
class CodeImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private val emptyStateSet = intArrayOf(R.attr.state_empty)
    private val errorStateSet = intArrayOf(R.attr.state_error)

    /**
     * Boolean to represent the error state on the field. true means the bounding
     * field is set for error, otherwise false.
     */
    var error = false
        set(value) {
            // refreshDrawableState re-runs onCreateDrawableState, so the drawable picks up the new
            // flag.
            field = value
            refreshDrawableState()
            invalidate()
        }

    /**
     * Boolean to represent the empty state on the field. true means the bounding
     * field has no characters set for it, otherwise false
     */
    var empty = true
        set(value) {
            field = value
            refreshDrawableState()
            invalidate()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves two extra slots so both custom states below can be merged into the returned
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)

        if (error) {
            View.mergeDrawableStates(drawableState, errorStateSet)
        }

        // Error and empty can both be active at once.
        if (empty) {
            View.mergeDrawableStates(drawableState, emptyStateSet)
        }

        return drawableState
    }
}
