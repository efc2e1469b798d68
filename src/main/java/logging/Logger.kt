package logging

import timber.log.Timber

/**
 * The app's log, written through Timber.
 */
object Logger {
    fun log(message: String) {
        Timber.d(message)
    }

    fun error(message: String) {
        Timber.e(message)
    }
}
