/*
 * Contract for adding and removing androidx Consumer callbacks that receive
 * PictureInPictureModeChanged events.
 */
package app.windowing

import androidx.core.util.Consumer as AppComponent

interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(listener: AppComponent<PictureInPictureModeChanged>)
    fun removeOnPictureInPictureModeChangedListener(listener: AppComponent<PictureInPictureModeChanged>)
}
