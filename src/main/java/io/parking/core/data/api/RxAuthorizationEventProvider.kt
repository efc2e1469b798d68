/*
 * Keeps the last pushed authorization event in a BehaviorSubject, so each new subscriber to
 * toFlowable first gets that event. Under LATEST, a slow subscriber sees only the newest one.
 */
package io.parking.core.data.api

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class RxAuthorizationEventProvider : AuthorizationEventProvider {
    private val events = BehaviorSubject.create<AuthorizationEventProvider.Event>()

    override fun push(event: AuthorizationEventProvider.Event) = events.onNext(event)

    override fun toFlowable(): Flowable<AuthorizationEventProvider.Event> = events.toFlowable(BackpressureStrategy.LATEST)
}
