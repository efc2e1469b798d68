/*
 * Holds an authorization state flow that starts false, and an event shared flow. Its buffer of 16
 * lets emit return without waiting for slow collectors until the buffer fills.
 */
package io.parking.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide events shared between view models: the authorization flag and posted events.
 */
class EventBus {
    private val authorized = MutableStateFlow(false)
    private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    fun authorizedEvents(): Flow<Boolean> = authorized

    suspend fun setAuthorized(isAuthorized: Boolean) {
        authorized.emit(isAuthorized)
    }

    fun events(): SharedFlow<Any?> = events

    suspend fun post(event: Any?) {
        events.emit(event)
    }

    suspend fun emit(event: Any?) {
        // Same as post: both feed the one events flow.
        events.emit(event)
    }
}
