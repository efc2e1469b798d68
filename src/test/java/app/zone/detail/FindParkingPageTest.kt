/*
 * Robolectric tests that drive the main screen's find-parking page against the in-process Backend,
 * which is started on the app's base_url before each test and stopped after it. Each test first
 * signs a fresh user in over plain HTTP (signIn, call) and stores the tokens. It then grants
 * location, fakes a last-known network fix, and only then builds PagerActivity, so the app sees a
 * signed-in user from its first frame. The page is driven by clicks and typed text. waitUntil
 * idles the main looper and sleeps until the TextView texts, gathered depth-first by texts, match
 * what the test expects.
 */
package app.zone.detail

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.backend.Backend
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepositoryImpl
import io.parking.core.data.zone.Zone
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerType
import io.parking.core.ui.scenes.pager.PagerActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FindParkingPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Base URL of the running backend, built from the address it bound to; call prefixes every
     * path with it.
     */
    private lateinit var host: String

    @Before
    fun start() {
        // Starting on the app's own base_url string serves the backend where the app under test
        // sends its requests; the bound host and port then give call its base.
        val address = Backend.start(app.getString(R.string.base_url)).address()
        host = "http://${address.hostString}:${address.port}"
    }

    @After
    fun stop() {
        Backend.stop()
    }

    @Test
    fun homesButtonAndTheTabOpenTheZonesNearTheUserAndAZoneNumberOpensItsDetail() {
        val pager = openMainScreen()
        // Home's find-parking button shows once the settings are read; it opens the page.
        waitUntil { pager.findViewById<View>(R.id.find_parking)?.visibility == View.VISIBLE }
        pager.findViewById<View>(R.id.find_parking).performClick()
        // Waits for a snapshot holding the Glenwood text, then checks the other expected texts in
        // that same snapshot; each entry is one TextView's text, so 4101 is matched as the end of
        // a zone-number text.
        var shown = waitForList(pager) { rows -> rows.any { it.contains("Glenwood Ave South") } }
        assertTrue(shown.toString(), shown.any { it.endsWith("4101") })
        assertTrue(shown.toString(), shown.any { it.startsWith("Fayetteville St 100 Block") })

        // Back home and to the page again by the bottom navigation's tab.
        pager.findViewById<View>(R.id.pager_home).performClick()
        // Idles the looper so the switch to home is handled before the tab is clicked.
        ShadowLooper.idleMainLooper()
        pager.findViewById<View>(R.id.pager_find_parking).performClick()
        shown = waitForList(pager) { rows -> rows.any { it.contains("Glenwood Ave South") } }

        search(pager, "4102")
        // Read without polling: the list must already be filtered to zone 4102 once search has
        // idled the looper.
        shown = texts(pager.findViewById(R.id.recycler_nearby_zones))
        assertTrue(shown.toString(), shown.any { it.startsWith("City Market Lot") })
        assertTrue(shown.toString(), shown.none { it.startsWith("Fayetteville St 100 Block") })

        // Clicks the first laid-out row, which after the 4102 filter should be the City Market Lot
        // zone; waitForSheet then confirms it by name.
        pager.findViewById<RecyclerView>(R.id.recycler_nearby_zones).getChildAt(0).performClick()
        val sheet = waitForSheet(pager, "City Market Lot")
        assertTrue(sheet.toString(), sheet.contains("Open"))
    }

    @Test
    fun searchingByNameOrAddressWordListsThePlacesAndAPickedPlaceLeadsToItsZones() {
        val pager = openFindParking()

        // A query that nothing matches leaves the list empty and shows the empty view, with the
        // query quoted in its message.
        search(pager, "Zzyzx")
        waitUntil { pager.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals("No results at \"Zzyzx\"", pager.findViewById<TextView>(R.id.empty_message).text.toString())
        // Looked up as a zone number instead ("Search for Zone ..."): no zone has it either.
        pager.findViewById<View>(R.id.search_suggestion_container).performClick()
        waitUntil { pager.findViewById<TextView>(R.id.empty_message).text.toString() == "No Zone results for \"Zzyzx\"" }

        search(pager, "city market")
        // A lowercase name query still lists the place, with its address as a second text.
        var shown = waitForList(pager) { rows -> "City Market" in rows }
        assertTrue(shown.toString(), "300 Blake St, Raleigh, NC 27601" in shown)

        search(pager, "Blake")
        shown = waitForList(pager) { rows -> "City Market" in rows }
        // The exact list shows that an address word alone yields just this one place, its name
        // followed by its address.
        assertEquals(shown.toString(), listOf("City Market", "300 Blake St, Raleigh, NC 27601"), shown)

        // The first row starting with City Market is the place here. Picking it swaps the list to
        // that place's zones, and City Market Lot is then picked from those.
        clickRow(pager, "City Market")
        waitForList(pager) { rows -> rows.any { it.startsWith("City Market Lot") } }
        clickRow(pager, "City Market Lot")
        waitForSheet(pager, "City Market Lot")
    }

    @Test
    fun zoneDetailShowsTheZonesAdditionalInfoAndParkHereOpensTheNewSessionForTheZone() {
        val pager = openFindParking()
        // Searching by the zone number leaves the Convention Center Deck row in the list, so
        // clickRow can pick it without waiting.
        search(pager, "4104")
        clickRow(pager, "Convention Center Deck")
        waitForSheet(pager, "Convention Center Deck")

        pager.findViewById<View>(R.id.parking_info_toggle).performClick()
        ShadowLooper.idleMainLooper()
        val info = pager.findViewById<RecyclerView>(R.id.additional_info_list)
        // Measuring and laying out the list at an exact 1080 px width makes the RecyclerView
        // create its item views, which texts then reads as children.
        info.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        info.layout(0, 0, 1080, info.measuredHeight)
        // Empty texts, such as the still-empty input field, are dropped, so only the two item
        // labels are compared.
        assertEquals(listOf("Event permit number", "Accessible parking placard"), texts(info).filter { it.isNotEmpty() })
        // Fills the first item's input and turns the second item's switch on; these answers come
        // back in the zone extra as EP-2291 and, for the switch, 1.
        info.findViewById<EditText>(R.id.signup_name_input).setText("EP-2291")
        info.findViewById<View>(R.id.toggle_switch).performClick()

        pager.findViewById<View>(R.id.primary_action_button).performClick()
        // The park-here button starts ControllerActivity rather than changing screens in place;
        // Robolectric records the intent instead of launching it.
        val started = shadowOf(pager).nextStartedActivity
        assertEquals(ControllerActivity::class.java.name, started.component?.className)
        assertEquals(ControllerType.CREATE_SESSION_CONTROLLER, started.getSerializableExtra(ControllerActivity.CONTROLLER_KEY))
        // The selected zone travels as JSON in the BUNDLE_SELECTED_ZONE extra, so Gson reads it
        // back to check the id and the answers.
        val zone = Gson().fromJson(started.getStringExtra("BUNDLE_SELECTED_ZONE"), Zone::class.java)
        assertEquals(4104L, zone.id)
        assertEquals(listOf("EP-2291", "1"), zone.additionalInfoItems!!.map { it.previousResponse })

        // The new-session screen starts at the zone's next step: this new user has no vehicle, so the
        // vehicle form opens for the new session.
        val host = Robolectric.buildActivity(ControllerActivity::class.java, started).setup().get()
        // The new-session activity is built from the recorded intent, and the test waits until the
        // vehicle controller is on top of its back stack.
        io.parking.core.login.waitFor("the vehicle form") { host.router.backstack.lastOrNull()?.controller is manageVehicle.ManageVehicleController }
        val screen = host.router.backstack.first().controller as session.create.CreateSessionFragment
        assertEquals("Convention Center Deck", screen.viewModel.viewStateLiveData.value!!.selectedZone!!.name)
    }

    /** A new user signed in, at Raleigh's centre with location on, on the main screen. */
    private fun openMainScreen(): PagerActivity {
        // Signing in first puts the tokens in place before the activity reads them at creation.
        signIn("+19195550177")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Enabling the network provider and giving it a last-known fix lets the app read a
        // location without any live update.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 35.7775
            longitude = -78.6390
        })
        // setup runs the activity through create, start and resume, so the pager is on screen when
        // it is returned.
        return Robolectric.buildActivity(PagerActivity::class.java).setup().get()
    }

    /** The find parking page by its tab, once it lists the nearby zones. */
    private fun openFindParking(): PagerActivity {
        val pager = openMainScreen()
        // The safe call covers the moments before the pager has inflated its navigation, when
        // findViewById returns null.
        waitUntil { pager.findViewById<View>(R.id.pager_find_parking)?.isShown == true }
        pager.findViewById<View>(R.id.pager_find_parking).performClick()
        waitForList(pager) { rows -> rows.any { it.contains("Glenwood Ave South") } }
        return pager
    }

    private fun search(pager: PagerActivity, query: String) {
        // Setting the text fires the field's listeners, and idling the main looper runs the work
        // they post, so callers can read the list straight after.
        pager.findViewById<EditText>(R.id.search_zones_edit_text).setText(query)
        ShadowLooper.idleMainLooper()
    }

    private fun clickRow(pager: PagerActivity, text: String) {
        // Only rows the RecyclerView has laid out are searched; first throws
        // NoSuchElementException when no row has a text starting with the given one, which fails
        // the test.
        val list = pager.findViewById<RecyclerView>(R.id.recycler_nearby_zones)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.startsWith(text) } }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun waitForList(pager: PagerActivity, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        // The assignment inside the condition keeps the last snapshot read, so the caller gets the
        // very list that satisfied done.
        waitUntil { shown = texts(pager.findViewById(R.id.recycler_nearby_zones)); done(shown) }
        return shown
    }

    private fun waitForSheet(pager: PagerActivity, name: String): List<String> {
        var sheet = emptyList<String>()
        // The sheet counts as open once one of its texts equals the zone name and another equals
        // Open.
        waitUntil { sheet = texts(pager.findViewById(R.id.bottom_sheet)); name in sheet && "Open" in sheet }
        return sheet
    }

    private fun waitUntil(done: () -> Boolean) {
        // Runs up to 100 rounds of idling and 100 ms sleeps, about ten seconds in all; a last
        // check after the loop fails with a timed out message.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
        assertTrue("timed out", done())
    }

    /** Signs a new user in at the backend, reading the code it sends, and keeps the tokens where the app reads them. */
    private fun signIn(phone: String) {
        // A client-credentials token authorises the sign-in calls made before the user exists.
        val client = call("/token", null, "grant_type=client_credentials&client_id=app&client_secret=app")["access_token"].asString
        // Standard output is captured during the code request and restored in finally, even if the
        // request fails, so later printing still reaches the console.
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            call("/api/v1/parking/authcodes/request", client, """{"phone":"$phone"}""")
        } finally {
            System.setOut(out)
        }
        // The code is the text after the last ': ' of what was printed; for printed text ending in
        // 'x: 123456' it is 123456.
        val code = printed.toString().trim().substringAfterLast(": ")
        // Confirming the code yields a token, which creates the user with a PIN. The returned user
        // id and password then obtain the access, id and refresh tokens through a password grant.
        val token = call("/api/v1/parking/authcodes/confirm", client, """{"phone":"$phone","code":"$code"}""")["token"].asString
        val user = call("/api/v1/parking/users", client, """{"phone":"$phone","token":"$token","pin":"2580"}""")
        val tokens = call("/token", null, "grant_type=password&username=${user["user_id"].asLong}&password=${user["password"].asString}")
        // blockingAwait makes the save finish before the activity is built.
        TokenRepositoryImpl(app.getSharedPreferences("preferences", Context.MODE_PRIVATE)).save(
            Token(Token.Type.ACCESS, tokens["access_token"].asString),
            Token(Token.Type.ID, tokens["id_token"].asString),
            Token(Token.Type.REFRESH, tokens["refresh_token"].asString)
        ).blockingAwait()
    }

    /**
     * Every call is a POST, and the token, when given, is sent as a bearer header.
     */
    private fun call(path: String, token: String?, body: String): JsonObject {
        val connection = URL(host + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.doOutput = true
        // A body starting with '{' is sent as JSON, and any other body as a form.
        connection.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Reading the input stream throws for an error status, so a failed call fails the test
        // here.
        val text = connection.inputStream.use { String(it.readBytes()) }
        // A blank reply body, such as that of a 204, becomes an empty object.
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /**
     * Null covers findViewById misses; views are walked depth-first in child order, and an
     * EditText counts as a TextView.
     */
    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
