package app.ui.image

import android.widget.ImageView

/**
 * Holds the focus helper that the reset extension calls.
 */
object ImageViewUtils {
    /** Takes the focus away from [imageView]. */
    fun resetFocus(imageView: ImageView) {
        imageView.clearFocus()
    }
}

/** [ImageViewUtils.resetFocus] called on the image view. */
fun ImageView.reset() = ImageViewUtils.resetFocus(this)
