/*
 * Lets callers obtain an Executor without deciding which thread runs work.
 */
package app.threading

import java.util.concurrent.Executor

interface ExecutorProvider {

    /**
     * Get an [Executor].
     */
    fun getExecutor(): Executor
}
