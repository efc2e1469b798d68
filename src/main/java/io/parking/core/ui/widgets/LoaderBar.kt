package io.parking.core.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.parking.core.R

/**
 * A thin bar across the top of a scene whose image sweeps while something loads; a loading that
 * ends lets the sweep finish its pass (see [LoaderBarAnimationListener]).
 */
class LoaderBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val contentView: View = LayoutInflater.from(context).inflate(R.layout.loader_bar, this, true)

    /** Set while a sweep is to end at its next pass. */
    var isAnimating = false

    var animator: ValueAnimator? = null
        private set

    fun startLoading() {
        visibility = View.VISIBLE
        isAnimating = false
        if (animator?.isStarted == true) return
        animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.loader_bar), View.TRANSLATION_X, -width.toFloat(), width.toFloat()).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            addListener(LoaderBarAnimationListener(this@LoaderBar))
            start()
        }
    }

    fun showLoading() = startLoading()

    fun hideLoading() {
        if (animator?.isStarted == true) isAnimating = true
    }

    fun hide() {
        animator?.end()
        visibility = View.GONE
    }
}
