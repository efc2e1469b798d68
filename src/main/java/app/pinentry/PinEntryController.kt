/*
 * Drives a PIN screen through a login or PIN set-up flow whose current step lives in the view
 * model's status LiveData. Each status change relabels the screen and clears the input, while a
 * hidden numeric field feeds the typed digits into the code view. A complete PIN, the verify
 * button or the keyboard's done action then calls submit, which either moves on to a confirm step
 * or asks the view model to authenticate, create a user or reset the PIN. Errors from the view
 * model are shown inline, as toasts or by stepping back. A successful finish opens the main
 * activity, either directly or after the terms have been loaded. The starting step and the
 * credentials come from the bundle that newInstance builds.
 */
package app.pinentry

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import base.BaseController
import app.legal.TermsViewModel
import app.login2.LoginNavigator
import app.pinentry.PinEntryViewModel.AuthStep
import app.session.order.addIfNotNull
import app.session.order.addOnTextChanged
import app.session.order.clicksThrottled
import app.session.order.focusAndShowKeyboard
import io.parking.core.databinding.ViewPinEntryBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.InvalidInputException
import io.parking.core.data.auth.MismatchedInputException
import io.parking.core.data.auth.WeakCredentialException
import io.parking.core.data.auth.WrongCredentialException
import io.parking.core.data.reObserve
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.utils.viewBinding
import javax.inject.Inject

/**
 * Reads all of its arguments from the bundle in field initialisers, so a bundle that is missing
 * the method or value fails as soon as the controller is constructed.
 */
class PinEntryController(
    bundle: Bundle,
) : BaseController(bundle) {

    /**
     * These injected fields are lateinit, so they must be set before onAttach runs, or the first
     * access throws.
     */
    @Inject lateinit var viewModel: PinEntryViewModel
    @Inject lateinit var preferences: AppResourceReader
    @Inject lateinit var navigationEventHandler: LoginNavigator
    @Inject lateinit var termsViewModel: TermsViewModel

    /**
     * The non-null cast fails when the method argument is absent.
     */
    private val method: AuthService.Method =
        args.getSerializable(ARG_METHOD) as AuthService.Method

    /**
     * A missing value is rejected at construction with IllegalArgumentException rather than
     * failing later inside submit.
     */
    private var value: String =
        args.getString(ARG_VALUE)
            ?: throw IllegalArgumentException("Value should not be null")

    /**
     * When the controller comes from newInstance, this is never null, because a null temporary
     * password is stored as an empty string.
     */
    private var tempPassword: String? =
        args.getString(ARG_TEMP_PASSWORD)

    private var fromAutoLogin = args.getBoolean(ARG_FROM_AUTO_LOGIN)

    /**
     * The binding is created from the inflated view, so it can only be used once inflateView has
     * run.
     */
    val pinEntryBinding: ViewPinEntryBinding by viewBinding(ViewPinEntryBinding::bind)

    // Shows the loaded terms for acceptance, or finishes the login when there are none.
    private val termsObserver = Observer<Resource<List<TermsAndConditions>>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                // The loading flag drives the verify button's spinner through the observer in
                // onAttach, so every terminal status has to clear it.
                viewModel.loading.postValue(false)
                val terms = resource.data
                if (terms != null) {
                    termsViewModel.processTerms(terms).handle(RouterDismissErrorHandler(this))
                    navigationEventHandler.openMainActivity(router)
                } else {
                    navigationEventHandler.openMainActivity(router)
                }
            }
            // A failure to load the terms does not block the login: the loading flag is cleared
            // and the main activity still opens.
            Status.ERROR -> {
                viewModel.loading.postValue(false)
                navigationEventHandler.openMainActivity(router)
            }
            Status.LOADING -> {
                viewModel.loading.postValue(true)
            }
        }
    }

    override fun getScreenName(): String
        = SCREEN

    /**
     * Passing false for attachToRoot leaves it to the caller to add the view to the container.
     */
    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View = inflater.inflate(R.layout.fragment_code_entry, container, false)

    override fun injectDependencies() {
        super.injectDependencies()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        setupToolbar(pinEntryBinding.toolbar, home = true)

        // The step travels in the bundle as an ordinal. For example, newInstance with Reset stores
        // Reset.ordinal, and values() maps it back to the same entry. A missing key reads as 0,
        // which gives the first entry. Reordering the enum would change which step restored
        // bundles resolve to.
        viewModel.status.value = AuthStep.values()[args.getInt(ARG_MODE)]

        // The status is set before the observer is registered, so the observer starts with the
        // initial step and lays out the screen for it.
        viewModel.status.observe(this, FunctionObserver { mode: AuthStep ->
            onPinEntrySelected(mode)
        })

        viewModel.error.observe(this, FunctionObserver { error: Exception? ->
            showAlert(error)
        })

        // Submits automatically once the pin is complete, except in the reset steps.
        viewModel.isPinComplete.observe(this, FunctionObserver { complete: Boolean ->
            if (complete) {
                // Reset and ConfirmReset are left out, so in those steps a complete PIN waits for
                // the verify button or the keyboard's done action.
                when (viewModel.status.value) {
                    AuthStep.Enter,
                    AuthStep.Create,
                    AuthStep.ConfirmRegister,
                    -> submit()
                    else -> {
                    }
                }
            }
        })

        // The terms preference decides the path on success: when it is set, the main activity
        // opens straight away; otherwise the terms are loaded and termsObserver handles
        // navigation.
        viewModel.finished.observe(this, FunctionObserver { success: Boolean ->
            if (success && preferences.isTermsScreenBeforeGetStarted()) {
                if (viewModel.status.value == AuthStep.Enter) {
                    navigationEventHandler.openMainActivity(router)
                } else {
                    navigationEventHandler.openMainActivity(router)
                }
            } else if (success) {
                termsViewModel.termsResource.reObserve(this, termsObserver)
            }
        })

        // Every code emitted by the code view is pushed into the view model, which is where
        // isPinComplete and input are kept up to date.
        disposables.addIfNotNull(
            pinEntryBinding.codeView.getCodeSubject().subscribe { code ->
                viewModel.onInputChanged(code)
            },
        )

        // When the button is absent, the safe calls yield null and addIfNotNull skips registering
        // a subscription.
        disposables.addIfNotNull(
            pinEntryBinding.verifyButton.button?.clicksThrottled()?.subscribe {
                // Validation runs on every tap, but submit only goes ahead once the view model
                // reports that the PIN is complete.
                viewModel.isValid(true)
                if (viewModel.isPinComplete.value == true) {
                    submit()
                }
            },
        )

        viewModel.loading.observe(this, FunctionObserver { loading: Boolean? ->
            pinEntryBinding.verifyButton.setLoading(loading ?: false)
        })

        // The done action mirrors the verify button. Returning true consumes the action, and
        // returning false lets other actions fall through to the default handling.
        pinEntryBinding.editPinHidden.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.isValid(true)
                if (viewModel.isPinComplete.value == true) {
                    submit()
                }
                true
            } else {
                false
            }
        }
        // A focus change in either direction reapplies the numeric input setup and requests the
        // keyboard again.
        pinEntryBinding.editPinHidden.setOnFocusChangeListener { _, _ ->
            showKeyboard()
        }
    }

    private fun onPinEntrySelected(mode: AuthStep) {
        // Both the visible code view and the hidden field are cleared, so each step starts with
        // empty input.
        pinEntryBinding.codeView.clear()
        pinEntryBinding.editPinHidden.text.clear()
        when (mode) {
            AuthStep.Enter -> {
                pinEntryBinding.heading.text = activity?.getString(2131820825)
                pinEntryBinding.subtitle.text = activity?.getString(2131821020)
                pinEntryBinding.verifyButton.buttonText = activity?.getString(2131820652)
                pinEntryBinding.resetButton.visibility = View.VISIBLE
                pinEntryBinding.resetButton.text = activity?.resources?.getString(2131821376)
                // The reset link is shown only in the Enter step. After an auto-login, tapping it
                // offers a return to the login method instead of a PIN reset.
                pinEntryBinding.resetButton.clicksThrottled().subscribe {
                    if (fromAutoLogin) {
                        showMethodDialog()
                        return@subscribe
                    }
                    eventLogger.logEvent("login_reset_pin")
                    val builder = activity?.let { AlertDialogBuilder(it) }
                    builder?.setPositiveButton(2131820656) { dialog, _ ->
                        dialog.dismiss()
                        // Confirming the dialog moves the flow to Reset through the status
                        // LiveData, which relabels the screen via onPinEntrySelected.
                        viewModel.status.postValue(AuthStep.Reset)
                    }?.setNegativeButton(2131820672) { dialog, _ -> dialog.cancel() }
                    val dialogView = View.inflate(activity as Context, 2131427597, null)
                    builder?.setView(dialogView)?.create()?.show()
                }
            }

            AuthStep.Reset -> {
                pinEntryBinding.heading.text = activity?.getString(2131821377)
                pinEntryBinding.subtitle.text = activity?.getString(2131821376)
                pinEntryBinding.verifyButton.buttonText = activity?.getString(2131821376)
                // Passing null clears any error left over from the Enter step.
                showAlert(null)
                pinEntryBinding.resetButton.visibility = View.INVISIBLE
            }

            AuthStep.Create -> {
                pinEntryBinding.heading.text = activity?.getString(2131820754)
                pinEntryBinding.subtitle.text = activity?.getString(2131821272)
                pinEntryBinding.verifyButton.buttonText = activity?.getString(2131820656)
                pinEntryBinding.resetButton.visibility = View.INVISIBLE
            }

            // Both confirm steps share the same texts; submit is what tells them apart.
            AuthStep.ConfirmRegister,
            AuthStep.ConfirmReset,
            -> {
                pinEntryBinding.subtitle.text = activity?.getString(2131821271)
                pinEntryBinding.heading.text = activity?.getString(2131820735)
                pinEntryBinding.verifyButton.buttonText = activity?.getString(2131820732)
                pinEntryBinding.resetButton.visibility = View.INVISIBLE
            }
        }
    }

    // Focuses the hidden numeric password field and mirrors its text into the code view.
    private fun showKeyboard() {
        // The field is set to numeric password input, so the soft keyboard offers digits and the
        // field's own text stays masked.
        pinEntryBinding.editPinHidden.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        pinEntryBinding.editPinHidden.focusAndShowKeyboard()
        // Moving the caret to the end makes new digits append rather than insert.
        pinEntryBinding.editPinHidden.text?.let { text ->
            pinEntryBinding.editPinHidden.setSelection(text.length)
        }
        // A blank field clears the code view; any other text is copied into it as it is.
        pinEntryBinding.editPinHidden.addOnTextChanged { text: String?, _: Int, _: Int, _: Int ->
            if (!text.isNullOrBlank()) {
                pinEntryBinding.codeView.setCode(text.toString())
            } else {
                pinEntryBinding.codeView.clear()
            }
        }
    }

    /**
     * The branch order matters: the null check has to stay above the message comparison, because
     * the later branches rely on exception being non-null.
     */
    private fun showAlert(exception: Exception?) {
        when {
            exception is WrongCredentialException -> {
                pinEntryBinding.codeView.setError(true)
                pinEntryBinding.errorText.visibility = View.VISIBLE
                pinEntryBinding.errorText.text = activity?.getString(2131821617)
                pinEntryBinding.editPinHidden.text?.clear()
            }

            // The message is formatted with the PIN length that the exception carries.
            exception is InvalidInputException -> {
                pinEntryBinding.codeView.setError(true)
                pinEntryBinding.errorText.visibility = View.VISIBLE
                pinEntryBinding.errorText.text =
                    activity?.getString(2131820981, exception.desiredLength)
                pinEntryBinding.editPinHidden.text?.clear()
            }

            exception is MismatchedInputException -> {
                pinEntryBinding.codeView.setError(true)
                pinEntryBinding.errorText.visibility = View.VISIBLE
                pinEntryBinding.errorText.text = activity?.getString(2131821315)
                pinEntryBinding.editPinHidden.text?.clear()
            }

            // A weak PIN drops the stored first PIN and sends the user back to pick a new one. The
            // step chosen is Create or Reset, according to which screen the exception names, and a
            // toast is shown in place of the inline error.
            exception is WeakCredentialException -> {
                pinEntryBinding.codeView.setError(false)
                pinEntryBinding.errorText.visibility = View.GONE
                pinEntryBinding.editPinHidden.text?.clear()
                viewModel.setFirstPin(null)
                if (exception.screen == WeakCredentialException.Screen.CREATE) {
                    viewModel.status.postValue(AuthStep.Create)
                } else {
                    viewModel.status.postValue(AuthStep.Reset)
                }
                showToast(2131821612)
            }

            // Reached when the view model emits no error and when the Reset step is entered; it
            // clears the error styling and the error text.
            exception == null -> {
                pinEntryBinding.codeView.setError(false)
                pinEntryBinding.errorText.visibility = View.GONE
            }

            // This one failure ends the session: a toast is shown and the user is logged out.
            exception.message == "Failed to retrieve account information for parker" -> {
                showToast(2131821568)
                logout()
            }

            else -> {
                pinEntryBinding.codeView.setError(false)
                pinEntryBinding.errorText.visibility = View.GONE
                pinEntryBinding.editPinHidden.text?.clear()
                showGenericError()
            }
        }
    }

    /**
     * Only runs while the controller is attached to an activity. Confirming the dialog routes by
     * login method: EMAIL goes to the email start, PHONE and VOICE go to the phone login, and any
     * other method just closes the dialog.
     */
    private fun showMethodDialog() {
        activity?.let { activity ->
            val builder = AlertDialogBuilder(activity)
            builder.setTitle(2131820830)
                .setPositiveButton(2131821264) { dialog, _ ->
                    dialog.dismiss()
                    when (method) {
                        AuthService.Method.EMAIL -> navigationEventHandler.openEmailGetStarted(router)
                        AuthService.Method.PHONE -> navigationEventHandler.openPhoneLogin(router)
                        AuthService.Method.VOICE -> navigationEventHandler.openPhoneLogin(router)
                        else -> {
                        }
                    }
                }
                .setNegativeButton(2131820672) { dialog, _ -> dialog.cancel() }
            builder.create().show()
        }
    }

    /**
     * Does nothing when the status is unset.
     */
    private fun submit() {
        when (viewModel.status.value) {
            AuthStep.Enter -> {
                eventLogger.logEvent("login_pin_login")
                // The first PIN is cleared right after sign-in is requested, so no half-finished
                // create or reset value carries over.
                viewModel.authenticate(method, value, tempPassword)
                viewModel.setFirstPin(null)
            }

            AuthStep.Reset -> {
                // The status is posted rather than set, so the clearing done by onPinEntrySelected
                // happens on a later main-loop pass. That lets the next line still read the PIN
                // just typed and keep it as the first PIN.
                viewModel.status.postValue(AuthStep.ConfirmReset)
                viewModel.setFirstPin(viewModel.input.value as String?)
            }

            AuthStep.Create -> {
                viewModel.status.postValue(AuthStep.ConfirmRegister)
                viewModel.setFirstPin(viewModel.input.value as String?)
            }

            // The confirm steps hand the credentials to the view model; the check of the second
            // entry against the stored first PIN is not done here.
            AuthStep.ConfirmRegister -> viewModel.createUser(method, value, tempPassword)

            AuthStep.ConfirmReset -> viewModel.resetPin(method, value, tempPassword)

            else -> {
            }
        }
    }

    companion object {

        private const val ARG_METHOD = "method"
        private const val ARG_VALUE = "value"
        private const val ARG_TEMP_PASSWORD = "tempPassword"
        private const val ARG_FROM_AUTO_LOGIN = "fromAutoLogin"
        private const val ARG_MODE = "MODE"

        private const val SCREEN = "login_enter_pin"

        /**
         * Builds the only argument bundle the controller reads, keyed by the constants above.
         */
        fun newInstance(
            method: AuthService.Method,
            value: String,
            tempPassword: String?,
            fromAutoLogin: Boolean,
            mode: AuthStep,
        ): PinEntryController =
            PinEntryController(
                Bundle().also {
                    it.putSerializable(ARG_METHOD, method)
                    it.putString(ARG_VALUE, value)
                    // A null temporary password is stored as an empty string.
                    it.putString(ARG_TEMP_PASSWORD, tempPassword ?: "")
                    it.putBoolean(ARG_FROM_AUTO_LOGIN, fromAutoLogin)
                    // The step is stored as its ordinal and turned back into an AuthStep in
                    // onAttach.
                    it.putInt(ARG_MODE, mode.ordinal)
                },
            )
    }
}
