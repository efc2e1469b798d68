/*
 * Supplies the standard RxJava io and computation schedulers and the Android main-thread scheduler
 * through the SchedulerPool interface.
 */
package io.parking.core.data

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerPool : SchedulerPool {
    override fun getIo(): Scheduler = Schedulers.io()
    override fun getMainThread(): Scheduler = AndroidSchedulers.mainThread()
    override fun getComputation(): Scheduler = Schedulers.computation()
}
