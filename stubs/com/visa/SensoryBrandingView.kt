// Stand-in for the Visa Sensory Branding SDK view, which no package registry serves.
package com.visa

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** Plays the Visa brand animation (here: none) and reports its end to the completion handler. */
class SensoryBrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var backdropColor: Int = Color.WHITE

    private var soundEnabled = false

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun animate(completion: (Throwable?) -> Unit) {
        post { completion(null) }
    }
}
