package app.util

/**
 * A value handed out once: the first [getContentIfNotHandled] gets it, later ones get null;
 * [peekContent] always sees it.
 */
open class Event<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so every later call, from any caller, gets null.
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
