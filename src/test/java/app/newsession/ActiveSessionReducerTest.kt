/*
 * Runs ActiveSessionReducer through one chain of actions, each fed the previous state. Loading
 * sets the loading flag, and loaded clears it and splits sessions by type. A loaded action with
 * null data returns the state unchanged. An error sets the error type and keeps the session lists.
 */
package app.newsession

import io.parking.core.data.session.Session
import io.parking.core.data.zone.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime

class ActiveSessionReducerTest {

    private val reducer = ActiveSessionReducer()
    private val now = OffsetDateTime.now()

    /**
     * Only the end time, id, type and zone vary. The other positional arguments are fixed, with a
     * start one hour before now.
     */
    private fun session(id: Long, end: OffsetDateTime?, type: String? = null, zoneId: Long = 1) = Session(
        null, null, null, "USD", end, arrayListOf(), id, null, null, null, null, null,
        now.minusHours(1), 2f, null, 1, Zone(id = zoneId), null, type
    )

    @Test
    fun sessionsAreSplitByKindAndLoadingFollowsTheAction() {
        val paid = session(1, now.plusHours(1))
        // The ended session still lands in activeSessions next to the paid one. Both have no type,
        // so the split goes by type and does not drop a session by its end time.
        val ended = session(2, now.minusMinutes(5))
        // The types "qrgated" and "ocpi_ev" route a session to the gated and EV charging lists.
        val gated = session(3, null, "qrgated")
        val ev = session(4, null, "ocpi_ev")
        val all = listOf(paid, ended, gated, ev)

        val loading = reducer.reduce(ActiveSessionViewModel.ViewState(), ActiveSessionReducer.Actions.ActionSessionsLoading(all))
        assertTrue(loading.activeSessionsLoading)

        val loaded = reducer.reduce(loading, ActiveSessionReducer.Actions.ActionSessionsLoaded(all))
        assertFalse(loaded.activeSessionsLoading)
        assertEquals(listOf(paid, ended), loaded.activeSessions)
        assertEquals(listOf(gated), loaded.gatedSessions)
        assertEquals(listOf(ev), loaded.evChargingSessions)

        // a load without data keeps the state
        assertEquals(loaded, reducer.reduce(loaded, ActiveSessionReducer.Actions.ActionSessionsLoaded(null)))

        val error = reducer.reduce(loaded, ActiveSessionReducer.Actions.ActionError(
            ActiveSessionReducer.Actions.ErrorInfo(ActiveSessionViewModel.ViewState.ErrorType.SESSIONS_UNAVAILABLE)))
        assertEquals(ActiveSessionViewModel.ViewState.ErrorType.SESSIONS_UNAVAILABLE, error.errorType)
        assertEquals(listOf(paid, ended), error.activeSessions)
    }
}
