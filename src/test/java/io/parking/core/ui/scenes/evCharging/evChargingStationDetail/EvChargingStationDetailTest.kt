/*
 * Robolectric tests of the EV station detail screen, reached by tapping an EV session card on
 * home. Each test signs in and starts a charge at connector "4201-3" using the `EvStations`
 * helpers. It then opens the intent home starts and waits for the three connector rows. The tests
 * check the rows' order and text, the connector sheet, starting a charge, and the error when
 * another account takes the connector first. The backend is started before and stopped after each
 * test.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.parking.backend.Backend
import io.parking.core.R
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerType
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp") // the three connector rows, each with its icon, laid out at once
class EvChargingStationDetailTest {

    @Before
    fun start() = startBackend()

    @After
    fun stop() = Backend.stop()

    @Test
    fun theEvSessionOnHomeOpensItsStationWithEachConnectorsStandardPowerAndStatus() {
        // The charge at connector "4201-3" gives home an EV session card to tap.
        chargeAt(signIn("+19195550301"), "4201-3")
        val intent = openStationFromHome()
        // Home starts `ControllerActivity` for the station-details controller with the station's
        // zone id as `BUNDLE_ZONE_ID`.
        assertEquals(ControllerType.EV_CHARGING_STATION_DETAILS_CONTROLLER, intent.getSerializableExtra(ControllerActivity.CONTROLLER_KEY))
        assertEquals(STATION_ZONE, intent.getStringExtra("BUNDLE_ZONE_ID"))

        val host = Robolectric.buildActivity(ControllerActivity::class.java, intent).setup().get()
        host.router.waitForTop<EvChargingStationDetailFragment>()
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the connectors") { list.childCount == 3 }
        // Available first, then charging, then the rest.
        assertEquals(
            listOf(
                listOf("Available", "AC (J1772)", "Up to 7.68 kW", "A1"),
                listOf("Charging", "DC (CHAdeMO)", "Up to 50 kW", "B1"),
                listOf("Unavailable", "AC (J1772)", "Up to 7.68 kW", "A2")
            ),
            (0 until 3).map { texts(list.getChildAt(it)).filter(String::isNotEmpty) }
        )

        list.getChildAt(0).performClick()
        val sheet = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The full list of sheet texts is passed as the failure message, so a failed check shows
        // what the sheet actually held.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("A1", "4201", STATION_NAME, "222 W Hargett St", "AC", "7.68 kW", "J1772", "Begin charging")))
    }

    @Test
    fun beginChargingAtAConnectorStartsAnEvSessionThatHomeLists() {
        chargeAt(signIn("+19195550302"), "4201-3")
        val host = Robolectric.buildActivity(ControllerActivity::class.java, openStationFromHome()).setup().get()
        host.router.waitForTop<EvChargingStationDetailFragment>()
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the connectors") { list.childCount == 3 }
        list.getChildAt(0).performClick()
        // Confirming in the sheet asks the station to begin charging at the first connector.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.connector_sheet_confirm).performClick()

        // The station confirms the charge; the screen sees the new session when it next looks and closes.
        waitFor("the charge to be confirmed", 40) { host.isFinishing }
        val home = Robolectric.buildActivity(PagerActivity::class.java).setup().get()
        // Home must show the station name twice: once for the charge started by `chargeAt` and
        // once for the one begun here.
        waitFor("both EV sessions on home") { texts(home.window.decorView).count { it == STATION_NAME } == 2 }
    }

    @Test
    fun aConnectorTakenMeanwhileShowsTheErrorAndStartsNothing() {
        // The other account signs in first: each `signIn` saves its tokens where the app reads
        // them, so the app ends up acting as the second, "+19195550303".
        val other = signIn("+19195550304")
        chargeAt(signIn("+19195550303"), "4201-3")
        val intent = openStationFromHome()
        val host = Robolectric.buildActivity(ControllerActivity::class.java, intent).setup().get()
        host.router.waitForTop<EvChargingStationDetailFragment>()
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the connectors") { list.childCount == 3 }
        list.getChildAt(0).performClick()
        // The other account charges at "4201-1" after the sheet opens and before confirm, so the
        // screen is out of date when it confirms.
        chargeAt(other, "4201-1")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.connector_sheet_confirm).performClick()

        val error = ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.error_generic)
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == error }
        // On the error, the screen stays open instead of closing as it does after a confirmed
        // charge.
        assertTrue(!host.isFinishing)
    }
}
