/*
 * Holds dimension resource ids, not pixel values, so callers still resolve each one through the
 * resources before drawing.
 */
package app.rate

import io.parking.core.R

/** Dimensions the rate picker's decorations draw with. */
object DimenIds {
    val barHeight = R.dimen.rate_picker_bar_height
    val blockCornerRadius = R.dimen.rate_picker_block_corner_radius
    val blockStrokeWidth = R.dimen.rate_picker_block_stroke_width
    val labelPadding = R.dimen.rate_picker_label_padding
    val labelTextSize = R.dimen.rate_picker_label_text_size
    val tickStrokeWidth = R.dimen.rate_picker_tick_stroke_width
}
