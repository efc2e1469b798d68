/*
 * Runs the checkout's new-wallet flow end to end under Robolectric against a local backend: it
 * signs in, saves a card, opens checkout, taps the new-wallet button, then pays on the top-up
 * screen. It checks the balance both on screen and in the backend's wallet list. Each screen step
 * polls with waitFor until the view reaches the expected state. start launches the backend and
 * creates the sign-in codes that stop later closes.
 */
package wallet

import android.view.View
import android.widget.TextView
import app.payment.methods.checkoutFor
import app.payment.methods.texts
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        // The isInitialized check keeps teardown from failing when start threw before codes was
        // assigned.
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun theCheckoutsNewWalletTopsUpFromTheOfferWithTheSavedCardAndShowsTheNewBalance() {
        val pager = signedIn(codes, phone = "15550151501")
        // The card is saved before checkout opens so the top-up screen can pay with it; its tail
        // "1111" is asserted later.
        backend(pager, "POST", "/v1/parking/cards", """{"tail": "1111", "bin": "411111", "month": 12, "year": 39, "cardtype": "visa"}""")
        val checkout = checkoutFor(pager).second
        waitFor("the new-wallet button") { checkout.view!!.findViewById<View>(R.id.containerNewWallet).visibility == View.VISIBLE }

        checkout.view!!.findViewById<View>(R.id.containerNewWallet).performClick()
        var fund: WalletFundController? = null
        // fund is set inside the wait, so the loop ends only once the backstack's top controller
        // is a WalletFundController whose view exists.
        waitFor("the top-up screen") { fund = checkout.router.backstack.last().controller as? WalletFundController; fund?.view != null }
        val view = fund!!.view!!
        // The offer ($20 for $22 of parking) and the saved card it pays with.
        waitFor("the offer and card") { texts(view).let { "$20.00 will be added to your wallet" in it && it.any { t -> "1111" in t } } }

        view.findViewById<LoadingButton>(R.id.btn_loading).button.performClick()
        waitFor("the new balance") { view.findViewById<TextView>(R.id.extra_top_up_sub_title).text == "$22.00" }
        assertEquals("Your wallet balance is now $22.00", view.findViewById<TextView>(R.id.fund_wallet_balance).text.toString())
        // Reads wallets straight from the backend with the signed-in user's bearer token; single()
        // fails unless exactly one wallet exists.
        val wallet = com.google.gson.JsonParser.parseString(java.net.URL("http://127.0.0.1:8089/v1/parking/wallets").openConnection().apply {
            setRequestProperty("Authorization", "Bearer ${app.profile.accessToken(pager)}") }.getInputStream().bufferedReader().readText()).asJsonArray.single().asJsonObject
        // The backend must hold the same $22.00 the screen shows, within 0.001.
        assertEquals(22.0, wallet["balance"].asDouble, 0.001)
        assertEquals("1111", wallet["card"].asJsonObject["tail"].asString)
    }
}
