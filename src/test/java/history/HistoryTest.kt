/*
 * One Robolectric test of the parking history screen, with the backend started and a SignInCodes
 * opened before each test. It checks the empty state for a new user and then creates and stops two
 * sessions through backend calls. It reopens history to check newest-first order and opens one
 * session's detail, using find and clickable to reach the row.
 */
package history

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lorvotor.SessionDetailController
import app.profile.backend
import app.profile.openFromAccount
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import io.parking.core.ui.widgets.StatusViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // The check skips closing when start failed before codes was assigned.
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun historyListsPastSessionsNewestFirstAndOpensOnesDetail() {
        val pager = signedIn(codes, phone = "15550007101")

        // A new user has no past session: the empty state.
        val empty = openFromAccount(pager, "Parking history")
        val first = empty.router.waitForTop<HistoryFragment>()
        val status = first.view!!.findViewById<StatusViews>(R.id.status_list2_status_views)
        waitFor("the empty state") { status.currentState == StatusViews.State.EMPTY }

        // Two sessions, in 4101 and then 4103, both stopped: history lists 4103 first.
        for (zone in listOf(4101, 4103)) {
            val quote = backend(pager, "POST", "/v1/parking/quotes", """{"zone_id": $zone, "duration": 60}""")
            // Each session is bought from a 60-minute quote and then stopped at once by DELETE, so
            // both are past sessions.
            val session = backend(pager, "POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""")
            backend(pager, "DELETE", "/v1/parking/sessions/${session["id"]}")
            Thread.sleep(1100)  // the history orders by start time to the second
        }
        // History is opened again so that a new screen loads after the sessions exist.
        val host = openFromAccount(pager, "Parking history")
        val history = host.router.waitForTop<HistoryFragment>()
        waitFor("both sessions") { texts(history.view!!).count { it.endsWith("4101") || it.endsWith("4103") } == 2 }
        // takeLast(4) keeps the zone number, so the list reads the order of the two sessions.
        assertEquals(listOf("4103", "4101"), texts(history.view!!).filter { it.endsWith("4101") || it.endsWith("4103") }.map { it.takeLast(4) })

        // Opening one shows its detail.
        clickable(find(history.view!!) { it.endsWith("4101") }).performClick()
        val detail = host.router.waitForTop<SessionDetailController>()
        waitFor("the detail") { "Fayetteville St 100 Block (zone 4101)" in texts(detail.view!!) }
    }

    /**
     * Depth-first search for the first TextView whose text matches. A non-matching leaf fails its
     * ViewGroup cast, and a group with no match fails firstNotNullOf; runCatching turns both into
     * null so the search moves on to the next sibling.
     */
    private fun find(view: View, match: (String) -> Boolean): View =
        if (view is TextView && match(view.text.toString())) view
        else (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { find(g.getChildAt(it), match) }.getOrNull() } }

    /**
     * Climbs from the matched text to the nearest ancestor with a click listener, such as its row.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
