/*
 * Exercises saved quick parks on home against the local backend. A session parked twice is offered
 * as a tile, and tapping it saves it. A saved quick park is quoted again, and its checkout starts
 * the session. Deleting one removes it at the backend, and a dismissed information message stays
 * away after a reload. The helpers seed data through backend calls, rebuild home by switching
 * tabs, read lists straight over HTTP, and lay out the tile RecyclerView by hand so its rows can
 * be searched by text.
 */
package app.newsession

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.methods.BaseConfirmPaymentController
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickParkTest {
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
    fun aSessionParkedTwiceIsOfferedAndTappingItSavesItAsAQuickPark() {
        val pager = signedIn(codes, phone = "15550027001")
        val vehicle = backend(pager, "POST", "/v1/parking/vehicles", """{"lpn": "NCQ2701", "jurisdiction": "NC"}""")["id"].asLong
        // Two identical paid sessions, with the same zone, duration and vehicle, are what home
        // offers here as a quick park.
        repeat(2) { park(pager, """{"zone_id": 4102, "duration": 60, "vehicle_id": $vehicle}""") }
        // Home picks up the new sessions only after it is rebuilt.
        reloadHome(pager)

        waitFor("the session to save") { tileRows(pager).any { "City Market Lot" in texts(it) } }
        // The last row naming the lot is used, and its details layout is clicked through the
        // card's binding. That click saves the quick park.
        tileRows(pager).last { "City Market Lot" in texts(it) }.let { app.ui.binding.RelativeCardItemBinding.bind(it).detailsLayout.performClick() }
        waitFor("the saved quick park") { tileRows(pager).any { "Park again: City Market Lot · NCQ2701" in texts(it) } }
        // single() also asserts that exactly one quick park was saved.
        val saved = backendList(pager).single().asJsonObject
        assertEquals(60L, saved["duration"].asLong)
        assertEquals(vehicle, saved["vehicle"].asJsonObject["id"].asLong)
    }

    @Test
    fun aSavedQuickParkIsQuotedAgainAndItsCheckoutStartsTheSession() {
        val pager = signedIn(codes, phone = "15550027002")
        val vehicle = backend(pager, "POST", "/v1/parking/vehicles", """{"lpn": "NCQ2702", "jurisdiction": "NC"}""")["id"].asLong
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        // The quick park is saved directly at the backend, with its ids as strings, so home shows
        // it on the first load without any parking first.
        backend(pager, "POST", "/v1/parking/mobile-app-uisvc/lorvotor", """{"duration": 120, "vehicle_id": "$vehicle", "zone_id": "4102", "session_id": "1"}""")
        reloadHome(pager)

        waitFor("the saved quick park") { tileRows(pager).any { "Park again: City Market Lot · NCQ2702" in texts(it) } }
        // The row's first touchable TextView that is not a Button is the tile body. The row's
        // Button is the delete action that the deletion test uses.
        tileRows(pager).last { "Park again: City Market Lot · NCQ2702" in texts(it) }.let { row -> row.touchables.first { it is TextView && it !is Button }.performClick() }
        // Tapping the tile starts a ControllerActivity, which Robolectric does not create by
        // itself. It is built here from the intent the pager started.
        val host = Robolectric.buildActivity(ControllerActivity::class.java, pager.waitForStarted(ControllerActivity::class.java)).setup().get()
        var checkout: BaseConfirmPaymentController? = null
        // The checkout variable is filled as a side effect of polling. It counts as ready once its
        // view exists and its quote has payment options.
        waitFor("the checkout") { checkout = host.router.backstack.lastOrNull()?.controller as? BaseConfirmPaymentController; checkout?.view != null && checkout!!.viewModel.quoteLiveData.value?.paymentOptions != null }
        waitFor("the card") { "1111" in texts(checkout!!.view!!).joinToString() }
        // The permission is granted before paying, as checkoutFor does, so paying does not stop on
        // the notification request.
        shadowOf(host.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        checkout!!.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the session") { host.isFinishing }
        val session = backendList(pager, "/v1/parking/sessions/v2").single().asJsonObject
        assertEquals(4102L, session["zone"].asJsonObject["id"].asLong)
        // Minutes between the stored start and end: 7200 seconds apart gives 120, which matches
        // the saved duration.
        assertEquals(120L, (java.time.OffsetDateTime.parse(session["end_time"].asString).toEpochSecond() - java.time.OffsetDateTime.parse(session["start_time"].asString).toEpochSecond()) / 60)
    }

    @Test
    fun deletingASavedQuickParkRemovesItAtTheBackendAndTheDismissedInformationStaysAway() {
        val pager = signedIn(codes, phone = "15550027003")
        // This quick park is saved with a space instead of a vehicle, so its tile names the lot
        // and the space rather than a plate.
        backend(pager, "POST", "/v1/parking/mobile-app-uisvc/lorvotor", """{"duration": 60, "space_id": "4101003", "zone_id": "4101"}""")
        reloadHome(pager)
        val information = pager.getString(R.string.quick_park_information)
        waitFor("the saved quick park") { tileRows(pager).any { "Park again: Fayetteville St 100 Block · 103" in texts(it) } }

        // Clicking the information row's carousel_message dismisses it.
        tileRows(pager).last { information in texts(it) }.findViewById<View>(R.id.carousel_message).performClick()
        waitFor("the information gone") { tileRows(pager).none { information in texts(it) } }
        tileRows(pager).last { "Park again: Fayetteville St 100 Block · 103" in texts(it) }.touchables.first { it is Button }.performClick()
        waitFor("the saved quick park gone") { tileRows(pager).none { "Park again: Fayetteville St 100 Block · 103" in texts(it) } }
        // The backend list is a Gson JsonArray, hence size() rather than a property.
        assertEquals(0, backendList(pager).size())

        // A second reload checks that the dismissal was remembered, not just hidden in the current
        // view.
        reloadHome(pager)
        // Home counts as rebuilt when tile rows exist or the tile list is present, even if it is
        // empty.
        waitFor("home again") { tileRows(pager).isNotEmpty() || pager.findViewById<View>(R.id.quick_park_tiles) != null }
        assertTrue(tileRows(pager).none { information in texts(it) })
    }

    /** Pays a session at the backend for the quote [body] asks for. */
    private fun park(pager: PagerActivity, body: String) {
        val quote = backend(pager, "POST", "/v1/parking/quotes", body)
        // The quote's id is inserted as a raw JSON value.
        backend(pager, "POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""")
    }

    /** Home built again, as a tab switch does: it loads the sessions and saved quick parks. */
    private fun reloadHome(pager: PagerActivity) {
        pager.findViewById<View>(R.id.pager_account).performClick()
        pager.findViewById<View>(R.id.pager_home).performClick()
        // Idling the main looper runs the work that the tab clicks posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads a list straight from the backend with the signed-in user's token, independent of what
     * the screens show. It defaults to the saved quick parks.
     */
    private fun backendList(pager: PagerActivity, path: String = "/v1/parking/mobile-app-uisvc/lorvotor") = com.google.gson.JsonParser.parseString(
        (java.net.URL("http://127.0.0.1:8089$path").openConnection() as java.net.HttpURLConnection).apply {
            setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(pager)}")
        }.inputStream.bufferedReader().readText()).asJsonArray

    /** The new-session sheet's quick-park tiles, laid out tall enough that each has its row. */
    private fun tileRows(pager: PagerActivity): List<View> {
        // With no list yet there are no rows, so waitFor keeps polling.
        val list = pager.findViewById<RecyclerView>(R.id.quick_park_tiles) ?: return emptyList()
        // Robolectric lays nothing out by itself. Measuring 1080 wide and up to 5000 tall lets the
        // RecyclerView bind its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Each card counts as a row, followed by each child of its carousel_rows group. A text
        // search can then hit either a whole card or one line in it.
        return (0 until list.childCount).map { list.getChildAt(it) }.flatMap { card -> (card.findViewById<ViewGroup>(R.id.carousel_rows)).let { rows -> listOf(card) + (0 until rows.childCount).map { rows.getChildAt(it) } } }
    }

    /**
     * Collects the text of every TextView under a view depth-first, including Buttons, since they
     * extend TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
