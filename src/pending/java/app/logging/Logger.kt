/*
 * Logging contract with debug, error, info and warning levels, each taking a required message and
 * an optional tag and throwable.
 */
package app.logging

import logdata.LogMessage
import logdata.LogTag

interface Logger {
    fun d(tag: LogTag? = null, message: LogMessage, throwable: Throwable? = null)
    fun e(tag: LogTag? = null, message: LogMessage, throwable: Throwable? = null)
    fun i(tag: LogTag? = null, message: LogMessage, throwable: Throwable? = null)
    fun w(tag: LogTag? = null, message: LogMessage, throwable: Throwable? = null)
}
