/*
 * Drives the wallet screens end to end against a backend started before each test and stopped
 * after it. Each test signs up a new user by phone and seeds cards and a wallet with direct HTTP
 * calls that carry the user's token. It then opens Account, Payment and the wallet's row, and
 * checks both the screens and, through wallet(), what the backend stored. openWallet sets host,
 * which the later helpers need, so it runs first in every test. List rows exist only after the
 * helpers lay the RecyclerView out at a fixed size, and rows are picked by their texts.
 */
package app.wallet.edit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import app.payments.ui.ListingController
import app.profile.accessToken
import app.profile.openFromAccount
import app.profile.signedIn
import app.ui.binding.StatusToolbarListBinding
import app.wallet.currency.WalletCurrencyController
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.databinding.ViewEditWalletBinding
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.net.HttpURLConnection
import java.net.URL

/** The wallet, from the account's payment methods: its balance and transactions, its payment method and auto-reload. */
@RunWith(RobolectricTestRunner::class)
class EditWalletTest {
    /**
     * Created for each test in start() and closed in stop().
     */
    private lateinit var codes: SignInCodes
    /**
     * Set by openWallet to the activity hosting the account screens; every navigation helper goes
     * through its router.
     */
    private lateinit var host: ControllerActivity

    @Before
    fun start() {
        // The backend starts before anything signs in; @After stops it even when the test fails.
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        codes.close()
        io.parking.backend.Backend.stop()
    }

    @Test
    fun theWalletShowsItsBalanceAndTheTransactionsFromTheBackend() {
        val edit = openWallet("15550151001") {
            // The card is created first so that its id can pay for the wallet; ${card["id"]} puts
            // the id's JSON text into the body.
            val card = call("POST", "/v1/cards/us", """{"number": "4111111111111111", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210"}""").asJsonObject
            // Bought with the $20 option, which loads $22.
            call("POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"id": ${card["id"]}, "type": "visa"}, "initial_amount": 20, "recharge_amount": 0}""")
        }
        val binding = ViewEditWalletBinding.bind(edit.view!!)
        // The balance is polled for until it shows the loaded amount.
        waitFor("the balance") { binding.card.balance.text.toString() == "$22.00" }
        assertEquals("Raleigh Parking Wallet", binding.card.title.text.toString())
        // The payment selector labels the paying card with its last four digits, taken from the
        // number ending 1111.
        assertEquals("Visa - 1111", binding.paymentSelector.paymentItem?.getFormattedAmount(display.DisplayType.LONG, host))

        // The toolbar's transactions action opens the transactions list.
        binding.toolbar.menu.performIdentifierAction(R.id.action_wallet_transactions, 0)
        val transactions = host.router.waitForTop<WalletCurrencyController>()
        val list = StatusToolbarListBinding.bind(transactions.view!!).recyclerView
        // The list is laid out again on each poll, since rows appear only after data has arrived
        // and layout has run.
        waitFor("the transaction") { layout(list); texts(list).contains("Credit +$22.00") }
        // Only the part up to the separator is fixed; if the check fails, its message lists every
        // text.
        assertTrue(texts(list).toString(), texts(list).any { it.startsWith("Balance $22.00 · ") })
    }

    @Test
    fun theAutoReloadAmountAndCardAreSavedAtTheBackendAndShownOnReopening() {
        // Declared outside the lambda so that the reload card's id can be compared once the
        // backend has saved it.
        var reloadCard: JsonObject? = null
        var edit = openWallet("15550151002") {
            val card = call("POST", "/v1/cards/us", """{"number": "4111111111111111", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210"}""").asJsonObject
            // The second card has the nickname Work and ends in 4444, so it is listed as "Work -
            // 4444".
            reloadCard = call("POST", "/v1/cards/us", """{"number": "5555 5555 5555 4444", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210", "nickname": "Work"}""").asJsonObject
            call("POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"id": ${card["id"]}, "type": "visa"}, "initial_amount": 20, "recharge_amount": 0}""")
        }
        var binding = ViewEditWalletBinding.bind(edit.view!!)
        waitFor("the wallet") { binding.card.balance.text.toString() == "$22.00" }
        // No auto-reload amount yet: no auto-reload card to choose.
        assertEquals(View.GONE, binding.autoReloadPaymentSelector.visibility)

        // The amount: the $40 option (it loads $45), then Save.
        binding.fee.root.performClick()
        // Pending main-looper work runs, so the dialog is open before ShadowDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.charge_option_picker)
        // The two offers, by price.
        assertEquals(listOf("$20.00", "$40.00"), picker.displayedValues.toList())
        // setValueInternal is private. With its second argument true, the picker notifies its
        // value-change listener as a user scroll would; public setValue does not notify.
        ReflectionHelpers.callInstanceMethod<Any>(picker, "setValueInternal", ClassParameter.from(Int::class.javaPrimitiveType, 1), ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // chargeOptionsModalPayment confirms the picked option.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.chargeOptionsModalPayment).performClick()
        assertEquals("$40.00", binding.fee.amount.text.toString())
        // Save.
        binding.loading.button.performClick()
        // Saving returns to the payment methods list, and the wait also requires auto_recharge to
        // be true at the backend.
        waitFor("the amount saved") { host.router.backstack.last().controller is ListingController && wallet()["auto_recharge"].asBoolean }
        // The backend stores the amount the option loads, 45, not its price of 40.
        assertEquals(45.0, wallet()["recharge_amount"].asDouble, 0.0)

        // Opened again: the saved amount, and now the auto-reload card, picked from the payment methods list.
        edit = openWalletRow(host.router.waitForTop())
        binding = ViewEditWalletBinding.bind(edit.view!!)
        waitFor("the saved amount") { binding.fee.amount.text.toString() == "$40.00" }
        assertEquals(View.VISIBLE, binding.autoReloadPaymentSelector.visibility)
        // Before any reload card is chosen, the selector shows the card that paid for the wallet.
        assertEquals("Visa - 1111", label(binding.autoReloadPaymentSelector.paymentItem))
        binding.autoReloadPaymentSelector.performClick()
        val pick = host.router.waitForTop<ListingController>()
        // The picker lists the payment methods; the test waits until the Work card's row has
        // loaded.
        waitFor("the cards") { rows(pick).any { "Work - 4444" in texts(it) } }
        rows(pick).first { "Work - 4444" in texts(it) }.performClick()
        // Choosing a card returns to the edit screen.
        edit = host.router.waitForTop()
        // Both ids are compared as longs, so the saved reload card must be the Work card.
        waitFor("the reload card saved") { wallet()["reload"].asJsonObject["id"].asLong == reloadCard!!["id"].asLong }
        // Changing the card leaves the saved amount as it was.
        assertEquals(45.0, wallet()["recharge_amount"].asDouble, 0.0)

        // Back leaves the edit screen for the list, so the checks below read a newly opened edit
        // screen.
        host.onBackPressed()
        edit = openWalletRow(host.router.waitForTop())
        binding = ViewEditWalletBinding.bind(edit.view!!)
        waitFor("the saved card") { label(binding.autoReloadPaymentSelector.paymentItem) == "Work - 4444" }
        assertEquals("$40.00", binding.fee.amount.text.toString())
    }

    /**
     * The label text the selector shows, from the payment method's long format, or null when none
     * is set.
     */
    private fun label(method: payment.PaymentMethod?) = method?.getFormattedAmount(display.DisplayType.LONG, host)

    @Test
    fun savingAWalletWithoutAPaymentMethodShowsTheWarningAndSavesNothing() {
        // A wallet the operator granted: no card, PayPal or Google Pay pays it.
        val edit = openWallet("15550151003") {
            // A wallet with a null payment and zero amounts.
            call("POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": null, "initial_amount": 0, "recharge_amount": 0}""")
        }
        val binding = ViewEditWalletBinding.bind(edit.view!!)
        waitFor("the wallet") { binding.card.balance.text.toString() == "$0.00" }
        binding.loading.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving without a payment method shows this toast and stays on the edit screen.
        assertEquals("Choose a payment method for the wallet", ShadowToast.getTextOfLatestToast())
        assertTrue(host.router.backstack.last().controller is EditWalletController)
        // Nothing was saved, so auto-reload is still off at the backend.
        assertEquals(false, wallet()["auto_recharge"].asBoolean)
    }

    /** Signs a new user in, lets [before] act on the backend for them, opens Account, Payment, then the wallet's row. */
    private fun openWallet(phone: String, before: () -> Unit): EditWalletController {
        val pager = signedIn(codes, phone = phone)
        // before() runs before host is set; call() therefore reads the token through host0(), the
        // application context, rather than through host.
        before()
        host = openFromAccount(pager, "Payment")
        return openWalletRow(host.router.waitForTop())
    }

    private fun openWalletRow(list: ListingController): EditWalletController {
        // Rows are matched by any text they contain, unlike menuRows in the profile helpers, which
        // matches only a row's first text.
        waitFor("the wallet row") { rows(list).any { "Raleigh Parking Wallet" in texts(it) } }
        rows(list).first { "Raleigh Parking Wallet" in texts(it) }.performClick()
        return host.router.waitForTop()
    }

    private fun rows(list: ListingController): List<View> {
        // The listing's view binds as StatusToolbarListBinding, which gives its RecyclerView.
        val recycler = StatusToolbarListBinding.bind(list.view!!).recyclerView
        layout(recycler)
        // Only children laid out within 1080 by 5000 pixels are returned.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /**
     * Exact measure specs plus a layout pass make the RecyclerView create its rows; before layout
     * it has no children to search.
     */
    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 5000)
    }

    /**
     * Assumes the user has exactly one wallet; single() throws for none or for several.
     */
    private fun wallet(): JsonObject = call("GET", "/v1/parking/wallets", null).asJsonArray.single().asJsonObject

    /**
     * Sends the same request as backend in the profile helpers but returns any JSON element, since
     * the wallets endpoint answers with an array.
     */
    private fun call(method: String, path: String, body: String?): JsonElement {
        val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer ${accessToken(host0())}")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText())
    }

    /**
     * The application context, which is usable before any activity exists.
     */
    private fun host0() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Collects every TextView's text depth-first in view order, empty ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
