/*
 * FrameLayout that hosts one SVG image view, which stays hidden until the first non-zero measure
 * pass sizes it to fill this view. The colorScheme XML attribute picks a ColorScheme, and the
 * background setter turns that into a black or white backdrop for the image. When the view is
 * attached, a wrap-content side is swapped for fixed sonic dimensions. Later measure passes
 * re-apply the fill layout and redraw only when the measured size changes.
 */
package com.sylatix.sonic.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import sonic.R
import com.caverock.androidsvg.SVG as Svg
import com.caverock.androidsvg.SVGImageView as SvgView
import style.ColorScheme

internal class SonicView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Runs in the constructor body, after the field initializers, so svgView already exists
        // when init runs.
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private val svgView = SvgView(context)
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    private fun init(context: Context, attrs: AttributeSet? = null) {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        context.obtainStyledAttributes(attrs, R.styleable.SonicView).run {
            // The stored integer is used as an index into ColorScheme.values(). Assigning it runs
            // the background setter, which colours svgView.
            background = ColorScheme.values()[getInteger(R.styleable.SonicView_colorScheme, background.color)]

            svgView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The TypedArray has to be recycled once its attributes have been read.
            recycle()
        }

        addView(svgView)
        // Hidden until setSize runs from onMeasure.
        svgView.visibility = INVISIBLE
    }

    /**
     * Takes height before width, but LayoutParams expects width first, so the arguments are
     * swapped here.
     */
    private fun setSize(height: Int, width: Int) {
        val params = LayoutParams(width, height)
        svgView.layoutParams = params
        if (svgView.visibility == INVISIBLE) {
            svgView.visibility = VISIBLE
        }
    }

    private fun setSize() {
        setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    // Falls back to the default sonic dimensions when either side wraps its content
    private fun applyDefaultSize() {
        if (layoutParams.height == LayoutParams.WRAP_CONTENT || layoutParams.width == LayoutParams.WRAP_CONTENT) {
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.sonic_height)
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.sonic_width)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        applyDefaultSize()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Zero-sized passes are skipped, so the image stays invisible until there is a real size.
        if (measuredWidth == 0 || measuredHeight == 0) return

        // Layout is only re-applied when the size changes. For example, two passes at 300x200
        // update it once.
        if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight
            setSize()
            invalidate()
        }
    }

    var background: ColorScheme = ColorScheme.BLACK
        set(value) {
            field = value
            if (value == ColorScheme.BLACK) {
                svgView.setBackgroundColor(Color.BLACK)
            } else {
                svgView.setBackgroundColor(Color.WHITE)
            }
        }

    internal fun setSvg(svg: Svg) {
        svgView.setSVG(svg)
    }

}
