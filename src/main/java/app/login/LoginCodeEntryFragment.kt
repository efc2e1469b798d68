/*
 * Binds the code-entry screen. Text typed into the edit field is mirrored into the code field, and
 * a complete code is confirmed with the auth client, either automatically or through the submit
 * button. On success the navigator opens PIN entry with the returned token; on failure the field
 * is marked wrong. The method and address come from the arguments that newInstance writes.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login2.LoginNavigator
import app.pinentry.PinEntryViewModel
import app.session.order.addOnTextChanged
import app.ui.binding.CodeEntryBinding
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import javax.inject.Inject

/**
 * Takes the code sent by e-mail or SMS; once confirmed, the user creates a PIN (new account) or
 * enters it (existing account).
 */
class LoginCodeEntryFragment(args: Bundle) : BaseController(args) {

    @Inject lateinit var authClient: AuthClient
    @Inject lateinit var navigator: LoginNavigator

    private lateinit var binding: CodeEntryBinding

    /**
     * Read from the arguments on every access; newInstance always stores it.
     */
    private val method: AuthService.Method
        get() = args.getSerializable(ARG_METHOD) as AuthService.Method

    /** The address the code went to, as the backend knows it (phone numbers with their "+"). */
    private val value: String
        get() = args.getString(ARG_VALUE).orEmpty().let { if (method == AuthService.Method.EMAIL) it else "+$it" }

    override fun getScreenName(): String = "login_code_entry"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CodeEntryBinding.bind(inflater.inflate(R.layout.code_entry, container, false))
        return binding.root
    }

    override fun onViewBound(view: View) {
        setupToolbar(binding.toolbar, home = true)
        binding.titleText.setText(R.string.login_code_title)
        // The subtitle shows the address as it was sent: for any method other than EMAIL, a stored
        // "123456789" appears as "+123456789".
        binding.subtitleText.text = getString(R.string.login_code_subtitle, value)
        binding.actionButton.setOnClickListener { resend() }
        binding.editText.addOnTextChanged { text, _, _, _ -> binding.codeField.setCode(text) }
        // The code field emits its current code, and reaching CODE_LENGTH (6) digits confirms
        // without a tap, so a 5-digit code waits for more.
        disposables.add(binding.codeField.getCodeSubject().subscribe { code ->
            if (code.length == CODE_LENGTH) confirm(code)
        })
        binding.submitButton.button.setOnClickListener { confirm(binding.editText.text.toString()) }
    }

    private fun resend() {
        // Only a failure is shown; a successful resend changes nothing on screen.
        authClient.requestCode(method, value).observe(this) { result ->
            if (result.status == Status.ERROR) binding.messageText.setText(R.string.serverError)
        }
    }

    private fun confirm(code: String) {
        // A code of the wrong length is rejected locally with the same message as a wrong code,
        // and no request is made.
        if (code.length != CODE_LENGTH) {
            binding.codeField.setError(true)
            binding.messageText.setText(R.string.login_code_wrong)
            return
        }
        authClient.confirm(method, value, code).observe(this) { result ->
            binding.submitButton.setLoading(result.status == Status.LOADING)
            when (result.status) {
                Status.SUCCESS -> {
                    // A missing response or a userExists of false both lead to creating a PIN;
                    // only true means entering an existing one.
                    val mode = if (result.data?.userExists == true) PinEntryViewModel.AuthStep.Enter
                    else PinEntryViewModel.AuthStep.Create
                    navigator.openPinEntry(router, method, value, result.data?.token, set = false, mode = mode)
                }
                Status.ERROR -> {
                    binding.codeField.setError(true)
                    binding.messageText.setText(R.string.login_code_wrong)
                }
                else -> Unit
            }
        }
    }

    companion object {
        private const val ARG_METHOD = "method"
        private const val ARG_VALUE = "value"
        private const val ARG_COUNTRY = "countryId"
        const val CODE_LENGTH = 6

        /**
         * The phone parameter is stored as the address for either method, so for EMAIL it holds
         * the e-mail itself.
         */
        fun newInstance(phone: String, countryId: String?, method: AuthService.Method): LoginCodeEntryFragment =
            LoginCodeEntryFragment(Bundle().apply {
                putString(ARG_VALUE, phone)
                putString(ARG_COUNTRY, countryId)
                putSerializable(ARG_METHOD, method)
            })
    }
}
