/*
 * Sets up the shared login form for e-mail entry. When the primary button is tapped, it checks the
 * trimmed address against Android's e-mail pattern and then asks AuthClient for an initial token
 * by e-mail. The observed result drives the progress bar. On success, the login type is logged and
 * LoginNavigator moves on with the same address; on an error, a server message shows on the form.
 */
package app.receivecode

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login2.LoginNavigator
import app.ui.binding.LoginFormBinding
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import javax.inject.Inject

/** Sign-in by e-mail: asks for the address and has a code sent to it. */
class EmailGetStartedScreen(args: Bundle = Bundle()) : BaseController(args) {

    @Inject lateinit var authClient: AuthClient
    @Inject lateinit var navigator: LoginNavigator

    private lateinit var binding: LoginFormBinding

    override fun getScreenName(): String = "login_email"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        binding.inputLayout.hint = getString(R.string.login_email_hint)
        // Combining the text class with the e-mail variation makes the keyboard offer e-mail
        // input.
        binding.inputEditText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
        binding.primaryButton.setText(R.string.login_send_code)
        binding.primaryButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val email = binding.inputEditText.text.toString().trim()
        // An address that fails the pattern stops here with a message and sends no request; for
        // example, "name@" fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.messageText.setText(R.string.login_email_invalid)
            return
        }
        // Each tap starts its own request, and the observer is tied to this controller's
        // lifecycle.
        authClient.requestInitialToken(AuthService.Method.EMAIL, email).observe(this) { result ->
            binding.progressBar.visibility = if (result.status == Status.LOADING) View.VISIBLE else View.GONE
            when (result.status) {
                Status.SUCCESS -> {
                    eventLogger.logEvent("login_type_email")
                    navigator.showEmailLogin(router, email)
                }
                Status.ERROR -> binding.messageText.setText(R.string.serverError)
                else -> Unit
            }
        }
    }

    companion object {
        fun newInstance(fbAvailable: Boolean): EmailGetStartedScreen =
            EmailGetStartedScreen(Bundle().apply { putBoolean("fbAvailable", fbAvailable) })
    }
}
