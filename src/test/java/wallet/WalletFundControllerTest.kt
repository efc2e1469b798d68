package wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.payment.methods.CheckoutController
import app.profile.backend
import app.profile.signedIn
import app.screens.BottomSheetController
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.create.CreateSessionFragment

@RunWith(RobolectricTestRunner::class)
class WalletFundControllerTest {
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
    fun theCheckoutsNewWalletTopsUpFromTheOfferWithTheSavedCardAndShowsTheNewBalance() {
        val pager = signedIn(codes, phone = "15550151501")
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        val checkout = checkoutFor(pager)
        waitFor("the new-wallet button") { checkout.view!!.findViewById<View>(R.id.containerNewWallet).visibility == View.VISIBLE }

        checkout.view!!.findViewById<View>(R.id.containerNewWallet).performClick()
        var fund: WalletFundController? = null
        waitFor("the top-up screen") { fund = checkout.router.backstack.last().controller as? WalletFundController; fund?.view != null }
        val view = fund!!.view!!
        // The offer ($20 for $22 of parking) and the saved card it pays with.
        waitFor("the offer and card") { texts(view).let { "$20.00 will be added to your wallet" in it && it.any { t -> "1111" in t } } }

        view.findViewById<LoadingButton>(R.id.btn_loading).button.performClick()
        waitFor("the new balance") { view.findViewById<TextView>(R.id.extra_top_up_sub_title).text == "$22.00" }
        assertEquals("Your wallet balance is now $22.00", view.findViewById<TextView>(R.id.fund_wallet_balance).text.toString())
        val wallet = com.google.gson.JsonParser.parseString(java.net.URL("http://127.0.0.1:8089/v1/parking/wallets").openConnection().apply {
            setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(pager)}") }.getInputStream().bufferedReader().readText()).asJsonArray.single().asJsonObject
        assertEquals(22.0, wallet["balance"].asDouble, 0.001)
        assertEquals("1111", wallet["card"].asJsonObject["tail"].asString)
    }

    /** New session from home, zone 4102, the saved vehicle, 4 hours: the checkout the quote opens. */
    private fun checkoutFor(pager: Activity): CheckoutController {
        backend(pager, "POST", "/v1/parking/vehicles", """{"lpn": "NCX4821", "jurisdiction": "NC", "nickname": "Civic"}""")
        pager.findViewById<View>(R.id.new_session_button).performClick()
        var last: Intent? = null
        waitFor("the new-session screen") {
            generateSequence { shadowOf(pager).nextStartedActivity }.filter { it.component?.className == ControllerActivity::class.java.name }.lastOrNull()?.let { last = it }
            last != null
        }
        val host = Robolectric.buildActivity(ControllerActivity::class.java, last).setup().get()
        waitFor("the zone entry") { host.findViewById<EditText>(R.id.zoneEditTextView) != null }
        host.findViewById<EditText>(R.id.zoneEditTextView).apply { setText("4102"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        waitFor("the saved vehicles") { "NCX4821" in texts(host.window.decorView) }
        host.findViewById<VehiclePicker>(R.id.vehicle_picker).selection = 0
        waitFor("the rate") { "4 hr" in texts(host.window.decorView) }
        host.findViewById<ShortcutPicker>(R.id.shortcut_picker).selection = 1
        val screen = host.router.backstack.first().controller as CreateSessionFragment
        waitFor("the price") { texts(host.window.decorView).any { it.endsWith("per hour") } }
        host.findViewById<LoadingButton>(R.id.button).button.performClick()
        var checkout: CheckoutController? = null
        waitFor("the checkout") {
            val sheet = screen.hostRouter?.backstack?.lastOrNull()?.controller as? BottomSheetController
            checkout = sheet?.childRouters?.firstOrNull()?.backstack?.firstOrNull()?.controller as? CheckoutController
            checkout?.view != null
        }
        return checkout!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
