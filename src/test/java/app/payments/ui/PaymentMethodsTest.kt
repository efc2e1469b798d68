/*
 * Signs a fresh user in through the full onboarding flow for each test, then opens Account, then
 * Payment, to reach a ListingController inside a ControllerActivity. openPaymentMethods stores the
 * access token and the host activity in fields, so call(), cards(), user() and rows() only work
 * after it has run. Its before lambda runs after sign-in but before the list opens, so anything
 * seeded on the backend shows on the list's first load. Tests then drive the add sheet, the card
 * form and the PayPal connect web view, and confirm each change by querying the backend directly.
 */
package app.payments.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.legal.TermsAndConditionsController
import app.paypal.AddPaypalFragment
import app.paypal2.PayPalEditFragment
import app.ui.binding.AddCardFormBinding
import app.ui.binding.FormBinding
import app.ui.binding.StatusToolbarListBinding
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.login.SignInCodes
import io.parking.core.login.signInByPhone
import io.parking.core.login.startBackend
import io.parking.core.login.startToSignIn
import io.parking.core.login.type
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The account menu's payment methods: the list from the backend, adding and editing cards, connecting PayPal. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    private lateinit var codes: SignInCodes
    /**
     * Set by openPaymentMethods to the ControllerActivity that hosts the payment list; rows() and
     * clickRow() read its router.
     */
    private lateinit var host: ControllerActivity
    /**
     * The signed-in user's access token, read from shared preferences in openPaymentMethods;
     * call() sends it as a bearer token.
     */
    private lateinit var token: String

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
        io.parking.backend.Backend.stop()
    }

    @Test
    fun thePaymentEntryListsTheUsersCardsAndPayPalFromTheBackend() {
        openPaymentMethods("15550141001") {
            // The nickname makes the row read "Work - 4444" instead of the card type and last four
            // digits.
            call("POST", "/v1/cards/us", """{"number": "5555 5555 5555 4444", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210", "nickname": "Work"}""")
            val connect = JsonParser.parseString(call("POST", "/v1/parking/users/payments/paypal", "{}")).asJsonObject
            // Completes the connect on the backend by requesting its connect URL with the success
            // flag, so PayPal is linked without going through the web view.
            call("GET", "/paypal/connect?token=${connect["token"].asString}&paypal_success=1", null)
        }
        // rows() also yields the "Cards" section header and the "PayPal" title, so both are
        // matched as row texts.
        waitFor("the card and PayPal") { rows().containsAll(listOf("Cards", "Work - 4444", "PayPal")) }
    }

    @Test
    fun addingACardDetectsItsTypeAndListsIt() {
        val list = openPaymentMethods("15550141002")
        // Waits for the list to be attached before its toolbar is used to open the add sheet.
        waitFor("the empty list") { list.isAttached }
        val form = openAddCard(list)
        // The card types the operator accepts (seeded: visa, mastercard, amex, discover) show as icons above the form.
        waitFor("the accepted card types") { form.formContainer.childCount == 4 }
        // The expiry "12/34" splits into month 12 and year 34, which the backend's stored card
        // must hold.
        fill(form, "4111 1111 1111 1111", "12/34", "123", "K1A 0B1")
        form.submitButton.button.performClick()
        // Passes only once the form has popped back to the listing and the new row shows its
        // detected type with the last four digits.
        waitFor("the saved card") { host.router.backstack.last().controller is ListingController && "Visa - 1111" in rows() }
        // single() also asserts that exactly one card was stored.
        val saved = cards().single().asJsonObject
        assertEquals("visa", saved["type"].asString)
        assertEquals(12, saved["month"].asInt)
        assertEquals(34, saved["year"].asInt)
    }

    @Test
    fun aMalformedNumberOrExpiryOrAPastExpiryShowsTheFormsErrors() {
        val form = openAddCard(openPaymentMethods("15550141003"))

        // The number is too short, the expiry has no slash and the security code has two digits.
        fill(form, "4111 11", "1234", "12", "K1A 0B1")
        form.submitButton.button.performClick()
        // The three errors are checked right after the click with no wait, so the form validates
        // these before any request is made.
        assertEquals("Enter a valid card number", form.cardNumberLayout.error)
        assertEquals("Enter a valid expiry date (MM/YY)", form.expirationLayout.error)
        assertEquals("Enter the 3 or 4 digit security code", form.postalLayout.error)

        // A well-formed card whose expiry has passed is declined by the backend: the form stays, with its message.
        fill(form, "4111 1111 1111 1111", "01/20", "123", "K1A 0B1")
        form.submitButton.button.performClick()
        // The main looper is idled on each poll so the toast posted after the backend's answer is
        // shown before it is read.
        waitFor("the decline") { shadowOf(android.os.Looper.getMainLooper()).idle(); org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "The card could not be saved. Check its details." }
        // After the decline the card scene is still on top, so the form was not closed.
        assertTrue(host.router.backstack.last().controller is PaymentCardEditScene)
        assertEquals(0, cards().size())
    }

    @Test
    fun aCardsExpiryIsEditedAndTheCardRemoved() {
        val list = openPaymentMethods("15550141004") {
            call("POST", "/v1/cards/us", """{"number": "4111111111111111", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210"}""")
        }
        waitFor("the card") { "Visa - 1111" in rows() }
        clickRow(list, "Visa - 1111")
        var scene = host.router.waitForTop<PaymentCardEditScene>()
        // The form is bound to the scene's view; a stored month 4 and year 39 show as "04/39".
        var form = AddCardFormBinding.bind(scene.view!!)
        waitFor("the card's details") { form.expirationInput.text.toString() == "04/39" }
        // The new expiry "11/40" must be saved as month 11 and year 40, checked through the
        // backend below.
        form.expirationInput.setText("11/40")
        form.submitButton.button.performClick()
        waitFor("the edit saved") { host.router.backstack.last().controller is ListingController && cards()[0].asJsonObject["year"].asInt == 40 }
        assertEquals(11, cards()[0].asJsonObject["month"].asInt)

        // The listing is looked up again from the router instead of reusing list.
        clickRow(host.router.waitForTop<ListingController>(), "Visa - 1111")
        scene = host.router.waitForTop<PaymentCardEditScene>()
        form = AddCardFormBinding.bind(scene.view!!)
        waitFor("the card's details") { form.expirationInput.text.toString() == "11/40" }
        // For a saved card the toolbar's nav item reads REMOVE; performing it removes the card
        // with no confirmation clicked in this test.
        assertEquals("REMOVE", form.toolbar.menu.findItem(R.id.action_nav).title.toString())
        form.toolbar.menu.performIdentifierAction(R.id.action_nav, 0)
        waitFor("the card removed") { host.router.backstack.last().controller is ListingController && cards().size() == 0 }
        waitFor("the list without it") { "Visa - 1111" !in rows() }
    }

    @Test
    fun payPalIsConnectedFromTheAddSheetAndRemovedFromItsRow() {
        val list = openPaymentMethods("15550141005")
        // A connect cancelled on PayPal's page leaves PayPal unconnected.
        returnFromPayPal(list, "&paypal_canceled=1")
        waitFor("back at the list") { host.router.backstack.last().controller is ListingController }
        // Idling lets any pending main-thread work finish before the backend and the rows are
        // checked for PayPal.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(user()["paypal_id"].isJsonNull)
        assertTrue(rows().toString(), "PayPal" !in rows())

        // The ListingController type for waitForTop is inferred from returnFromPayPal's parameter.
        returnFromPayPal(host.router.waitForTop(), "&paypal_success=1")
        waitFor("PayPal listed") { host.router.backstack.last().controller is ListingController && "PayPal" in rows() }

        // title = false picks the row after the "PayPal" title, since both read the same.
        clickRow(host.router.waitForTop<ListingController>(), "PayPal", title = false)
        val edit = host.router.waitForTop<PayPalEditFragment>()
        // Submitting the PayPal edit form removes PayPal; the backend's user then has a null
        // paypal_id.
        FormBinding.bind(edit.view!!).submitButton.button.performClick()
        waitFor("PayPal removed") { host.router.backstack.last().controller is ListingController && user()["paypal_id"].isJsonNull }
        waitFor("the list without it") { "PayPal" !in rows() }
    }

    /** Opens PayPal's connect page from the add sheet; PayPal sends the browser back to it with [result]. */
    private fun returnFromPayPal(list: ListingController, result: String) {
        // Opens PayPal's connect page through the add sheet.
        chooseAdd(list, "PayPal")
        val connect = host.router.waitForTop<AddPaypalFragment>()
        val web = connect.view!!.findViewById<WebView>(R.id.webView)
        waitFor("the PayPal page") { shadowOf(web).lastLoadedUrl != null }
        // The web view must have loaded the backend's connect page carrying a token.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("http://127.0.0.1:8089/paypal/connect?token="))
        // The result flag is appended to the loaded URL, e.g. a URL ending in a token followed by
        // "&paypal_success=1".
        val back = shadowOf(web).lastLoadedUrl + result
        // The test makes this request itself, so the backend records the outcome, and removePrefix
        // turns the absolute URL into the path call() expects.
        call("GET", back.removePrefix("http://127.0.0.1:8089"), null)
        // Reporting the finished page with the result URL to the web view's client is what makes
        // the app act on the outcome.
        shadowOf(web).webViewClient.onPageFinished(web, back)
    }

    /** Signs a new user in, lets [before] act on the backend for them, and opens Account, then Payment. */
    private fun openPaymentMethods(phone: String, before: () -> Unit = {}): ListingController {
        val onBoarding = startToSignIn()
        val pin = signInByPhone(onBoarding, phone, codes)
        // The PIN is typed twice: once to set it, and again once the view model reaches
        // ConfirmRegister for a new user.
        pin.type("4826")
        waitFor("the confirm step") { pin.viewModel.status.value == app.pinentry.PinEntryViewModel.AuthStep.ConfirmRegister }
        pin.type("4826")
        // MainActivity is built from the intent onboarding started, as each later activity is from
        // its predecessor's intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, onBoarding.waitForStarted(MainActivity::class.java)).setup().get()
        val terms = main.router.waitForTop<TermsAndConditionsController>()
        // Accepting before the documents have loaded is avoided by waiting for the terms list to
        // fill.
        waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
        terms.view!!.findViewById<LoadingButton>(R.id.accept_button).button.performClick()
        val pager = Robolectric.buildActivity(PagerActivity::class.java, main.waitForStarted(PagerActivity::class.java)).setup().get()
        // The access token is stored as Token JSON under the ACCESS key; only its value is kept
        // for call().
        token = Gson().fromJson(main.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(Token.Type.ACCESS, null), Token::class.java).value
        // Runs after the token is known, because anything before() does through call() needs it.
        before()

        pager.findViewById<View>(R.id.pager_account).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // findList searches the account tab's content depth-first for its first RecyclerView.
        val menu = findList(pager.findViewById(R.id.pager_content))
        (1 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Payment") }.performClick()
        // The Payment row starts a ControllerActivity, which is built from that intent and kept as
        // host.
        host = Robolectric.buildActivity(ControllerActivity::class.java, pager.waitForStarted(ControllerActivity::class.java)).setup().get()
        return host.router.waitForTop()
    }

    private fun openAddCard(list: ListingController): AddCardFormBinding {
        chooseAdd(list, "Credit card")
        return AddCardFormBinding.bind(host.router.waitForTop<PaymentCardEditScene>().view!!)
    }

    /** Taps Add in the list's toolbar and picks [option] in the sheet it opens. */
    private fun chooseAdd(list: ListingController, option: String) {
        val toolbar = StatusToolbarListBinding.bind(list.view!!).toolbar
        // The list toolbar's nav item is its Add action, which opens a sheet of options.
        toolbar.menu.performIdentifierAction(R.id.action_nav, 0)
        // Idling shows the sheet so getLatestDialog() returns it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The assertion message lists every text in the sheet if the option is missing.
        texts(sheet.window!!.decorView).let { assertTrue(it.toString(), option in it) }
        // findText matches the option's whole text, so a label that only contains it is not
        // clicked.
        findText(sheet.window!!.decorView, option)!!.performClick()
    }

    private fun fill(form: AddCardFormBinding, number: String, expiry: String, cvv: String, postal: String) {
        form.cardNumberInput.setText(number)
        form.expirationInput.setText(expiry)
        form.postalInput.setText(cvv)
        form.searchInput.setText(postal)
    }

    private fun rows(): List<String> {
        // Returns an empty list when the top controller is not a ListingController or its view is
        // null, so polling keeps waiting instead of throwing.
        val list = host.router.backstack.lastOrNull()?.controller as? ListingController ?: return emptyList()
        return list.view?.let { texts(StatusToolbarListBinding.bind(it).recyclerView) } ?: emptyList()
    }

    private fun clickRow(list: ListingController, text: String, title: Boolean = true) {
        val recycler = StatusToolbarListBinding.bind(list.view!!).recyclerView
        // Only the row views the RecyclerView currently holds are searched.
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        // PayPal's row follows its "PayPal" title, which reads the same.
        val row = if (title) rows.first { text in texts(it) } else rows[rows.indexOfFirst { text in texts(it) } + 1]
        row.performClick()
    }

    private fun cards(): JsonArray = JsonParser.parseString(call("GET", "/v1/parking/cards", null)).asJsonArray

    private fun user(): JsonObject = JsonParser.parseString(call("GET", "/v1/parking/users", null)).asJsonObject

    /** What a person does on the backend's side in another app, with the user's token. */
    private fun call(method: String, path: String, body: String?): String {
        // Every request goes to the local backend and carries the user's token.
        val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            // doOutput must be set before the output stream is opened and the JSON body written.
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // For an HTTP error status, HttpURLConnection throws on inputStream, so a failed call
        // fails the test.
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Returns the view itself if it is a RecyclerView, otherwise it searches the children in
     * order. A child that is neither throws on the cast, and runCatching turns that into null so
     * the search moves on. firstNotNullOf throws if no RecyclerView is found.
     */
    private fun findList(view: View): RecyclerView =
        view as? RecyclerView ?: (0 until (view as ViewGroup).childCount)
            .firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null when none matches.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Collects every TextView's text under the view, depth-first and in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
