/*
 * Sets up the shared login form for phone entry. On submit, it keeps only the typed digits and
 * formats them with the country from AppResourceReader. It then either hands the number straight
 * to LoginNavigator's receive-code path or first asks AuthClient for an initial token by phone.
 * The token result drives the progress bar: success logs the login type and opens the phone login
 * step with the number and country, and an error shows a message.
 */
package app.receivecode

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login2.LoginNavigator
import app.ui.binding.LoginFormBinding
import base.BaseController
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.utils.PhoneUtil
import javax.inject.Inject

/** Sign-in by phone: asks for the number and has a code sent to it. */
class PhoneLoginController(args: Bundle = Bundle()) : BaseController(args) {

    @Inject lateinit var authClient: AuthClient
    @Inject lateinit var navigator: LoginNavigator
    @Inject lateinit var preferences: AppResourceReader

    private lateinit var binding: LoginFormBinding

    override fun getScreenName(): String = "login_phone"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        binding.inputLayout.hint = getString(R.string.login_phone_hint)
        binding.inputEditText.inputType = InputType.TYPE_CLASS_PHONE
        binding.primaryButton.setText(R.string.login_send_code)
        binding.primaryButton.setOnClickListener { submit() }
    }

    private fun submit() {
        // Every non-digit is dropped, including spaces, dashes, brackets and a leading plus, so
        // "(020) 123-45" becomes "02012345"; if nothing is left, no request is made.
        val digits = binding.inputEditText.text.toString().filter { it.isDigit() }
        if (digits.isEmpty()) {
            binding.messageText.setText(R.string.login_phone_invalid)
            return
        }
        // The country ISO is used both to parse the number and later as an argument to the
        // navigator.
        val iso = preferences.getCountryIso()
        // The number as typed, with the dialling code of the app's country when it has none
        val phone = PhoneUtil().run { runCatching { formatWithCode(parse(digits, iso)).removePrefix("+") } }.getOrDefault(digits)
        // When the receive-code screen is configured, the flow leaves here without requesting a
        // token, so this screen makes no auth call on that path.
        if (preferences.isShowReceiveCodeScreen()) {
            navigator.showPhoneLogin(router, phone, iso, useReceiveCodeScreen = true)
            return
        }
        // The plus removed during formatting is added back only for the service, and the navigator
        // gets the number without it. If parsing or formatting threw, the raw digits are used in
        // both places.
        authClient.requestInitialToken(AuthService.Method.PHONE, "+$phone").observe(this) { result ->
            binding.progressBar.visibility = if (result.status == Status.LOADING) View.VISIBLE else View.GONE
            when (result.status) {
                Status.SUCCESS -> {
                    eventLogger.logEvent("login_type_phone")
                    navigator.showPhoneLogin(router, phone, iso)
                }
                Status.ERROR -> binding.messageText.setText(R.string.serverError)
                else -> Unit
            }
        }
    }

    companion object {
        fun newInstance(fbAvailable: Boolean): PhoneLoginController =
            PhoneLoginController(Bundle().apply { putBoolean("fbAvailable", fbAvailable) })
    }
}
