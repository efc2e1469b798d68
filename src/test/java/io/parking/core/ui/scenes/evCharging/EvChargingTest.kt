/*
 * Robolectric tests of the EV charging screen, opened from the account menu, the marketing popup
 * or a zone's detail. Each test signs in against the backend and saves a card and wallet there
 * before opening the screen. The private `open` helper waits until both payment selectors are
 * filled before returning the host and its view binding. The tests cover the setup flow, what
 * Start leads to depending on whether a zone was given, and the auto-reload switch. That switch
 * refuses to turn off while `chargeAt` has a charge running.
 */
package io.parking.core.ui.scenes.evCharging

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.profile.backend
import app.profile.openFromAccount
import app.profile.signedIn
import io.parking.core.databinding.ViewOpenSessionScreenBinding
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import app.profile.accessToken
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerType
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragment
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.STATION_ZONE
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.chargeAt
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.findText
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import session.create.CreateSessionFragment

/** EV charging from the account menu: paying for charges from the wallet with auto-reload, and Start. */
@RunWith(RobolectricTestRunner::class)
class EvChargingTest {
    private lateinit var codes: SignInCodes
    /**
     * This is a getter, so the application context is looked up again on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        codes.close()
        // The backend is stopped only after `codes` is closed.
        io.parking.backend.Backend.stop()
    }

    @Test
    fun turningOnAutoReloadForTheWalletLetsStartOpenTheEvZones() {
        // The card expires in year 39, well ahead, so its expiry does not block payment setup.
        val (host, binding) = openEvCharging("15550172001", year = 39)
        assertEquals("EV charging", binding.toolbarTitle.text.toString())
        assertEquals(View.VISIBLE, binding.evChargingSessionEmptyLayout.root.visibility)
        // Not set up yet: the payment details wait for auto-reload, the button offers to set it up.
        assertEquals(View.GONE, binding.paymentDetailLayout.visibility)
        assertEquals("Set up payment", binding.filledButton.text.toString())

        turnOnAutoReload(binding)
        // Waits for both changes together, since the details can appear before the button's label
        // changes to Start.
        waitFor("the payment details") { binding.paymentDetailLayout.visibility == View.VISIBLE && binding.filledButton.text.toString() == "Start" }
        assertEquals(true, binding.autoReloadSwitch.isChecked)
        assertEquals(true, binding.filledButton.isClickable)

        // Opened without a zone, Start leads to choosing among the EV zones.
        binding.filledButton.performClick()
        host.router.waitForTop<CreateSessionFragment>()
        // The last back-stack entry is the zone chooser pushed by Start; its
        // `BUNDLE_EV_ONLY_ZONES` flag limits the choice to EV zones.
        assertEquals(true, host.router.backstack.last().controller.args.getBoolean("BUNDLE_EV_ONLY_ZONES"))
    }

    @Test
    fun fromTheMarketingPopupTheSetupAsksAtOnceAndOpenedForAZoneStartOpensThatZonesStation() {
        signedIn(codes, phone = "15550172002")
        // The wallet is saved before the screen opens, because `open` waits for a wallet and a
        // reload card that it could not otherwise find.
        saveWallet()
        // The marketing popup's last page opens EV charging asking to turn auto-reload on at once.
        val fromPopup = Intent(context, ControllerActivity::class.java)
            .putExtra(ControllerActivity.CONTROLLER_KEY, ControllerType.EV_CHARGING_CONTROLLER)
            .putExtra("BUNDLE_ENABLE_EV_CHARGING_CLICKED", true)
        open(Robolectric.buildActivity(ControllerActivity::class.java, fromPopup).setup().get())
        var action: View? = null
        // The sheet may not be shown yet, so the latest dialog is null-checked each time; the
        // matching view is kept in `action` for the tap that follows.
        waitFor("the auto-reload sheet") { action = ShadowDialog.getLatestDialog()?.let { findText(it.window!!.decorView, "Turn on auto-reload") }; action != null }
        action!!.performClick()

        // Zone detail opens EV charging for its zone (an EV zone's details button, without a valid payment yet).
        val zone = backend(context, "GET", "/v1/parking/zones/4201")
        val intent = Intent(context, ControllerActivity::class.java)
            .putExtra(ControllerActivity.CONTROLLER_KEY, ControllerType.EV_CHARGING_CONTROLLER)
            .putExtra("BUNDLE_ZONE_ID", zone["uuid"].asString)
            .putExtra("BUNDLE_SELECTED_ZONE", zone.toString())
        val (host, binding) = open(Robolectric.buildActivity(ControllerActivity::class.java, intent).setup().get())
        waitFor("Start") { binding.filledButton.isClickable && binding.filledButton.text.toString() == "Start" }
        binding.filledButton.performClick()
        val station = host.router.waitForTop<EvChargingStationDetailFragment>()
        // The station detail opens for the zone given in the intent; `STATION_ZONE` is zone 4201's
        // uuid.
        assertEquals(STATION_ZONE, station.args.getString("EV_CHARGING_ZONE_ID"))
    }

    @Test
    fun theAutoReloadSwitchTurnsOffOnlyWhileNoChargeIsInProgress() {
        val (_, binding) = openEvCharging("15550172003", year = 39)
        turnOnAutoReload(binding)
        waitFor("auto-reload on") { binding.autoReloadSwitch.isChecked && binding.paymentDetailLayout.visibility == View.VISIBLE }

        // Each tap flips the switch, and the alert title confirms which way the change went.
        binding.autoReloadSwitch.performClick()
        waitFor("auto-reload off") { alertShows("Auto-reload is off") }
        assertEquals(false, binding.autoReloadSwitch.isChecked)
        binding.autoReloadSwitch.performClick()
        waitFor("auto-reload on again") { alertShows("Auto-reload is on") }
        assertEquals(true, binding.autoReloadSwitch.isChecked)

        // A charge under way at the station keeps auto-reload on.
        chargeAt(accessToken(context), "4201-3")
        binding.autoReloadSwitch.performClick()
        waitFor("auto-reload kept on") { alertShows("Auto-reload in use") }
        assertEquals(true, binding.autoReloadSwitch.isChecked)
    }

    /**
     * True only when the latest dialog is showing and some `TextView` in it reads exactly `title`.
     */
    private fun alertShows(title: String): Boolean =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, title) } != null

    /** Saves a card expiring in [year] and a wallet it reloads, at the backend. */
    private fun saveWallet(year: Int = 39) {
        // The card is saved first because the wallet request names it as the payment by the id the
        // backend returned.
        val card = backend(context, "POST", "/v1/cards/us", """{"number": "4111111111111111", "month": 4, "year": $year, "cvv": 123, "postal_code": "90210"}""")
        backend(context, "POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"id": ${card["id"]}, "type": "visa"}, "initial_amount": 20, "recharge_amount": 0}""")
    }

    /** Signs in, saves a card expiring in [year] and a wallet it reloads, opens EV charging from the account menu. */
    private fun openEvCharging(phone: String, year: Int): Pair<ControllerActivity, ViewOpenSessionScreenBinding> {
        val pager = signedIn(codes, phone = phone)
        saveWallet(year)
        // Opens the screen by tapping the "EV charging" entry of the account menu in the signed-in
        // pager.
        return open(openFromAccount(pager, "EV charging"))
    }

    private fun open(host: ControllerActivity): Pair<ControllerActivity, ViewOpenSessionScreenBinding> {
        val binding = ViewOpenSessionScreenBinding.bind(host.router.waitForTop<EvChargingScene>().view!!)
        // Both the wallet and its reload card must be loaded before a test reads the switch or
        // button state that depends on them.
        waitFor("the wallet and its reload card") { binding.paymentSelector.paymentItem != null && binding.autoReloadPaymentSelector.paymentItem != null }
        return host to binding
    }

    private fun turnOnAutoReload(binding: ViewOpenSessionScreenBinding) {
        // With auto-reload not yet on, the main button opens a sheet; its "Turn on auto-reload"
        // view is expected to be a `Button`, or the cast throws.
        binding.filledButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        (findText(sheet.window!!.decorView, "Turn on auto-reload") as Button).performClick()
    }
}
