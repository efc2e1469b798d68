package app.windowing

import util.AppComponent

interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(listener: AppComponent<PictureInPictureModeChanged>)
    fun removeOnPictureInPictureModeChangedListener(listener: AppComponent<PictureInPictureModeChanged>)
}
