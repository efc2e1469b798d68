package io.parking.core.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * Emits only values that differ from the previous one.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinct = MediatorLiveData<T>()
    var initialized = false
    var last: T? = null
    distinct.addSource(this) {
        if (!initialized || it != last) {
            initialized = true
            last = it
            distinct.value = it
        }
    }
    return distinct
}

/**
 * Removes the observer, then observes again (avoids a second registration of the same observer).
 */
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer)
    observe(owner, observer)
}

fun Executor.toScheduler(): Scheduler = Schedulers.from(this)

/** The values of this LiveData, each passed on only when it differs from the one before. */
@get:JvmName("distinctValues")
val <T> LiveData<T>.distinct: LiveData<T>
    get() = getDistinct()
