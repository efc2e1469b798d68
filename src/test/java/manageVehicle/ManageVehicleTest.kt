/*
 * Tests the vehicle form against a local backend started before each test and stopped after it.
 * Each test signs in its own phone number, opens the account's Vehicles entry, and works the
 * Compose screens through the tap, typeInto and shows helpers. It waits for each controller to
 * reach the top of the router before going on. Results are checked twice: in the list controller's
 * state through titles, and on the backend through the user's own authorized calls. Setup must
 * start the backend before SignInCodes, and teardown closes the codes before stopping the backend.
 */
package manageVehicle

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.lpr.select.LprVehiclesController
import app.navigation.Navigator
import io.parking.core.data.zone.Location
import io.parking.backend.Backend
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import jurisdiction.JurisdictionSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vehicle.VehicleSharedViewModel

@RunWith(RobolectricTestRunner::class)
class ManageVehicleTest {
    /**
     * Set in start. stop checks it first, because reading an unset lateinit throws.
     */
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // If startBackend throws, codes is never assigned. The guard keeps teardown from failing
        // on top of that.
        if (::codes.isInitialized) codes.close()
        Backend.stop()
    }

    @Test
    fun theAccountsVehiclesEntryShowsNoVehiclesThenAddsOneWithPlateJurisdictionAndNickname() {
        // Each test signs in a different number, so this user starts with no vehicles.
        val user = signIn("15550001301", codes)
        val host = user.openAccountEntry("Vehicles")
        // The list controller is kept so its state can be read after the form closes.
        val vehicles = host.router.waitForTop<LprVehiclesController>()
        waitFor("the no-vehicles state") { host.shows("You have no vehicles yet.") }

        host.tap("ADD VEHICLE")
        host.router.waitForTop<ManageVehicleController>()
        host.typeInto("Plate number", "NCX4821")
        // The jurisdiction field opens a separate search screen instead of taking text.
        host.tap("Province or state")
        val search = host.router.waitForTop<JurisdictionSearchFragment>()
        val list = search.view!!.findViewById<RecyclerView>(io.parking.core.R.id.search_list_recycler_view)
        lateinit var row: View
        // Only rows laid out as children are scanned. The matching row is stored as a side effect
        // of the wait's predicate.
        waitFor("North Carolina in the jurisdictions") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { findText(it) == "North Carolina (NC), US" }?.also { row = it } != null
        }
        row.performClick()
        host.router.waitForTop<ManageVehicleController>()
        waitFor("the picked jurisdiction") { host.shows("North Carolina (NC), US") }
        host.typeInto("Vehicle nickname", "Family car")
        // Tapping "Your vehicles" submits the form. On success the list controller returns to the
        // top.
        host.tap("Your vehicles")

        host.router.waitForTop<LprVehiclesController>()
        waitFor("the new vehicle in the list") { vehicles.titles() == listOf("Family car") }
        // single() fails unless exactly one vehicle was saved.
        val saved = user.call("GET", "/v1/parking/vehicles").asJsonArray.single().asJsonObject
        assertEquals("NCX4821", saved["lpn"].asString)
        // The backend keeps the jurisdiction as an object whose subdivision is "US-NC".
        assertEquals("US-NC", saved["jurisdiction"].asJsonObject["subdivision"].asString)
        assertEquals("Family car", saved["nickname"].asString)
    }

    @Test
    fun aVehicleIsEditedAndDeletedAndTheBackendAndTheListAgree() {
        val user = signIn("15550001302", codes)
        // The vehicle is created through the backend with no nickname, and its id is read back for
        // the edit navigation.
        val id = user.call("POST", "/v1/parking/vehicles", """{"jurisdiction": "US-SC", "lpn": "SCA100", "nickname": null}""").asJsonObject["id"].asLong
        val host = user.openAccountEntry("Vehicles")
        val vehicles = host.router.waitForTop<LprVehiclesController>()
        waitFor("the user's vehicle") { host.shows("SCA100") }

        // With an id in Mode.Default, this navigation opens the form for that vehicle, which the
        // next wait checks by its "Edit vehicle" title.
        vehicles.mainNavigationEventHandler.pushPaymentScreen(host.router, Navigator.Mode.Default(id, false))
        host.router.waitForTop<ManageVehicleController>()
        waitFor("the vehicle loaded") { host.shows("Edit vehicle") && host.shows("South Carolina (SC), US") && host.shows("SCA100") }
        host.typeInto("Vehicle nickname", "Work van")
        host.tap("Your vehicles")
        host.router.waitForTop<LprVehiclesController>()
        waitFor("the renamed vehicle") { vehicles.titles() == listOf("Work van") }
        // The rename must reach both the list state and the backend's record.
        assertEquals("Work van", user.call("GET", "/v1/parking/vehicles/$id").asJsonObject["nickname"].asString)

        vehicles.mainNavigationEventHandler.pushPaymentScreen(host.router, Navigator.Mode.Default(id, false))
        host.router.waitForTop<ManageVehicleController>()
        waitFor("the vehicle loaded") { host.shows("Work van") }
        // Delete returns to the list. The list and the backend must both then be empty.
        host.tap("Delete")
        host.router.waitForTop<LprVehiclesController>()
        waitFor("the list emptied") { vehicles.titles().isEmpty() }
        assertEquals(0, user.call("GET", "/v1/parking/vehicles").asJsonArray.size())
    }

    @Test
    fun fromTheNewSessionFlowTheVehicleIsAddedInTheZonesStateAndHandedBack() {
        val user = signIn("15550001303", codes)
        val host = user.openAccountEntry("Vehicles")
        val vehicles = host.router.waitForTop<LprVehiclesController>()

        // A Raleigh location whose last field is "NC". In CreateSession mode the form pre-fills
        // the jurisdiction from it, as the next wait checks.
        val zone = Location("", "US", "Raleigh", "United States", 35.78, -78.64, "27601", "NC")
        vehicles.mainNavigationEventHandler.pushPaymentScreen(host.router, Navigator.Mode.CreateSession(zone, false))
        host.router.waitForTop<ManageVehicleController>()
        waitFor("the zone's state") { host.shows("North Carolina (NC), US") }
        host.typeInto("Plate number", "CRT1234")
        host.tap("Your vehicles")

        // In this mode the saved vehicle goes back through the activity-scoped shared view model
        // instead of the list.
        val shared = ViewModelProvider(host as FragmentActivity)[VehicleSharedViewModel::class.java]
        waitFor("the saved vehicle handed back") { shared.selectedVehicleId != null }
        val saved = user.call("GET", "/v1/parking/vehicles").asJsonArray.single().asJsonObject
        // The id handed back must be the one the backend assigned.
        assertEquals(saved["id"].asLong, shared.selectedVehicleId)
        assertEquals("US-NC", saved["jurisdiction"].asJsonObject["subdivision"].asString)
    }

    @Test
    fun anEmptyOrNonAlphanumericPlateAndAMissingJurisdictionAreRefused() {
        val user = signIn("15550001304", codes)
        val host = user.openAccountEntry("Vehicles")
        val vehicles = host.router.waitForTop<LprVehiclesController>()
        // A null id in Mode.Default opens an empty add form.
        vehicles.mainNavigationEventHandler.pushPaymentScreen(host.router, Navigator.Mode.Default(null, false))
        host.router.waitForTop<ManageVehicleController>()
        waitFor("the form") { host.shows("Add vehicle") }

        // Submitting with nothing filled shows the plate error and the jurisdiction error
        // together.
        host.tap("Your vehicles")
        waitFor("the empty plate error") { host.shows("Enter your vehicle's plate number.") }
        assertTrue(host.shows("Choose a province or state."))

        // The hyphen and the space make this plate fail the letters-and-digits check.
        host.typeInto("Plate number", "NC-48 21")
        host.tap("Your vehicles")
        waitFor("the alphanumeric error") { host.shows("Use only letters and numbers in the plate number.") }
        // A refused submit stays on the form and saves nothing.
        assertTrue(host.router.backstack.last().controller is ManageVehicleController)
        assertEquals(0, user.call("GET", "/v1/parking/vehicles").asJsonArray.size())
        // A rental is refused until its end is set.
        assertFalse(ManageVehicleState(plateNumber = "NCX4821", isRental = true).isValid())
    }

    /** The vehicles the list screen holds, by the name it shows them with. */
    private fun LprVehiclesController.titles() = viewModel.stateFlow.value.vehicles.map { it.title }
}
