/*
 * Scheduler pool that runs every task on the trampoline scheduler, queuing it on the calling
 * thread, so scheduled work runs synchronously.
 */
package io.parking.core.data

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TestSchedulerPool: SchedulerPool {

    private val computation: Scheduler = Schedulers.trampoline()
    private val mainThread: Scheduler = Schedulers.trampoline()
    private val io: Scheduler = Schedulers.trampoline()

    override fun getIo(): Scheduler = io
    override fun getMainThread(): Scheduler = mainThread
    override fun getComputation(): Scheduler = computation
}
