package reporting

import timber.log.Timber

/** Records errors the app caught, in the app's log. */
object ErrorReporting {
    fun record(e: Throwable) {
        Timber.e(e)
    }
}
