package app.ui.image

import android.widget.ImageView

object ImageViewUtils {
    /** Takes the focus away from [imageView]. */
    fun resetFocus(imageView: ImageView) {
        imageView.clearFocus()
    }
}
