/*
 * Drives the new-session checkout sheet against the local backend. checkoutFor opens a new session
 * from home, enters a zone, picks the saved vehicle and the second duration shortcut, then taps
 * Continue until the sheet holds a BaseConfirmPaymentController. The tests pay with a saved card,
 * a declined card, a card picked from the selection list, a low-balance wallet and a card added
 * from the list. Outcomes come from on-screen text, toasts and sessions fetched straight from the
 * backend, and assertClosed checks that the new-session screen is intact once the sheet closes.
 */
package app.payment.methods

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import app.ui.binding.AddCardFormBinding
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.create.CreateSessionFragment
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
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
    fun theQuoteOpensTheCheckoutAndPayingWithTheSavedCardStartsTheSessionHomeLists() {
        val pager = signedIn(codes, phone = "15550011001")
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        val (host, checkout) = checkoutFor(pager)

        // The sheet shows the zone, the plate, the duration, the total and the card it pays with.
        waitFor("the checkout") { texts(checkout.view!!).let { "City Market Lot" in it && "NCX4821" in it && "1111" in it.joinToString() } && checkout.viewModel.quoteLiveData.value?.paymentOptions != null }
        val total = checkout.viewModel.quoteLiveData.value!!.paymentOptions!!.first().total
        val shown = texts(checkout.view!!)
        // Four hours is the duration from the second shortcut picked in checkoutFor.
        assertTrue(shown.toString(), "Duration: 4 h 0 min" in shown)
        // The total shows with two decimals: a first option totalling 8.0 would read "Total:
        // $8.00".
        assertTrue(shown.toString(), "Total: $%.2f".format(total) in shown)

        // Back closes it, off the window; Continue again opens one checkout, which pays.
        host.onBackPressed()
        assertClosed(host)
        Thread.sleep(1000) // Continue takes one tap a second
        host.findViewById<LoadingButton>(R.id.button).button.performClick()
        // The last controller on the activity's router is the new-session screen, and its host
        // router carries the sheet.
        val screen = host.router.backstack.last().controller as CreateSessionFragment
        // A host router backstack of exactly one shows that Continue opened a single checkout, not
        // a second one over the closed sheet.
        waitFor("the checkout again") { screen.hostRouter!!.backstackSize == 1 && "Total: $%.2f".format(total) in texts(host.window.decorView) }
        // The new checkout is the only controller in the only child router of the sheet.
        val again = (screen.hostRouter!!.backstack.single().controller as BottomSheetController).childRouters.single().backstack.single().controller
        waitFor("its card") { "1111" in texts(again.view!!).joinToString() }
        again.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the session") { host.isFinishing }
        // single() also asserts that exactly one session was created.
        val session = sessions(pager).single()
        assertEquals("1111", session.asJsonObject["card"].asJsonObject["tail"].asString)
        assertEquals("4102", session.asJsonObject["zone"].asJsonObject["number"].asString)

        // A new PagerActivity stands in for home after paying. It must list the session under
        // Active Sessions with the zone number.
        val home = Robolectric.buildActivity(io.parking.core.ui.scenes.pager.PagerActivity::class.java, Intent()).setup().get()
        waitFor("home's active session") { texts(home.window.decorView).let { "Active Sessions" in it && it.any { t -> "4102" in t } } }
    }

    @Test
    fun aDeclinedCardShowsTheCodesErrorAndStartsNoSession() {
        val pager = signedIn(codes, phone = "15550011002")
        // This saved card is declined when paid with, and the backend's message arrives as a
        // toast.
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "0002", "bin": "411111", "month": 1, "year": 21, "cardtype": "visa"}""")
        val (host, checkout) = checkoutFor(pager)
        waitFor("the card") { "0002" in texts(checkout.view!!).joinToString() }

        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Your card was declined" }
        assertTrue(!host.isFinishing)
        // No session at the backend confirms that the failed payment started nothing.
        assertEquals(0, sessions(pager).size())

        // A tap outside closes the checkout and leaves the new-session screen as it was.
        checkout.parentController!!.view!!.performClick()
        assertClosed(host)
    }

    @Test
    fun theSelectionListOffersTheUsersCardsAndPayPalAndThePickedCardPays() {
        val pager = signedIn(codes, phone = "15550011003")
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "4444", "bin": "555555", "month": 12, "year": 39, "cardtype": "mastercard"}""")
        // Linking PayPal takes two calls: one asks for a token, and the connect endpoint then
        // receives that token with a success flag.
        val connect = backend(pager, "POST", "/v1/parking/users/payments/paypal")
        backend(pager, "GET", "/paypal/connect?token=${connect["token"].asString}&paypal_success=1")
        val (host, checkout) = checkoutFor(pager)
        waitFor("the first card") { "1111" in texts(checkout.view!!).joinToString() }

        checkout.view!!.findViewById<View>(R.id.current_card).performClick()
        var list: PaymentSelectionController? = null
        waitFor("the payment selection") { list = checkout.router.backstack.last().controller as? PaymentSelectionController; list?.view != null }
        val recycler = list!!.view!!.findViewById<RecyclerView>(R.id.recycler)
        // The RecyclerView is measured and laid out again on each call, so its rows exist for the
        // text search.
        fun rows(): List<View> { recycler.measure(0, 0); recycler.layout(0, 0, 1000, 4000); return (0 until recycler.childCount).map { recycler.getChildAt(it) } }
        waitFor("the methods") { rows().map { texts(it).joinToString() }.let { r -> r.any { "1111" in it } && r.any { "4444" in it } && r.any { "PayPal" in it } } }
        // Google Pay is not set up on this device: the zone accepts it, the list leaves it out.
        assertTrue(rows().none { "Google Pay" in texts(it).joinToString() })

        rows().first { "4444" in texts(it).joinToString() }.performClick()
        waitFor("the picked card") { "4444" in texts(checkout.view!!).joinToString() }
        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the session") { host.isFinishing }
        assertEquals("4444", sessions(pager).single().asJsonObject["card"].asJsonObject["tail"].asString)
    }

    @Test
    fun aWalletWhoseBalanceIsBelowTheTotalShowsThePaymentFailedAndStartsNoSession() {
        val pager = signedIn(codes, phone = "15550011004")
        val card = backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        // A wallet bought with an initial amount of 1 holds less than the checkout total, so
        // paying with it fails.
        backend(pager, "POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"type": "card", "id": ${card["id"]}}, "initial_amount": 1, "recharge_amount": 0}""")
        val (host, checkout) = checkoutFor(pager)
        waitFor("the wallet") { "Raleigh Parking Wallet" in texts(checkout.view!!).joinToString() }

        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "The payment failed" }
        assertTrue(!host.isFinishing)
        assertEquals(0, sessions(pager).size())
    }

    @Test
    fun aCardAddedFromTheSelectionListComesBackSelectedInTheCheckoutAndPays() {
        val pager = signedIn(codes, phone = "15550011005")
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        val (host, checkout) = checkoutFor(pager)
        waitFor("the first card") { "1111" in texts(checkout.view!!).joinToString() }

        checkout.view!!.findViewById<View>(R.id.current_card).performClick()
        var list: PaymentSelectionController? = null
        waitFor("the payment selection") { list = checkout.router.backstack.last().controller as? PaymentSelectionController; list?.view != null }
        list!!.view!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_card, 0)
        // The add-card action opens a sheet, and idling the main looper lets it show before the
        // sheet is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Depth-first search for the TextView that reads "Add a card".
        fun find(v: View): View? = if (v is TextView && v.text == "Add a card") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(sheet)!!.performClick()
        var form: PaymentCardEditScene? = null
        waitFor("the card form") { form = checkout.router.backstack.last().controller as? PaymentCardEditScene; form?.view != null }
        // Fields are filled through the form's view binding, and submitting saves the card, after
        // which the form closes.
        AddCardFormBinding.bind(form!!.view!!).apply {
            cardNumberInput.setText("5555 5555 5555 4444")
            expirationInput.setText("12/34")
            postalInput.setText("123")
            searchInput.setText("27601")
            submitButton.button.performClick()
        }

        // Back from the form, the checkout pays with the new card.
        waitFor("the form closed") { checkout.router.backstack.last().controller !is PaymentCardEditScene }
        // After the form closes, either the checkout or the selection list is on top, so Back is
        // pressed only in the second case.
        if (checkout.router.backstack.last().controller is PaymentSelectionController) host.onBackPressed()
        // An identity check: the original checkout must be on top again and show the new card.
        waitFor("the new card selected") { checkout.router.backstack.last().controller === checkout && "4444" in texts(checkout.view!!).joinToString() }
        // Shown again, the list opens only what is tapped.
        checkout.view!!.findViewById<View>(R.id.current_card).performClick()
        waitFor("the payment selection again") { (checkout.router.backstack.last().controller as? PaymentSelectionController)?.view != null }
        // Idling after the list opens checks that nothing else, such as the add-card form, gets
        // pushed on top by itself.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(checkout.router.backstack.last().controller is PaymentSelectionController)
        host.onBackPressed()
        waitFor("the checkout again") { checkout.router.backstack.last().controller === checkout && checkout.view != null }
        checkout.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        waitFor("the session") { host.isFinishing }
        assertEquals("4444", sessions(pager).single().asJsonObject["card"].asJsonObject["tail"].asString)
    }

    /**
     * Reads the user's sessions straight from the backend with the access token, independent of
     * what the screens show.
     */
    private fun sessions(context: Activity) = com.google.gson.JsonParser.parseString(
        (URL("http://127.0.0.1:8089/v1/parking/sessions/v2").openConnection() as HttpURLConnection).apply {
            setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(context)}")
        }.inputStream.bufferedReader().readText()).asJsonArray

}

/** New session from home, zone 4102 (or [zone]), the saved vehicle, 4 hours: the checkout the quote opens. */
internal fun checkoutFor(pager: Activity, zone: String = "4102"): Pair<ControllerActivity, BaseConfirmPaymentController> {
    // The vehicle is posted before the screen opens, so the picker lists it and index 0 selects
    // it.
    backend(pager, "POST", "/v1/parking/vehicles", """{"lpn": "NCX4821", "jurisdiction": "NC", "nickname": "Civic"}""")
    val host = session.create.openNewSession(pager)
    waitFor("the zone entry") { host.findViewById<EditText>(R.id.zoneEditTextView) != null }
    // The Done action submits the zone, which loads its rates.
    host.findViewById<EditText>(R.id.zoneEditTextView).apply { setText(zone); onEditorAction(EditorInfo.IME_ACTION_DONE) }
    waitFor("the saved vehicles") { "NCX4821" in texts(host.window.decorView) }
    host.findViewById<VehiclePicker>(R.id.vehicle_picker).selection = 0
    waitFor("the rate") { "4 hr" in texts(host.window.decorView) }
    // Shortcut index 1 is the duration that the tests later read as 4 hours.
    host.findViewById<ShortcutPicker>(R.id.shortcut_picker).selection = 1
    // the person allows notifications when paying asks for them (the session's expiry alerts)
    shadowOf(host.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
    // The screen is read before Continue because the sheet appears on its host router, not on the
    // activity's router.
    val screen = host.router.backstack.first().controller as CreateSessionFragment
    // Continue is tapped only once the rate is priced, so it has a quote to open.
    waitFor("the price") { texts(host.window.decorView).any { it.endsWith("per hour") } }
    host.findViewById<LoadingButton>(R.id.button).button.performClick()
    var checkout: BaseConfirmPaymentController? = null
    waitFor("the checkout") {
        val sheet = screen.hostRouter?.backstack?.lastOrNull()?.controller as? BottomSheetController
        // The sheet holds the checkout as the first controller of its first child router.
        checkout = sheet?.childRouters?.firstOrNull()?.backstack?.firstOrNull()?.controller as? BaseConfirmPaymentController
        checkout?.view != null
    }
    // waitFor returns only once the checkout's view exists, so checkout is set by this point.
    return host to checkout!!
}

/** The checkout is closed and off the window; the new-session screen shows its zone, vehicle and duration. */
private fun assertClosed(host: ControllerActivity) {
    // Pending main-thread work runs first, so the closed sheet is off the window before the texts
    // are read.
    shadowOf(Looper.getMainLooper()).idle()
    val shown = texts(host.window.decorView)
    // No text starting with "Total" means the checkout's total line has left the window.
    assertTrue(shown.toString(), !host.isFinishing && shown.none { it.startsWith("Total") })
    // The new-session screen still shows the zone, the vehicle's nickname and the duration picked
    // in checkoutFor.
    assertTrue(shown.toString(), "4102" in shown && "Civic" in shown && "4 hours remaining" in shown)
    assertTrue(host.router.backstack.last().controller is CreateSessionFragment)
}

/**
 * Shared with other tests, such as the gated parking test, which imports it. It collects every
 * TextView's text depth-first, including Buttons.
 */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
