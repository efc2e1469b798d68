package app.obrinix

import android.content.Context
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.profile.backend
import app.profile.openFromAccount
import app.profile.signedIn
import display.DisplayType
import io.parking.core.databinding.ViewOpenSessionScreenBinding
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
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        codes.close()
        io.parking.backend.Backend.stop()
    }

    @Test
    fun aWalletFundedGateShowsTheWalletItsReloadCardAndWithAutoReloadOnTheGatesQrCode() {
        val pager = signedIn(codes, phone = "15550171001")
        val card = backend(context, "POST", "/v1/cards/us", """{"number": "4111111111111111", "month": 4, "year": 39, "cvv": 123, "postal_code": "90210"}""")
        backend(context, "POST", "/v1/parking/wallets", """{"offer_id": 1, "payment": {"id": ${card["id"]}, "type": "visa"}, "initial_amount": 20, "recharge_amount": 0}""")

        val host = openFromAccount(pager, "Gated parking")
        val screen = host.router.waitForTop<ObriNixFragment>()
        val binding = ViewOpenSessionScreenBinding.bind(screen.view!!)
        assertEquals("Gated parking", binding.titleText.text.toString())
        waitFor("the wallet") { binding.paymentSelector.paymentItem != null }
        assertEquals("Raleigh Parking Wallet", binding.paymentSelector.paymentItem!!.getFormattedAmount(DisplayType.LONG, host))
        // The wallet had no reload card: the screen gives it the wallet's own card at the backend.
        waitFor("the reload card") { binding.autoReloadPaymentSelector.paymentItem != null }
        assertEquals("Visa - 1111", binding.autoReloadPaymentSelector.paymentItem!!.getFormattedAmount(DisplayType.LONG, host))
        assertEquals(false, binding.filledButton.isClickable)

        // Auto-reload on: the user is enrolled at the gate and the QR code opens.
        binding.autoReloadSwitch.performClick()
        waitFor("the gate code") { binding.bottomText.text.startsWith("Gate code: ") && binding.filledButton.isClickable }
        val token = binding.bottomText.text.removePrefix("Gate code: ").toString()
        assertEquals(token, backend(context, "GET", "/v1/parking/users")["gated"].asJsonObject["token"].asJsonObject["user_token"].asString)
        binding.filledButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        waitFor("the QR code") { sheet.isShowing && findQr(sheet.window!!.decorView) != null }
        assertNotNull(findQr(sheet.window!!.decorView)!!.drawable)
    }

    private fun findQr(view: android.view.View): ImageView? = when (view) {
        is ImageView -> view.takeIf { (it.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findQr(view.getChildAt(it)) }
        else -> null
    }
}
