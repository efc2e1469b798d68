package reporting

import timber.log.Timber

/**
 * Reports handled exceptions to the log (no crash reporting service here).
 */
class CrashReporter : SessionManager2 {
    override fun logException(throwable: Throwable, vararg data: Pair<String, String>) = report(throwable, *data)

    fun report(throwable: Throwable, vararg data: Pair<String, String>) {
        Timber.e(throwable, data.joinToString { "${it.first}=${it.second}" })
    }
}
