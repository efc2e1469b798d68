package reporting

/**
 * Reports handled exceptions with some context.
 */
interface SessionManager2 {
    fun logException(throwable: Throwable, vararg data: Pair<String, String>)
}
