/*
 * Robolectric tests of home's new-session flow against a locally started backend. Each test opens
 * the screen with openNewSession, which clicks home's button and builds the single started
 * ControllerActivity. It then types a zone number through enterZone and checks the view text or
 * the CreateSessionFragment's view state. The cases are the rate and quote for a picked vehicle
 * and duration, the unknown-zone error, the choice dialog for a number several zones share with
 * its space list, and the zone reload once the location permission is granted.
 */
package session.create

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import io.parking.core.ui.widgets.picker.vehicle.VehiclePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateSessionTest {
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
    fun aZoneTypedOnHomesNewSessionLoadsItsRatesAndTheQuoteForThePickedVehicleAndDuration() {
        val pager = signedIn(codes, phone = "15550007001")
        // Added before the screen opens, so the vehicle picker has this vehicle at index 0.
        backend(pager, "POST", "/v1/parking/vehicles", """{"lpn": "NCX4821", "jurisdiction": "NC", "nickname": "Civic"}""")
        val host = openNewSession(pager)
        enterZone(host, "4102")
        waitFor("the saved vehicles") { texts(host).containsAll(listOf("City Market Lot", "NCX4821")) }
        host.findViewById<VehiclePicker>(R.id.vehicle_picker).selection = 0

        // The zone's rate: its shortcuts, each priced by the backend.
        waitFor("the rate") { texts(host).containsAll(listOf("2 hr", "4 hr")) }
        // Index 1 is the second shortcut, 4 hr; the quote below must span 240 minutes.
        host.findViewById<ShortcutPicker>(R.id.shortcut_picker).selection = 1
        waitFor("the price of 4 hours") { "$6.68 per hour" in texts(host) }

        host.findViewById<LoadingButton>(R.id.button).button.performClick()
        // The screen's controller is the first backstack entry; its view model gives the quote
        // directly.
        val screen = host.router.backstack.first().controller as CreateSessionFragment
        waitFor("the quote") { screen.viewModel.viewStateLiveData.value?.quote != null }
        val quote = screen.viewModel.viewStateLiveData.value!!.quote!!
        // (end − start) in seconds divided by 60; 4 hours gives 14,400 / 60 = 240.
        assertEquals(240L, (quote.endTime.toEpochSecond() - quote.startTime.toEpochSecond()) / 60)
        // The same quote is requested from the backend with the view's vehicle id, and its first
        // option's total is the reference.
        val total = backend(pager, "POST", "/v1/parking/quotes", """{"zone_id": 4102, "duration": 240, "vehicle_id": ${quote.vehicleId}}""")["options"].asJsonArray[0].asJsonObject["total"].asFloat
        assertEquals(total, quote.paymentOptions!!.first().total, 0.001f)
        // The total is shown rounded to two decimals in the per-hour text.
        waitFor("the total") { "$%.2f per hour".format(total) in texts(host) }
    }

    @Test
    fun anUnknownZoneShowsTheErrorAndANumberSeveralZonesShareOffersTheChoice() {
        val pager = signedIn(codes, phone = "15550007002")
        val host = openNewSession(pager)
        enterZone(host, "9999")
        waitFor("the error") { host.findViewById<TextView>(R.id.messageView).let { it.visibility == View.VISIBLE && it.text == "We could not find that zone. Check the number and try again." } }

        // Several zones share the number 410, so a choice dialog opens instead of one zone;
        // sorting the names makes the check independent of list order.
        enterZone(host, "410")
        waitFor("the choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val zones = dialog.findViewById<ListView>(R.id.lvZones)
        val names = (0 until zones.adapter.count).map { (zones.adapter.getItem(it) as zonelist.ZoneOption).zone.name }
        assertEquals(listOf("City Market Lot", "Convention Center Deck", "Fayetteville St 100 Block", "Glenwood Ave South", "Moore Square East"), names.sorted())
        val fayetteville = names.indexOf("Fayetteville St 100 Block")
        // The click passes the adapter's view at that index, so the list's item listener sees the
        // same row a tap would.
        zones.performItemClick(zones.adapter.getView(fayetteville, null, zones), fayetteville, 0)
        dialog.findViewById<View>(R.id.btnSelectLocation).performClick()

        // Fayetteville St asks for a space: its spaces are offered, and the one picked from the list is taken.
        waitFor("the spaces") { host.findViewById<EditText>(R.id.spaceFilterEditText) != null && "101" in texts(host) }
        val spaces = host.findViewById<View>(R.id.space_picker)
        // Searches depth first for the TextView reading 103, returning null when no descendant has
        // it; its parent is clicked as the row.
        fun space(v: View): View? = if (v is TextView && v.text == "103") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { space(g.getChildAt(it)) } }
        (space(spaces)!!.parent as View).performClick()
        val screen = host.router.backstack.first().controller as CreateSessionFragment
        waitFor("the space's rate") { screen.viewModel.viewStateLiveData.value?.rate != null && "30 min" in texts(host) }
        assertEquals("103", screen.viewModel.viewStateLiveData.value!!.selectedSpace!!.number)

        // Home built again on a tab switch opens no new-session screen.
        pager.findViewById<View>(R.id.pager_account).performClick()
        pager.findViewById<View>(R.id.pager_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence drains started intents until null; finding none for ControllerActivity
        // means no new-session screen opened.
        assertEquals(null, generateSequence { shadowOf(pager).nextStartedActivity }.firstOrNull { it.component?.className == ControllerActivity::class.java.name })
    }

    @Test
    fun allowingLocationAtTheZonePickersPromptReloadsTheZoneChoiceOnceTheUserAnswers() {
        val pager = signedIn(codes, phone = "15550007003")
        val host = openNewSession(pager)
        waitFor("the location prompt") { host.findViewById<View>(R.id.locationNotEnabledButton)?.isShown == true }
        val screen = host.router.backstack.first().controller as CreateSessionFragment
        val screens = mutableListOf<CreateSessionViewModel.Screen>()
        // observeForever delivers the current state at once; clearing drops it so only screens
        // reached after the click count.
        screen.viewModel.viewStateLiveData.observeForever { screens += it.screen }
        screens.clear()
        host.findViewById<View>(R.id.locationNotEnabledButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the request instead of showing a dialog; the test grants those
        // permissions and replays the answer.
        val asked = shadowOf(host).lastRequestedPermission
        shadowOf(host.application).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros means every result is PERMISSION_GRANTED, which is 0.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screens.toString(), CreateSessionViewModel.Screen.LOAD_ZONE_CONFIGURATION in screens)
    }

    private fun enterZone(host: ControllerActivity, number: String) {
        // Waits for the field, then sets the number and sends the keyboard's done action as a user
        // would.
        waitFor("the zone entry") { host.findViewById<EditText>(R.id.zoneEditTextView) != null }
        host.findViewById<EditText>(R.id.zoneEditTextView).apply { setText(number); onEditorAction(EditorInfo.IME_ACTION_DONE) }
    }

    private fun texts(host: Activity): List<String> = texts(host.window.decorView)

    /**
     * Every TextView's text in depth-first order; other leaves contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Home's "New session" button: it opens one new-session screen, which is returned. */
internal fun openNewSession(pager: Activity): ControllerActivity {
    pager.findViewById<View>(R.id.new_session_button).performClick()
    val started = mutableListOf<Intent>()
    // filterTo appends to started and returns it, so each collect call reports the running total
    // of ControllerActivity intents since the click.
    fun collect() = generateSequence { shadowOf(pager).nextStartedActivity }.filterTo(started) { it.component?.className == ControllerActivity::class.java.name }
    waitFor("the new-session screen") { collect().isNotEmpty() }
    // Idling lets any second launch be queued before the count is checked.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("new-session screens opened", 1, collect().size)
    return Robolectric.buildActivity(ControllerActivity::class.java, started.single()).setup().get()
}
