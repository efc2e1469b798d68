/*
 * Drives a checkout's SessionViewModel end to end against a locally started backend. A signed-in
 * user gets two cards seeded over HTTP, and home's saved-session requote opens the confirm-payment
 * controller, whose extras carry the quote id. That id is fed to a view model built from the
 * payment listing's factory. The test then checks the wallet top-up units, a declined payment and
 * a paid one, reading the backend's sessions list after each. Every view-model call goes through
 * last(), which observes the LiveData and polls until the Resource settles.
 */
package app.payment.methods

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.newsession.NewSessionFragment
import app.payments.ui.ListingController
import app.profile.backend
import app.profile.openFromAccount
import app.profile.signedIn
import app.session.payments.CardPaymentMethod
import app.session.payments.WalletPaymentMethod
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.SessionService
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.texts
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.ceil

/** Paying for a quote home's quick park asked for: the checkout's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionViewModelTest {
    /**
     * Created after the backend in start() and closed in stop(); the isInitialized guard covers a
     * start() that failed before assigning it.
     */
    private lateinit var codes: SignInCodes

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
    fun aDeclinedCardStartsNoSessionAndAValidCardStartsOneThatHomeLists() {
        val pager = signedIn(codes, phone = "15550111001")
        // Posted to the parking cards endpoint with only tail and bin and an expiry of month 1,
        // year 21; this is the card the first payment expects to be declined.
        val old = backend(pager, "POST", "/v1/parking/cards", """{"tail": "0002", "bin": "411111", "month": 1, "year": 21, "cardtype": "visa"}""")
        // Added with a full number through the US card endpoint; its returned id funds the wallet
        // and must match the paid session's card.
        val good = backend(pager, "POST", "/v1/cards/us", """{"number": "4111 1111 1111 1111", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210"}""")

        // Home's quick park asks the app's quote service for a quote and opens confirm-and-pay with it.
        lateinit var home: NewSessionFragment
        // Polls until the pager holds a NewSessionFragment and captures it, so home is only read
        // after this wait has set it.
        waitFor("home") { pager.supportFragmentManager.fragments.filterIsInstance<NewSessionFragment>().firstOrNull()?.also { home = it } != null }
        // The saved session is fetched straight from the backend and parsed as
        // QPSavedSessionResponse, so requoteSavedSession runs as if home had loaded it.
        val saved = backend(pager, "POST", "/v1/parking/mobile-app-uisvc/lorvotor", """{"zone_id": "4101", "duration": 60}""")
        home.viewModel.requoteSavedSession(Gson().fromJson(saved, SessionService.QPSavedSessionResponse::class.java))
        val confirm = pager.waitForStarted(ControllerActivity::class.java)
        assertEquals(ControllerActivity.Companion.ControllerType.CONFIRM_PAYMENT_CONTROLLER, confirm.getSerializableExtra("CONTROLLER_KEY"))
        // The `!!` fails the test if the confirm intent carries no quick-park bundle.
        val quoteId = confirm.getBundleExtra("QUICK_PARK_BUNDLE_KEY")!!.getLong("BUNDLE_QUOTE_ID")

        // The checkout's view model, from the factory the payment screens are given.
        val host = openFromAccount(pager, "Payment")
        val listing = host.router.waitForTop<ListingController>()
        // Scoped to the host activity and built with the listing's factory, the one the payment
        // screens receive.
        val vm = ViewModelProvider(host, listing.viewModelFactory)[SessionViewModel::class.java]
        vm.setSelectedQuoteId(quoteId)
        // An empty observer keeps quoteLiveData active, so its value updates while the next line
        // polls it.
        vm.quoteLiveData.observeForever { }
        waitFor("the quote") { vm.quoteLiveData.value?.id == quoteId }

        // Paid from a wallet, the quote reloads the wallet by what it costs.
        backend(pager, "POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"id": ${good["id"]}, "type": "visa"}, "initial_amount": 0, "recharge_amount": 1}""")
        // The wallet was created with an initial amount of 0, and single() requires exactly one
        // wallet.
        val wallet = last(vm.loadWallets()).data!!.single()
        val total = vm.quoteLiveData.value!!.paymentOptions!!.first().total
        assertTrue(total > wallet.balance)
        // With instant payment, the expected units are the shortfall rounded up: a total of 3.25
        // against a balance of 0 gives ceil(3.25) = 4.
        assertEquals(ceil(total - wallet.balance).toInt(), vm.getWalletUnits(WalletPaymentMethod(wallet), instantPayment = true))

        val declined = last(vm.startSessionWithPayment(CardPaymentMethod(card(vm, old["id"].asLong))))
        assertEquals(Status.ERROR, declined.status)
        assertTrue(declined.message!!.contains("Card declined"))
        // No session on the backend after the error confirms the decline started nothing.
        assertEquals(0, sessions(pager).size())

        // The same checkout pays the quote with the valid card the user picks next.
        val paid = last(vm.startSessionWithPayment(CardPaymentMethod(card(vm, good["id"].asLong))))
        // Passing paid.message as the assertion message shows the backend's error text if the
        // status is not SUCCESS.
        assertEquals(paid.message, Status.SUCCESS, paid.status)
        assertEquals(good["id"].asLong, paid.data!!.card!!.id)
        assertEquals(1, sessions(pager).size())

        // A new PagerActivity from an empty Intent must show the session under Active Sessions
        // with its zone number.
        val later = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup().get()
        waitFor("the active session") { texts(later.window.decorView).let { "Active Sessions" in it && it.any { t -> "4101" in t } } }
    }

    private fun card(vm: SessionViewModel, id: Long): Card = last(vm.getCard(id)).data!!

    /**
     * Returns the first settled Resource, skipping LOADING; an ERROR is returned, not thrown, so
     * callers assert on status and message.
     */
    private fun <T> last(live: LiveData<Resource<T>>): Resource<T> {
        live.observeForever { }
        waitFor("an answer") { live.value?.status.let { it == Status.SUCCESS || it == Status.ERROR } }
        return live.value!!
    }

    private fun sessions(pager: PagerActivity): JsonArray {
        // Reads the backend's sessions list directly with the pager's access token, independent of
        // what the app shows.
        val c = URL("http://127.0.0.1:8089/v1/parking/sessions/v2").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(pager)}")
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonArray
    }
}
