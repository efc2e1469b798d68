/*
 * Contract for adding and removing androidx Consumer callbacks that receive MultiWindowModeChanged
 * events.
 */
package app.windowing

import androidx.core.util.Consumer as AppComponent

interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(listener: AppComponent<MultiWindowModeChanged>)
    fun removeOnMultiWindowModeChangedListener(listener: AppComponent<MultiWindowModeChanged>)
}
