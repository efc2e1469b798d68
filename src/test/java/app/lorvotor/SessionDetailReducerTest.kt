/*
 * Unit-tests SessionDetailReducer without Android. Each test builds a view state holding a session
 * resource and checks which session the reduced state carries after a stop action or a
 * validation-code action. The session helper varies only the total and the end time.
 */
package app.lorvotor

import app.lorvotor.SessionDetailReducer.Actions
import app.util.Event
import io.parking.core.data.Resource
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionService
import io.parking.core.data.zone.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.threeten.bp.OffsetDateTime

class SessionDetailReducerTest {
    private val reducer = SessionDetailReducer()
    private val now = OffsetDateTime.now()

    /**
     * A session that started an hour before now in zone 4101. Only the total and the end time
     * differ between calls.
     */
    private fun session(total: Float, end: OffsetDateTime) = Session(
        null, null, null, "USD", end, arrayListOf(), 7, null, null, null, null, null,
        now.minusHours(1), total, null, 1, Zone(id = 4101), null, null
    )

    @Test
    fun aStoppedSessionReplacesTheShownOne() {
        val shown = LorvoTorViewModel.ViewState(session = Event(Resource.success(session(2f, now.plusHours(1)))))
        val stopped = session(2f, now)
        val state = reducer.reduce(shown, Actions.ActionStopParkingRequest(Resource.success(SessionService.StopResponse(stopped, false))))
        // assertSame requires the stopped session instance itself to land in the state, not an
        // equal copy.
        assertSame(stopped, state.session!!.peekContent().data)
    }

    @Test
    fun aRefusedValidationCodeKeepsTheSessionAndAnAcceptedOneReplacesIt() {
        val before = Resource.success(session(2f, now.plusHours(1)))
        val shown = LorvoTorViewModel.ViewState(session = Event(before))

        // An error resource with code 400 leaves the shown resource in place as the same object,
        // while its message goes to addValidationRequest.
        val refused = reducer.reduce(shown, Actions.ActionAddValidationRequest(Resource.error("Invalid code", null, Resource.Error(400))))
        assertSame(before, refused.session!!.peekContent())
        assertEquals("Invalid code", refused.addValidationRequest!!.peekContent().message)

        val validated = session(0f, now.plusHours(1))
        // Reduced from the same shown state, a success with a zero-total session replaces the
        // shown one.
        val accepted = reducer.reduce(shown, Actions.ActionAddValidationRequest(Resource.success(validated)))
        assertSame(validated, accepted.session!!.peekContent().data)
    }
}
