/*
 * An interface for pushing authorization events and observing them as a Flowable stream.
 */
package io.parking.core.data.api

import io.reactivex.Flowable

/**
 * Publishes the user's authorization state changes.
 */
interface AuthorizationEventProvider {
    enum class Event {
        AUTHORIZATION_PENDING,
        AUTHORIZATION_COMPLETE,
        UNAUTHORIZED
    }

    fun push(event: Event)

    fun toFlowable(): Flowable<Event>
}
