/*
 * Event value with a read-only multi-window flag and a private Configuration that only the
 * two-argument constructor sets.
 */
package app.windowing

import android.content.res.Configuration

class MultiWindowModeChanged {

    val isInMultiWindowMode: Boolean

    private var configuration: Configuration? = null

    constructor(isInMultiWindowMode: Boolean) {
        this.isInMultiWindowMode = isInMultiWindowMode
    }

    constructor(isInMultiWindowMode: Boolean, newConfig: Configuration) : this(isInMultiWindowMode) {
        this.configuration = newConfig
    }
}
