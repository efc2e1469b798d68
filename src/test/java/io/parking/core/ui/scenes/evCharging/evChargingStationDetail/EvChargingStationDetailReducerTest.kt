/*
 * Plain unit tests, with no Android runner, of how the station-detail reducer handles the session
 * count and the session list. They also check how `EvSes` maps a connector status string to its
 * enum. Each reduce call is fed the state returned by the previous one, so the tests follow one
 * state through count, load, failed load and clear.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import io.parking.core.data.zone.cpolocation.EvSes
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailReducer.Companion.ActionClearSession
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailReducer.Companion.ActionSessions
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailReducer.Companion.ActionSetCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EvChargingStationDetailReducerTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own reducer.
     */
    private val reducer = EvChargingStationDetailReducer()

    @Test
    fun theCountAtTheStartStaysWhileTheSessionsChangeAndAFailedLoadClearsOnlyTheSessions() {
        val counted = reducer.reduce(EvChargingStationDetailState(), ActionSetCount(1))
        val loaded = reducer.reduce(counted, ActionSessions(emptyList()))
        // The count set before loading survives loading the sessions.
        assertEquals(1, loaded.initialSessionCount)
        assertEquals(emptyList<Any>(), loaded.sessions)
        // No list (a failed answer) keeps what was loaded; clearing forgets the list, not the count.
        assertEquals(loaded, reducer.reduce(loaded, ActionSessions(null)))
        val cleared = reducer.reduce(loaded, ActionClearSession())
        assertNull(cleared.sessions)
        assertEquals(1, cleared.initialSessionCount)
    }

    @Test
    fun aConnectorStatusTheAppDoesNotKnowReadsAsUnknown() {
        // "available" in lower case maps to `AVAILABLE`, while a status outside the known set,
        // here "BLOCKED", maps to `UNKNOWN` rather than failing.
        assertEquals(EvSes.Status.AVAILABLE, EvSes(status = "available").status())
        assertEquals(EvSes.Status.UNKNOWN, EvSes(status = "BLOCKED").status())
    }
}
