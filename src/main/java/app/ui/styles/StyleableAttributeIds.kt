package app.ui.styles

import io.parking.core.R

/** Styleable attribute arrays read by the custom widgets. */
object StyleableAttributeIds {
    /**
     * Arrays of attribute ids passed to obtainStyledAttributes when these widgets read their XML
     * attributes.
     */
    val statusViews: IntArray = R.styleable.StatusViews
    val codeField: IntArray = R.styleable.CodeField
}
