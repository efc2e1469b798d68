/*
 * Exercises the gated parking screen against the local backend. openWithWallet seeds a card and a
 * wallet bought with it, then opens the screen from the account menu. The tests drive the
 * auto-reload switch and read the outcome from the screen, the latest dialog and the backend's
 * user record. The first test follows the wallet to its reload card, the gate code and the QR
 * sheet. The second toggles auto-reload with and without an open gated session, then follows the
 * session back through home and the account page.
 */
package app.obrinix

import android.content.Context
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.profile.backend
import app.profile.openFromAccount
import app.profile.signedIn
import display.DisplayType
import android.view.View
import android.widget.TextView
import app.profile.menuRows
import io.parking.core.R
import io.parking.core.login.waitForStarted
import org.robolectric.Robolectric
import androidx.core.view.isVisible
import app.payment.methods.texts
import io.parking.core.databinding.ViewOpenSessionScreenBinding
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Gated parking from the account menu: how the gate is paid, auto-reload, and the QR code that opens the gate. */
@RunWith(RobolectricTestRunner::class)
class GatedParkingTest {
    private lateinit var codes: SignInCodes
    /**
     * A getter, so each use asks the provider for the application context again.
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
        // The backend is stopped after each test, and start brings up a new one before the next.
        io.parking.backend.Backend.stop()
    }

    @Test
    fun aWalletFundedGateShowsTheWalletItsReloadCardAndWithAutoReloadOnTheGatesQrCode() {
        val (host, binding) = openWithWallet(signedIn(codes, phone = "15550171001"))
        assertEquals("Gated parking", binding.titleText.text.toString())
        waitFor("the wallet") { binding.paymentSelector.paymentItem != null }
        assertEquals("Raleigh Parking Wallet", binding.paymentSelector.paymentItem!!.getFormattedAmount(DisplayType.LONG, host))
        // The wallet had no reload card: the screen gives it the wallet's own card at the backend.
        waitFor("the reload card") { binding.autoReloadPaymentSelector.paymentItem != null }
        assertEquals("Visa - 1111", binding.autoReloadPaymentSelector.paymentItem!!.getFormattedAmount(DisplayType.LONG, host))
        // Before auto-reload is on, the button that shows the QR code does not respond.
        assertEquals(false, binding.filledButton.isClickable)

        // Auto-reload on: the user is enrolled at the gate and the QR code opens.
        binding.autoReloadSwitch.performClick()
        // The gate code appears once the user is enrolled, and the button becomes clickable at the
        // same moment.
        waitFor("the gate code") { binding.bottomText.text.startsWith("Gate code: ") && binding.filledButton.isClickable }
        val token = binding.bottomText.text.removePrefix("Gate code: ").toString()
        // The code shown must equal the user_token the backend holds under gated.token.
        assertEquals(token, backend(context, "GET", "/v1/parking/users")["gated"].asJsonObject["token"].asJsonObject["user_token"].asString)
        binding.filledButton.performClick()
        // The QR code opens in a dialog, and the latest one Robolectric recorded is taken.
        val sheet = ShadowDialog.getLatestDialog()
        // findQr returns only an ImageView that already holds a bitmap, so this waits until the
        // code is drawn.
        waitFor("the QR code") { sheet.isShowing && findQr(sheet.window!!.decorView) != null }
        assertNotNull(findQr(sheet.window!!.decorView)!!.drawable)
    }

    @Test
    fun whileAGatedSessionIsOpenAutoReloadStaysOnAndTheScreenSaysSoWithoutOneItTurnsOff() {
        val pager = signedIn(codes, phone = "15550171002")
        val (host, binding) = openWithWallet(pager)
        waitFor("the reload card") { binding.autoReloadPaymentSelector.paymentItem != null }
        // With no open gated session, the info notice is hidden.
        assertEquals(false, binding.gatedInfoContainer.root.isVisible)
        binding.autoReloadSwitch.performClick()
        waitFor("the gate code") { binding.bottomText.text.startsWith("Gate code: ") }

        // No gated session: the switch turns auto-reload off.
        binding.autoReloadSwitch.performClick()
        // Switching off is confirmed in a dialog, and alertTexts reads only a dialog that is
        // showing.
        waitFor("auto-reload off") { alertTexts().contains("Auto-reload is off") }
        assertEquals(false, binding.autoReloadSwitch.isChecked)
        binding.autoReloadSwitch.performClick()
        waitFor("auto-reload on") { alertTexts().contains("Auto-reload is on") && binding.autoReloadSwitch.isChecked }

        // The gate reads the user's QR code: a gated session opens at the backend.
        val token = backend(context, "GET", "/v1/parking/users")["gated"].asJsonObject["token"].asJsonObject["user_token"].asString
        // Posting the user's token to a gate entry stands for the gate reading the QR code, and it
        // opens a gated session at the backend.
        backend(context, "POST", "/v1/parking/gates/6101/entries", """{"user_token": "$token"}""")
        binding.autoReloadSwitch.performClick()
        // While that session is open, turning auto-reload off is refused: a notice shows and the
        // switch stays checked.
        waitFor("the gated session's notice") { alertTexts().contains("Gated session in progress") }
        assertEquals(true, binding.autoReloadSwitch.isChecked)

        // Back in the app, home loads the session; the account page offers the way back to it, and gated parking
        // opened from there shows the session in progress.
        host.finish()
        pager.findViewById<View>(R.id.pager_home).performClick()
        waitFor("home's active session") { "Active Sessions" in texts(pager.window.decorView) }
        pager.findViewById<View>(R.id.pager_account).performClick()
        waitFor("the account's open session") { menuRows(pager).any { "Return to your parking session" in texts(it) } }
        menuRows(pager).first { "Gated parking" in texts(it) }.performClick()
        // Opening gated parking again starts a new ControllerActivity, built from the intent the
        // pager started.
        val again = ViewOpenSessionScreenBinding.bind(Robolectric.buildActivity(ControllerActivity::class.java, pager.waitForStarted(ControllerActivity::class.java))
            .setup().get().router.waitForTop<ObriNixFragment>().view!!)
        waitFor("the notice") { again.gatedInfoContainer.root.isVisible }
        // The notice container's root is itself the TextView.
        assertEquals("A gated session is in progress.", (again.gatedInfoContainer.root as TextView).text.toString())
    }

    /** A card and a wallet bought with it at the backend; gated parking opened from the account menu, showing both. */
    private fun openWithWallet(pager: PagerActivity): Pair<ControllerActivity, ViewOpenSessionScreenBinding> {
        // The card is created at the backend first, because the wallet purchase refers to it by
        // the id returned.
        val card = backend(context, "POST", "/v1/cards/us", """{"number": "4111111111111111", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210"}""")
        // The wallet is bought with an initial amount of 20 and no recharge amount.
        backend(context, "POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"id": ${card["id"]}, "type": "visa"}, "initial_amount": 20, "recharge_amount": 0}""")
        val host = openFromAccount(pager, "Gated parking")
        return host to ViewOpenSessionScreenBinding.bind(host.router.waitForTop<ObriNixFragment>().view!!)
    }

    /**
     * Empty when there is no dialog or the latest one is no longer showing.
     */
    private fun alertTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()

    /**
     * Depth-first search for the first ImageView whose drawable is a BitmapDrawable with a bitmap.
     */
    private fun findQr(view: android.view.View): ImageView? = when (view) {
        is ImageView -> view.takeIf { (it.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findQr(view.getChildAt(it)) }
        else -> null
    }
}
