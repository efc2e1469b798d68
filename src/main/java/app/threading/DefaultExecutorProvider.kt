/*
 * Supplies executors by forwarding each request to a main-thread executor provider.
 */
package app.threading

import java.util.concurrent.Executor

object DefaultExecutorProvider : ExecutorProvider {
    private var delegate: ExecutorProvider = MainThreadExecutor()

    override fun getExecutor(): Executor {
        return this.delegate.getExecutor()
    }
}
