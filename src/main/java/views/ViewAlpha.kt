package views

import android.view.View

/** Greys a view out by drawing it partly transparent. */
fun View.dim(alpha: Float) {
    this.alpha = alpha
}

/** Draws the view fully opaque again. */
fun resetAlpha(view: View) {
    view.alpha = 1f
}
