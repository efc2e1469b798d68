package io.parking.core.ui.widgets

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import io.parking.core.R

/**
 * Animation listener to coordinate the animations
 * and the modifying of the details for the flipping text.
 */
class LoaderBarAnimationListener(private val loaderBar: LoaderBar) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        loaderBar.contentView.findViewById<ImageView>(R.id.loader_bar).visibility = View.INVISIBLE
        // Cleared after hiding, so a later repeat callback no longer calls end().
        loaderBar.isAnimating = false
    }

    /**
     * While isAnimating is true, the first repeat ends the animator, so a repeating animator runs
     * one cycle. end() then fires onAnimationEnd, which hides the bar.
     */
    override fun onAnimationRepeat(animation: Animator) {
        // stop the animation
        if (loaderBar.isAnimating) {
            loaderBar.animator?.end()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        loaderBar.contentView.findViewById<ImageView>(R.id.loader_bar).visibility = View.VISIBLE
    }
}
