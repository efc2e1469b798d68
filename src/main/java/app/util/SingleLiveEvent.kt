package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import logging.Logger

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * It only calls the observer after an explicit call to setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : LiveData<T>() {
    private val tag = "SingleLiveEvent"
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Every observer checks the same flag, so only the first one to run after a setValue gets
        // the value.
        if (hasActiveObservers()) {
            Logger.log("$tag Multiple observers registered but only one will be notified of changes.")
        }

        // Forward the value only if it was set since the last delivery
        val onChangedOnce: (T) -> Unit = { value: T ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }

        super.observe(owner, Observer<T>(onChangedOnce))
    }

    public override fun setValue(value: T?) {
        // The flag is set before super.setValue, which dispatches at once to active observers.
        pending.set(true)
        super.setValue(value)
    }
}
