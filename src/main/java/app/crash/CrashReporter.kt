package app.crash

/** Crash-report context: the number a sign-in is for, kept for the reports that follow. */
class CrashReporter {
    var userIdentifier: String? = null
        private set

    fun report(identifier: String) {
        userIdentifier = identifier
    }
}
