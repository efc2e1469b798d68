/*
 * Supplies RxJava schedulers for io, main-thread and computation work.
 */
package io.parking.core.data

import io.reactivex.Scheduler

interface SchedulerPool {
    fun getIo(): Scheduler
    fun getMainThread(): Scheduler
    fun getComputation() : Scheduler
}
