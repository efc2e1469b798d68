/*
 * Reads logo options from the mapbox_MapView styled attributes of a view's AttributeSet and
 * assembles them into LogoSettings through the builder DSL. Any attribute that is absent falls
 * back to a default: logo enabled, gravity START or BOTTOM, and each margin 4 times size. The
 * TypedArray is recycled in a finally block, so it is released even when reading an attribute
 * throws.
 */
package app.map.logo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import io.parking.core.R

object LogoSettingsParser {

    /**
     * size scales every default margin: with size 2.5, an unset margin becomes 10.
     */
    fun loadSettings(context: Context, attrs: AttributeSet?, size: Float): LogoSettings {
        // Zero for both default style attribute and default style resource means only attrs and
        // the theme supply values; a null attrs leaves only theme values and defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.mapbox_MapView, 0, 0)
        try {
            // The value is returned from inside try, but finally still runs after build completes
            // and before control leaves.
            return buildLogoSettings {
                setLogoEnabled(
                    typedArray.getBoolean(
                        R.styleable.mapbox_MapView_mapbox_logoEnabled,
                        true
                    )
                )
                setGravity(
                    typedArray.getInt(
                        R.styleable.mapbox_MapView_mapbox_logoGravity,
                        Gravity.START or Gravity.BOTTOM
                    )
                )
                setMarginLeft(
                    typedArray.getDimension(
                        R.styleable.mapbox_MapView_mapbox_logoMarginLeft,
                        4f * size
                    )
                )
                setMarginRight(
                    typedArray.getDimension(
                        R.styleable.mapbox_MapView_mapbox_logoMarginRight,
                        4f * size
                    )
                )
                setMarginBottom(
                    typedArray.getDimension(
                        R.styleable.mapbox_MapView_mapbox_logoMarginBottom,
                        4f * size
                    )
                )
                setMarginTop(
                    typedArray.getDimension(
                        R.styleable.mapbox_MapView_mapbox_logoMarginTop,
                        4f * size
                    )
                )
            }
        } finally {
            // Must come after build, because a recycled TypedArray must not be read again.
            typedArray.recycle()
        }
    }
}
