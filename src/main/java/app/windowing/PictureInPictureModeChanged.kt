/*
 * Event value with a read-only picture-in-picture flag and a private Configuration that only the
 * two-argument constructor sets, otherwise null.
 */
package app.windowing

import android.content.res.Configuration

class PictureInPictureModeChanged {

    val isInPictureInPictureMode: Boolean

    private var configuration: Configuration? = null

    constructor(isInPictureInPictureMode: Boolean) {
        this.isInPictureInPictureMode = isInPictureInPictureMode
    }

    constructor(isInPictureInPictureMode: Boolean, newConfig: Configuration) : this(isInPictureInPictureMode) {
        this.configuration = newConfig
    }
}
