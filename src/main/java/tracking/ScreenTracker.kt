package tracking

import base.BaseController

/** Logs a screen view for the screen shown and remembers it until the screen goes away. */
object ScreenTracker {

    var currentScreen: String? = null
        private set

    fun track(controller: BaseController) {
        currentScreen = controller.getScreenName()
        controller.activity?.let {
            controller.eventLogger.logScreenView(it, controller.getScreenName(), controller.javaClass.simpleName)
        }
    }

    fun untrack(controller: BaseController) {
        if (currentScreen == controller.getScreenName()) currentScreen = null
    }
}
