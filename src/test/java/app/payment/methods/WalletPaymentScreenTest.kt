package app.payment.methods

import app.payment.wallet.SelectWalletController
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletPaymentScreenTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // The wallet checkout nudges its time view half a second after its layout, from a timer: let it run here.
        Thread.sleep(600)
        // Idling after the 600 ms sleep runs the timer's 500 ms callback before the sign-in codes
        // are closed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun aWalletOnlyZonesCheckoutPicksAWalletPackAndPaysTheSessionFromIt() {
        val pager = signedIn(codes, phone = "15550111101")
        // This saved card buys the wallet pack. Its tail, 1111, is what the pack screen and the
        // wallet show.
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        // Zone 4301 takes wallets only: the quote opens the full-screen wallet checkout.
        val (host, screen) = checkoutFor(pager, zone = "4301")
        assertTrue(screen is WalletPaymentScreen)
        // The wait needs both the texts and the quote's payment options, since total is read from
        // those options next.
        waitFor("the wallet checkout") { texts(screen.view!!).let { "Moore Square Deck" in it && "NCX4821" in it } && screen.viewModel.quoteLiveData.value?.paymentOptions != null }
        val total = screen.viewModel.quoteLiveData.value!!.paymentOptions!!.first().total

        // No wallet yet and the zone takes no card: paying asks for a wallet pack, bought with the saved card.
        waitFor("no wallet yet") { screen.paymentSelector.visibility == android.view.View.GONE && "Add a licence plate" in texts(screen.view!!) }
        screen.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        var packs: SelectWalletController? = null
        // packs is set inside the predicate. The wait ends once the top controller is the pack
        // screen and its view is built.
        waitFor("the wallet packs") { packs = screen.router.backstack.last().controller as? SelectWalletController; packs?.view != null }
        waitFor("the pack and the card") { texts(packs!!.view!!).let { "Raleigh Parking Wallet" in it && it.any { t -> "1111" in t } } }
        packs!!.view!!.findViewById<LoadingButton>(R.id.button_confirm_purchase).button.performClick()
        // This compares identity, not type: the same checkout instance must be back on top.
        waitFor("back at the checkout") { screen.router.backstack.last().controller === screen }

        // The second tap pays, now that a wallet exists.
        screen.view!!.findViewById<LoadingButton>(R.id.button).button.performClick()
        // Paid: the checkout closes and the backend holds the session, paid from the new wallet.
        waitFor("the session") { !screen.isAttached }
        val session = com.google.gson.JsonParser.parseString(java.net.URL("http://127.0.0.1:8089/v1/parking/sessions/v2").openConnection().apply {
            setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(pager)}") }.getInputStream().bufferedReader().readText()).asJsonArray.single().asJsonObject
        assertEquals("4301", session["zone"].asJsonObject["number"].asString)
        val wallet = com.google.gson.JsonParser.parseString(java.net.URL("http://127.0.0.1:8089/v1/parking/wallets").openConnection().apply {
            setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(pager)}") }.getInputStream().bufferedReader().readText()).asJsonArray.single().asJsonObject
        // The pack loads $22 of parking; the session's total comes off it.
        assertEquals(22.0 - total, wallet["balance"].asDouble, 0.001)
        assertEquals(wallet["id"].asLong, session["wallet"].asJsonObject["id"].asLong)
        assertEquals("1111", wallet["card"].asJsonObject["tail"].asString)
    }
}
