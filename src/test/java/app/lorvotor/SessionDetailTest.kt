/*
 * Follows an active session from home into its detail screen against the backend that startBackend
 * runs. The detail shows the backend's zone, cost and expiry, sends a receipt, refuses one
 * validation code, accepts another and stops the session. Afterwards a fresh home lists it only
 * among recent sessions. Each step waits on a toast or a view's text, since the screens update
 * only after backend calls return. find, clickable and texts reach controls by their visible text.
 */
package app.lorvotor

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SessionDetailTest {
    /**
     * Created in start and closed in stop only if it was set.
     */
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun homesSessionOpensItsDetailWhereTheReceiptIsSentACodeValidatedAndTheSessionStopped() {
        val pager = signedIn(codes, phone = "15550007201")
        // A 120-minute quote in zone 4103, whose id feeds the session request.
        val quote = backend(pager, "POST", "/v1/parking/quotes", """{"zone_id": 4103, "duration": 120}""")
        val id = backend(pager, "POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""")["id"].asLong
        val home = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup().get()
        // Home lists the session once the zone's name appears anywhere in its views.
        waitFor("the active session") { "Glenwood Ave South" in texts(home.window.decorView) }

        // Tapping it on home opens its detail with what the backend holds.
        clickable(find(home.window.decorView) { it == "Glenwood Ave South" }).performClick()
        // Home starts the controller host, and building it from the recorded intent runs it with
        // the detail on top.
        val host = Robolectric.buildActivity(ControllerActivity::class.java, home.waitForStarted(ControllerActivity::class.java)).setup().get()
        val detail = host.router.waitForTop<SessionDetailController>()
        val view = detail.view!!
        // The zone line pairs the name with its number, so the detail shows the zone the quote
        // named.
        waitFor("the detail") { "Glenwood Ave South (zone 4103)" in texts(view) }
        val cost = view.findViewById<TextView>(R.id.session_detail_cost).text.toString()
        // The cost reads "Cost $" plus the backend total to two places, so a total of 2.5 must
        // show as "Cost $2.50".
        assertEquals("Cost " + "$" + "%.2f".format(backend(pager, "GET", "/v1/parking/sessions/$id")["total"].asDouble), cost)
        assertTrue(view.findViewById<TextView>(R.id.session_detail_end).text.startsWith("Expires "))

        // The receipt goes out by e-mail.
        view.findViewById<View>(R.id.session_detail_receipt).performClick()
        // A sent receipt shows up only as this exact toast text.
        waitFor("the receipt") { ShadowToast.getTextOfLatestToast() == "The receipt was sent to your e-mail address." }

        // A wrong validation code: the code's error; a right one lowers the cost.
        view.findViewById<EditText>(R.id.session_detail_validation_code).setText("NOSUCHCODE")
        view.findViewById<View>(R.id.session_detail_validation_submit).performClick()
        // The wrong code is reported by this toast, and the cost stays as it was.
        waitFor("the code's error") { ShadowToast.getTextOfLatestToast() == "This code is not valid." }
        view.findViewById<EditText>(R.id.session_detail_validation_code).setText("CITYGUEST")
        view.findViewById<View>(R.id.session_detail_validation_submit).performClick()
        // Only a change from the remembered cost is checked, not its new amount.
        waitFor("the lower cost") { view.findViewById<TextView>(R.id.session_detail_cost).text.toString() != cost }

        // Stopping ends it on the backend, and home no longer lists it.
        view.findViewById<View>(R.id.session_detail_stop).performClick()
        // The stop is confirmed by this toast before the backend is read.
        waitFor("the stop") { ShadowToast.getTextOfLatestToast() == "Your parking session has ended." }
        val end = org.threeten.bp.OffsetDateTime.parse(backend(pager, "GET", "/v1/parking/sessions/$id")["end_time"].asString)
        // The backend's end time is at or before now, so the session really ended.
        assertTrue(!end.isAfter(org.threeten.bp.OffsetDateTime.now()))
        // A new pager, not the first one, so home loads its session lists afresh.
        val later = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup().get()
        waitFor("the session among the recent ones") {
            // The recent-sessions heading is present, the active heading is absent, and the zone's
            // name is still listed under recent sessions.
            texts(later.window.decorView).let { later.getString(R.string.recent_sessions) in it && "Active Sessions" !in it && "Glenwood Ave South" in it }
        }
    }

    /**
     * Depth first, returns the first TextView whose text matches. A non-matching leaf fails the
     * cast and is skipped through runCatching, and no match throws.
     */
    private fun find(view: View, match: (String) -> Boolean): View =
        if (view is TextView && match(view.text.toString())) view
        else (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { find(g.getChildAt(it), match) }.getOrNull() } }

    /**
     * Climbs parents to the first view with a click listener.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /**
     * Every TextView's text in depth-first order, empty ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
