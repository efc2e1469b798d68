/*
 * Robolectric tests of adding time to an active session. Each test signs in its own phone number
 * against a started backend, creates the session with backend calls, then drives home's
 * PagerActivity by view text and id. The first goes from home to the add-time screen, to a
 * checkout in a hand-built ControllerActivity, back home and on to the session detail, checking
 * that the backend end_time grew. The second checks that cancelling the V3 add-time fragment
 * leaves no picker fragment for a recreate.
 */
package app.extendsession

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lorvotor.SessionDetailController
import app.payment.methods.CheckoutController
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
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class AddTimeTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // codes stays unassigned when startBackend throws; the check stops stop() from throwing on
        // top of that.
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun homesAddTimeQuotesMoreTimeTheCheckoutPaysAndTheLaterExpiryShowsOnHomeAndTheDetail() {
        val pager = signedIn(codes, phone = "15550012001")
        val card = backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        val quote = backend(pager, "POST", "/v1/parking/quotes", """{"zone_id": 4103, "duration": 60}""")
        val id = backend(pager, "POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "card", "id": ${card["id"]}}}""")["id"].asLong
        val before = OffsetDateTime.parse(backend(pager, "GET", "/v1/parking/sessions/$id")["end_time"].asString)
        val homeScreen = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup()
        val home = homeScreen.get()
        waitFor("the active session") { "Add time" in texts(home.window.decorView) }
        // single throws unless home shows exactly one text starting with Expires; this value is
        // what the later wait must differ from.
        val expiry = texts(home.window.decorView).single { it.startsWith("Expires ") }

        // Add time on home: the add-time screen; more time picked, its confirm button opens the checkout.
        find(home.window.decorView) { it == "Add time" }.performClick()
        // Setting selection 0 below needs at least one shortcut item, and the rate picker must
        // have its increments, so both are awaited.
        waitFor("the add-time screen") { (home.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.adapter?.items?.size ?: 0) > 0 }
        waitFor("the rate's steps") { ((home.findViewById<android.widget.FrameLayout>(R.id.rate_picker_container)?.getChildAt(0) as? app.rate.RatePicker)?.increments?.size ?: 0) > 0 }
        home.findViewById<ShortcutPicker>(R.id.shortcutPicker).selection = 0
        waitFor("the picked time") { home.findViewById<TextView>(R.id.add_time_duration).text.isNotEmpty() }
        home.findViewById<View>(R.id.parking_add_time_confirm_button).performClick()
        // waitForStarted yields the started intent; Robolectric does not launch it, so the
        // checkout activity is built from it by hand.
        val started = home.waitForStarted(ControllerActivity::class.java)
        homeScreen.pause().stop()  // home goes behind the checkout
        val host = Robolectric.buildActivity(ControllerActivity::class.java, started).setup().get()
        val checkout = host.router.waitForTop<CheckoutController>()
        // The tail 1111 is the card posted at the start.
        waitFor("the card") { checkout.view != null && "1111" in texts(checkout.view!!).joinToString() }
        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the payment") { host.isFinishing }
        val after = OffsetDateTime.parse(backend(pager, "GET", "/v1/parking/sessions/$id")["end_time"].asString)
        assertTrue("$before -> $after", after.isAfter(before))

        // Back on home, it and the session's detail show the later expiry.
        homeScreen.restart().resume()
        val later = home
        // Only inequality with the earlier Expires text is waited for; the later time itself is
        // checked against the backend above.
        waitFor("the later expiry") { texts(later.window.decorView).any { it.startsWith("Expires ") && it != expiry } }
        val shown = texts(later.window.decorView).single { it.startsWith("Expires ") }
        // The matched text itself may not be clickable, so clickable climbs parents until one has
        // a listener.
        find(later.window.decorView) { it == "Glenwood Ave South" }.let { clickable(it) }.performClick()
        val detailHost = Robolectric.buildActivity(ControllerActivity::class.java, later.waitForStarted(ControllerActivity::class.java)).setup().get()
        val detail = detailHost.router.waitForTop<SessionDetailController>()
        waitFor("the detail") { detail.view?.findViewById<TextView>(R.id.session_detail_end)?.text?.toString() == shown }
    }

    @Test
    fun theV3AddTimeScreenOnceClosedLeavesNoPickerForTheNextRotationToRestore() {
        val pager = signedIn(codes, phone = "15550012002")
        val quote = backend(pager, "POST", "/v1/parking/quotes", """{"zone_id": 4103, "duration": 60}""")
        val id = backend(pager, "POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""")["id"].asLong
        val homeScreen = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup()
        val home = homeScreen.get()
        waitFor("the active session") { "Add time" in texts(home.window.decorView) }
        // The add-time fragment is placed directly rather than through home's button, tagged so
        // the close can be checked.
        home.supportFragmentManager.beginTransaction()
            .replace(2131230803, ExtendSessionFragment.newInstance(id, true), "ADD_TIME_FRAGMENT").commit()
        waitFor("the V3 picker") { home.findViewById<View>(R.id.rate_picker_v3_container)?.let { (it as ViewGroup).childCount > 0 } == true }

        home.findViewById<View>(R.id.parking_add_time_cancel_button).performClick()
        waitFor("the screen closed") { home.supportFragmentManager.findFragmentByTag("ADD_TIME_FRAGMENT") == null }
        // After cancel, neither the add-time fragment nor the V3 picker fragment may remain, so
        // recreate below has none to restore.
        assertNull(home.supportFragmentManager.findFragmentByTag("RATE_PICKER_V3_FRAGMENT"))
        homeScreen.recreate()
        waitFor("home again") { "Add time" in texts(homeScreen.get().window.decorView) }
    }

    /**
     * Depth first; a non-matching leaf fails the ViewGroup cast and runCatching turns that into
     * null so siblings are tried; firstNotNullOf throws when nothing matches.
     */
    private fun find(view: View, match: (String) -> Boolean): View =
        if (view is TextView && match(view.text.toString())) view
        else (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { find(g.getChildAt(it), match) }.getOrNull() } }

    /**
     * The parent is cast to View, so a view with a listener must sit at or above the start.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /**
     * Texts of every TextView, buttons and edit fields included, in depth-first order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
