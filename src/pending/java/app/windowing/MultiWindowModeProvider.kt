package app.windowing

import util.AppComponent

interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(listener: AppComponent<MultiWindowModeChanged>)
    fun removeOnMultiWindowModeChangedListener(listener: AppComponent<MultiWindowModeChanged>)
}
