package app.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor(
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
) : ExecutorProvider {

    /**
     * Built once, so getExecutor always returns the same instance.
     */
    private val executor: Executor = Executor { runnable ->
        executeOnMainThread(runnable)
    }

    override fun getExecutor(): Executor {
        return executor
    }

    fun onMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Runs [runnable] at once when called on the main thread, otherwise posts it to the main handler.
     */
    fun executeOnMainThread(runnable: Runnable) {
        // On the main thread the task runs before this call returns; otherwise it runs later from
        // the handler queue.
        if (onMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
