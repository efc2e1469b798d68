/*
 * Maps each incoming action to a new detail state by copying only the field that action targets,
 * so other fields carry over. Action types that reduce does not list return the state as is.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import io.parking.core.data.session.Session
import io.parking.core.data.zone.Zone
import app.base.Action

/**
 * Reduces the [EvChargingStationDetailState]
 */
class EvChargingStationDetailReducer {

    companion object {
        data class ActionSessions(val sessions: List<Session>?) : Action<List<Session>?>(sessions)
        data class ActionSetCount(val count: Int) : Action<Int>(count)
        /**
         * Equality, hash and text use only the mutable zone field, not the value passed to the
         * base constructor, which is null.
         */
        class ActionZone protected constructor() : Action<Zone?>(null) {
            var zone: Zone? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionZone) return false
                return zone == other.zone
            }

            override fun hashCode(): Int = zone?.hashCode() ?: 0

            override fun toString(): String = "ActionZone(zone=$zone)"
        }

        data class ActionClearSession(val data: Any? = null) : Action<Any?>(data)
    }

    fun reduce(state: EvChargingStationDetailState, action: Action<*>): EvChargingStationDetailState {
        return when (action) {
            is ActionClearSession -> state.copy(sessions = null)
            is ActionSessions -> action.payload?.run {
                state.copy(sessions = this)
            } ?: state
            is ActionSetCount -> action.payload?.run {
                state.copy(initialSessionCount = this)
            } ?: state

            is ActionZone -> action.payload?.run {
                state.copy(zone = this)
            } ?: state
            else -> state
        }
    }
}
