/*
 * A swipeable notification banner. The private constructor inflates the given layout into this
 * FrameLayout and starts a fade-and-scale entrance, and create fills in text, colours, icon and
 * callbacks from a NotificationConfig. Once the entrance ends, a main-thread handler schedules
 * dismissal after the configured delay, unless that delay is 0. Touches drag the view sideways: a
 * drag past a quarter of the width dismisses it, and a near-still tap runs the click callback.
 * dismiss slides the view out, calls onHidden and removes the view from its parent.
 */
package app.notification

import android.animation.Animator
import io.parking.core.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.sign

class NotificationView private constructor(
    context: Context,
    @LayoutRes layoutId: Int
) : FrameLayout(context) {

    private var showDuration = 400L
    private var hideDuration = 250L

    /**
     * The entrance grows from 95% to full size, and an exitScale of 1 leaves the size unchanged on
     * exit.
     */
    private var initialScale = 0.95f
    private var exitScale = 1f

    private var touchStartX: Float = 0f
    /**
     * 0 means no auto-hide. create copies config.duration here and sets it back to 0 when the
     * layout has a close button.
     */
    private var autoHideDelay: Long = 0
    private var tag: String? = null

    private var handler = Handler(Looper.getMainLooper())
    private var autoHideRunnable = Runnable { dismiss() }
    private var onClick: ((NotificationView) -> Unit)? = null
    private var onHidden: (() -> Unit)? = null

    /**
     * animateIn starts before create's apply block sets autoHideDelay, which works because the
     * delay is only read when the entrance ends.
     */
    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        animateIn()
    }

    private fun animateIn() {
        alpha = 0f
        scaleX = initialScale
        scaleY = initialScale

        animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(showDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // Timing starts after the entrance, so the default 4000 ms keeps the view up
                    // for about 4400 ms.
                    if (autoHideDelay != 0L) handler.scheduleAutoHide(autoHideRunnable)
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            .start()
    }

    private fun Handler.scheduleAutoHide(runnable: Runnable) {
        postDelayed(runnable, autoHideDelay)
    }

    /**
     * Cancels any pending auto-hide first. The exit follows the drag direction: translationX -30.5
     * gives sign -1 and slides one width left, while an undragged view has sign 0 and fades in
     * place.
     */
    fun dismiss() {
        handler.removeCallbacks(autoHideRunnable)
        val direction = translationX.toInt().sign
        val translationX = direction * width.toFloat()
        animate()
            .translationX(translationX)
            .alpha(0f)
            .scaleX(exitScale)
            .scaleY(exitScale)
            .setDuration(hideDuration)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // onHidden runs before removal, and for views made by NotificationManager2 it
                    // shows the next queued item.
                    onHidden?.invoke()
                    (parent as? ViewGroup)?.removeView(this@NotificationView)
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            .start()
    }

    /**
     * Consumes every event, null included, so the whole gesture stays with this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                // Stops the auto-hide timer while a finger is down.
                handler.removeCallbacks(autoHideRunnable)
            }

            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
                // The offset is rawX minus the local start x, and alpha falls linearly with it: an
                // offset of 270 on a 1080-wide view gives alpha 0.75.
                val translationX = event.rawX - touchStartX
                this.translationX = translationX
                alpha = 1 - (Math.abs(translationX) / width)
            }

            MotionEvent.ACTION_UP -> {
                // With width 1080 the threshold is 270 (integer division), so a shorter drag snaps
                // back, and a drag of at most 10 pixels also counts as a click.
                if (abs(translationX) > width / 4) dismiss()
                else {
                    if (abs(translationX) <= 10f) performClick()
                    translationX = 0f
                    alpha = 1f
                }
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        onClick?.invoke(this)

        return super.performClick()
    }

    fun tagValue(): String? = tag
    fun setTag(tag: String?) {
        this.tag = tag
    }

    companion object {
        /**
         * Builds and configures the view but does not attach it, so the caller adds it to a
         * parent.
         */
        fun create(
            context: Context,
            config: NotificationConfig,
            onHidden: (() -> Unit)?
        ): NotificationView = NotificationView(
            context,
            layoutId = config.layoutRes
        ).apply {
            setTag(config.tag)
            autoHideDelay = config.duration
            this.onHidden = onHidden
            onClick = config.onDismiss

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // A layout with this close button dismisses when the button is clicked and never
            // auto-hides.
            findViewById<ImageView?>(R.id.close_notification)?.let {
                it.setOnClickListener {
                    dismiss()
                }
                autoHideDelay = 0
            }
            // Each part is applied only when the config sets it and the layout has the matching
            // view, and missing ids are skipped.
            config.backgroundRes?.let {
                applyBackground(this, it)
            }
            config.message?.let {
                applyText(context, this, it, config.textColor)
            }
            config.iconRes?.let {
                applyIcon(context, this, it, config.iconColor)
            }
        }


        private fun applyBackground(
            view: NotificationView,
            resId: Int,
        ) {
            val container = view.findViewById<ConstraintLayout>(R.id.container)
            container?.setBackgroundResource(resId)

        }

        private fun applyIcon(
            context: Context,
            view: NotificationView,
            @DrawableRes resId: Int, @ColorRes colorRes: Int,
        ) {
            view.findViewById<ImageView>(R.id.icon)?.setImageResource(resId)
            // Resolves the colour resource and tints the icon with it.
            view.findViewById<ImageView>(R.id.icon)?.setColorFilter(ContextCompat.getColor(context, colorRes))
        }

        private fun applyText(
            context: Context,
            view: NotificationView,
            text: String, @ColorRes colorRes: Int,
        ) {
            view.findViewById<TextView?>(R.id.title)?.let {
                it.text = text
            }

            view.findViewById<TextView?>(R.id.title)?.let {
                it.setTextColor(ContextCompat.getColor(context, colorRes))
            }
        }

    }
}
