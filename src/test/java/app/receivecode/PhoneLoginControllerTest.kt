/*
 * Signs in by phone against a backend started for this test, typing a local number with spaces and
 * no dialling code. The finally block closes the code source and stops the backend even when a
 * step fails.
 */
package app.receivecode

import app.ui.binding.LoginFormBinding
import io.parking.backend.Backend
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.startToSignIn
import io.parking.core.login.waitForTop
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneLoginControllerTest {

    @Test
    fun aNumberTypedWithoutTheDiallingCodeIsSentWithTheAppCountrysCode() {
        startBackend()
        val codes = SignInCodes()
        try {
            val onBoarding = startToSignIn()
            val form = LoginFormBinding.bind(onBoarding.router.waitForTop<PhoneLoginController>().view!!)
            form.inputEditText.setText("919 555 0123")
            form.primaryButton.performClick()
            // The test's only check: this call, with +1 prepended and the spaces removed, must
            // return rather than throw.
            codes.codeFor("+19195550123")
        } finally {
            codes.close()
            Backend.stop()
        }
    }
}
