package logging

import reporting.ErrorReporting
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

    fun error(throwable: Throwable, tag: String, message: String) {
        Timber.tag(tag).e(throwable, message)
    }

    /** The log that errors go to: [reporting]. */
    fun from(reporting: ErrorReporting): ErrorReporting = reporting

    fun plant(tree: Timber.Tree) {
        Timber.plant(tree)
    }
}
