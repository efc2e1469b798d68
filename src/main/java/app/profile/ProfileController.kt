/*
 * Drives a Conductor screen that shows and edits the user's name, phone and email in one of two
 * modes, chosen by a boolean that newInstance stores in the args Bundle: profile setup during
 * onboarding, or managing an existing account. onViewBound wires the views and subscribes
 * observers to ProfileViewModel data (user, updating, errorEvents). In onboarding it also
 * subscribes to terms and cards, and each observer forwards to a private handler that updates
 * views or navigates. A save starts in submitProfile, which validates only in onboarding and hands
 * the phone number to PhoneNumberFormattingTask on a new thread. updateUser sends the update, and
 * onSaveResult shows a toast and, in onboarding, navigates onward. Back during onboarding and a
 * successful account deletion both call logout, which clears the session, cancels WorkManager jobs
 * and restarts onboarding.
 */
package app.profile

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import base.BaseController
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.appbar.MaterialToolbar
import app.country.CountryPicker
import app.ui.binding.ViewProfileBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.session.order.addIfNotNull
import app.session.order.clicks
import app.session.order.toNonEmptyString
import app.ui.image.reset
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.reObserve
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.user.User
import io.parking.core.data.user.UserService
import io.parking.core.data.user.UserType
import io.parking.core.data.user.getUserType
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.PhoneNumberEditText
import io.parking.core.utils.viewBinding
import javax.inject.Inject
import kotlin.concurrent.thread
import app.navigation.Navigator
import app.notification.NotificationConfig
import app.notification.NotificationManager2
import app.login2.LoginNavigator
import app.screens.WebViewController
import app.screens.withFadeTransitions
import app.legal.TermsViewModel
import tracking.ScreenTracker
import app.util.FlagDrawables
import app.util.linkifyMatch

class ProfileController : BaseController, CountryPicker.CountrySelectedListener {

    @Inject
    lateinit var viewModel: ProfileViewModel

    @Inject
    lateinit var termsViewModel: TermsViewModel
    @Inject
    lateinit var mainNavigationHandler: Navigator
    @Inject
    lateinit var onBoardingNavigationEventHandler: LoginNavigator

    /**
     * Country code passed to the country picker and replaced by onCountrySelected. onViewBound
     * assigns it from viewModel.countryCode before setupListeners registers the picker click,
     * because reading a lateinit before assignment throws.
     */
    internal lateinit var currentCountryISO: String

    /**
     * Returned by getScreenName for ScreenTracker.track in onAttach. It is private and never
     * reassigned in this class.
     */
    private var screenName = "profile"

    /**
     * Bound by viewBinding from the inflated view; most handlers use it, while a few still look
     * views up by id with findViewById.
     */
    internal val binding: ViewProfileBinding by viewBinding(ViewProfileBinding::bind)

    /**
     * Observers are held as fields so the same instance is handed to reObserve each time the view
     * is bound, rather than a fresh lambda per call.
     */
    private val userObserver = Observer { user: User? -> onUserLoaded(user) }

    private val loadingObserver = Observer { loading: Boolean -> setLoading(loading) }

    private val saveResultObserver = Observer { result: Boolean -> onSaveResult(result) }

    private val errorObserver =
        Observer { event: ProfileViewModel.ProfileError -> onErrorEvent(event) }

    private val termsObserver =
        Observer { resource: Resource<List<TermsAndConditions>> -> onTermsLoaded(resource) }

    private val cardsObserver =
        Observer { resource: Resource<List<Card>> -> onCardsResource(resource) }

    constructor() : super()

    constructor(args: Bundle) : super(args)

    /**
     * CountryPicker callback. A null code is ignored; otherwise the code is stored for the next
     * picker launch, and both the flag image and the ISO set on the phone input are updated.
     */
    override fun onCountrySelected(countryCode: String?) {
        if (countryCode == null) {
            return
        }
        currentCountryISO = countryCode

        // activity!! throws if the pick arrives while the controller has no activity.
        val drawable = FlagDrawables.getFlagDrawable(activity!!, countryCode)

        binding.dropdownSection.countryButtonImage.setImageDrawable(drawable)
        binding.dropdownSection.phoneNumberInput.setIso(countryCode)
    }

    /**
     * currentCountryISO is set before setupListeners so the picker click always has a code, and
     * setupViews applies the mode-specific visibility before any user data is observed.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)

        val toolbar = binding.toolbar
        setupToolbar(toolbar, true)
        currentCountryISO = viewModel.countryCode
        setupViews()

        viewModel.user.reObserve(this, userObserver)

        viewModel.updating.reObserve(this, loadingObserver)

        viewModel.errorEvents.reObserve(this, errorObserver)

        // Onboarding only: the flag is reset to the view model's country. Terms are observed
        // because the privacy link built in setupListeners reads them, and cards are observed
        // because they decide where onSaveResult navigates.
        if (args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)) {
            binding.dropdownSection.countryButtonImage.reset()
            binding.dropdownSection.countryButtonImage.setImageDrawable(
                FlagDrawables.getFlagDrawable(
                    activity!!,
                    viewModel.countryCode
                )
            )

            termsViewModel.attach(view)
            termsViewModel.termsResource.reObserve(this, termsObserver)
            viewModel.cards.reObserve(this, cardsObserver)
        }

        setupListeners(view)

        binding.dropdownSection.phoneNumberInput.attachLabels(
            binding.dropdownSection.phoneNumberLabel,
            binding.dropdownSection.countryLabel
        )
    }

    /**
     * Inflates without attaching to the container; binding is created later from this view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.profile_controller_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so no loading indicator stays up once this view is gone.
        dismissLoading()
    }

    /**
     * During onboarding, back is consumed and logs out instead of popping the screen; in the
     * manage-account mode BaseController decides.
     */
    override fun handleBack(): Boolean {
        if (args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)) {
            logout()
            return true
        }
        return super.handleBack()
    }

    override fun getScreenName() = screenName

    override fun onAttach() {
        super.onAttach()
        // Tracked on every attach, so returning to this screen records it again.
        ScreenTracker.track(this)
    }

    /**
     * In onboarding, the removal button and saveInfo are hidden, the required and info texts are
     * shown, and the submit label becomes general_next. Otherwise only the header text changes to
     * the manage-account title.
     */
    private fun setupViews() {
        val isOnBoardingFlow = args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)

        if (isOnBoardingFlow) {

            binding.linkText.text = activity?.getString(R.string.setup_profile_title)
            binding.saveInfo.visibility = View.GONE
            binding.removeAccountButton.visibility = View.GONE
            binding.profileInfoRequiredText.visibility = View.VISIBLE
            binding.profileInfoText.visibility = View.VISIBLE
            binding.removeAccountButton.visibility = View.GONE
            binding.submitButton.button?.setText(R.string.general_next)


        } else {

            binding.linkText.text = activity?.getString(R.string.manage_account_profile)
        }
    }

    /**
     * Click streams go into disposables through addIfNotNull, because submitButton.button is
     * nullable and its clicks() chain can therefore be null.
     */
    private fun setupListeners(view: View) {

        // subscribe
        disposables.addIfNotNull(binding.submitButton.button?.clicks()?.subscribe { submitProfile() })
        disposables.addIfNotNull(binding.removeAccountButton.clicks().subscribe { showDeleteAccountConfirmation() })
        // The picker gets this controller as its listener, so the chosen code comes back through
        // onCountrySelected.
        disposables.addIfNotNull(binding.dropdownSection.selectCountryButton.clicks().subscribe {
            mainNavigationHandler.pushCountryPicker(
                router, this@ProfileController, currentCountryISO
            )
        })

        // attach listeners
        binding.dropdownSection.phoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // Any phone edit clears the country-layout error set by validateInput or an
            // INVALID_INPUT event, so a stale error disappears while the user corrects the number.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearPhoneError()
            }
        })

        // The email and phone inputs share these two listeners, so Done or Enter in either one
        // submits the profile.
        val editorAction = TextView.OnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        val keyListener = View.OnKeyListener { v, keyCode, event ->
            onKeyEnter(v, keyCode, event)
        }

        binding.emailInput.setOnEditorActionListener(editorAction)
        binding.emailInput.setOnKeyListener(keyListener)
        binding.dropdownSection.phoneNumberInput.setOnEditorActionListener(editorAction)
        binding.dropdownSection.phoneNumberInput.setOnKeyListener(keyListener)

        // The privacy link exists only in onboarding, the same mode in which onViewBound
        // subscribes termsObserver that fills termsViewModel.terms.
        if (args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)) {

            binding.profileInfoText.movementMethod = LinkMovementMethod.getInstance()
            val errorText = binding.profileInfoText.text.toString()

            val privacyPolicyTitle = resources?.getString(R.string.sign_up_privacy_link) ?: ""

            // Rebuilds the info text with the localized privacy title turned into a clickable
            // span; the LinkMovementMethod set above lets that span receive taps.
            binding.profileInfoText.text = linkifyMatch(errorText, privacyPolicyTitle) {
                // On click, the first terms entry whose type is exactly "Privacy Policy" supplies
                // the URL from its content. A missing entry, or null or empty content, falls back
                // to pushSearch with "privacy.html".
                val policy = termsViewModel.terms.firstOrNull {
                    it.type == "Privacy Policy"
                }
                val policyUrl = if (policy?.content.isNullOrEmpty()) {
                    null
                } else {
                    policy!!.content
                }
                if (policyUrl != null) {
                    router.pushController(
                        RouterTransaction.with(
                            WebViewController.newInstance(policyUrl)
                        ).withFadeTransitions()
                    )
                } else {
                    mainNavigationHandler.pushSearch(router, "privacy.html")
                }
            }
        }
    }

    /**
     * Opened from the toolbar delete item. Cancel cancels the dialog; the positive button
     * dismisses it and calls logout.
     */
    private fun showDeleteDialog() {
        val context = activity ?: return

        val title = getString(R.string.dialog_delete_profile_title)
        val message = getString(R.string.dialog_delete_profile_message)
        AlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.action_text_cancel) { dialog, _ ->
                onDialogCancel(dialog)
            }
            .setPositiveButton(R.string.action_text_delete) { dialog, _ ->
                onDeleteConfirmed(dialog)
            }
            .show()
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        dialog.cancel()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        logout()
    }

    /**
     * Only a true result acts: it shows the success toast, dismisses loading and, in onboarding,
     * navigates. firstLoad comes from onCardsResource: one saved card sets it true and leads to
     * navigateToNextStep(router, this, false), while zero cards set it false and lead to
     * navigateToHome. A false result changes nothing here.
     */
    private fun onSaveResult(result: Boolean) {
        if (result) {

            // Returning here when detached also skips dismissLoading and navigation.
            val context = activity ?: return
            val successMessage = context.resources.getString(R.string.save_profile_success)
            val toast = NotificationConfig.ToastMessageFactory.create(successMessage)
            NotificationManager2(context).enqueue(toast).start()

            dismissLoading()

            if (args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)) {
                if (viewModel.firstLoad) {
                    onBoardingNavigationEventHandler.navigateToNextStep(router, this, false)
                } else {
                    onBoardingNavigationEventHandler.navigateToHome(router)
                }
            }
        }
    }


    /**
     * Reads first and last name by view id, converting each with toNonEmptyString; a detached view
     * yields null names. These are combined with the given phone and email into a UserUpdates, and
     * the save result is routed to onSaveResult.
     */
    internal fun updateUser(email: String?, phone: String?) {
        val firstName = view?.findViewById<EditText>(R.id.firstName)?.text
            ?.toNonEmptyString()
        val lastName = view?.findViewById<EditText>(R.id.lastName)?.text
            ?.toNonEmptyString()
        viewModel.updateUser(
            UserService.UserUpdates(
                firstName,
                lastName,
                phone,
                email
            )
        ).reObserve(this, saveResultObserver)
    }

    /**
     * Fills the form from the loaded user. A null user, or one whose getUserType is null, is
     * ignored.
     */
    private fun onUserLoaded(user: User?) {
        if (user == null) {
            return
        }
        val userType = user.getUserType() ?: return

        val rootView = view
        // Fields are filled only when args is empty (the no-arg constructor) or the onboarding
        // flag is true. newInstance always stores the flag, so an instance built by
        // newInstance(false) skips this block.
        if (args.isEmpty || args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)) {
            // PHONE users get the phone section locked and EMAIL users the email field locked;
            // other types get only the shared text fields below.
            when (userType) {
                UserType.PHONE -> setupPhoneUser(user)
                UserType.EMAIL -> setupEmailUser(user)
                else -> {
                }
            }

            if (rootView != null) {
                rootView.findViewById<EditText>(R.id.firstName)?.setText(user.firstName)
                rootView.findViewById<EditText>(R.id.lastName)?.setText(user.lastName)
                rootView.findViewById<EditText>(R.id.emailInput)?.setText(user.email)

                val context = activity
                // The account id line is formatted from user.id; with no activity the text is set
                // to null.
                val myAccountId = context?.getString(R.string.profile_my_account_id, user.id.toString())
                rootView.findViewById<TextView>(R.id.myAccountId)?.text = myAccountId

                val revisionDate = context?.getString(R.string.profile_revision_date, "24.11.2025.11.24")
                rootView.findViewById<TextView>(R.id.revisionDate)?.text = revisionDate
            }
        }
    }

    /**
     * Validates input fields
     * @return true if the name, phone number and email fields are valid
     */
    private fun validateInput(): Boolean {

        // With no view there is nothing to check, so input counts as valid.
        view ?: return true

        // Errors are cleared first so a corrected field loses its old message. isValid then
        // collects failures, so every invalid field shows its error at once.
        var isValid = true

        //Clear previous error
        binding.passwordLayout.error = null
        binding.phoneLayout.error = null
        binding.dropdownSection.countryLayout.error = null
        binding.emailLayout.error = null

        // passwordInput and passwordLayout carry the first-name check and message, and phoneInput
        // and phoneLayout the last-name ones, matching the FIRST_NAME and LAST_NAME keys used in
        // onSaveViewState.
        val firstNameInput = binding.passwordInput.text
        // Only non-null blank text fails: "  " is blank and fails, while null text passes.
        if (firstNameInput != null && firstNameInput.isBlank()) {
            binding.passwordLayout.error = getString(R.string.enter_first_name)
            isValid = false
        }

        val lastNameInput = binding.phoneInput.text

        if (lastNameInput != null && lastNameInput.isBlank()) {
            binding.phoneLayout.error = getString(R.string.enter_last_name)
            isValid = false
        }

        // An invalid phone number is reported on the country layout, the same spot clearPhoneError
        // resets on every phone edit.
        if(binding.dropdownSection.phoneNumberInput.isInvalidNumber()) {
            binding.dropdownSection.countryLayout.error = getString(R.string.code_name_error_hint_text)
            isValid = false
        }

        val emailInput = binding.emailInput.text

        // A blank email returns false immediately, but after the earlier checks have run, so their
        // errors stay visible. For example, a blank first name plus a blank email shows both
        // errors and returns false.
        if (emailInput != null && emailInput.isBlank()) {
            binding.emailLayout.error = getString(R.string.sign_up_email_blank_error_title)
            return false
        }

        return isValid
    }

    /**
     * Also called by the phone TextWatcher; internal visibility lets other code in the same module
     * call it.
     */
    internal fun clearPhoneError(){
        binding.dropdownSection.countryLayout.error = null
    }

    /**
     * The previous terms list is kept when data is null or empty, so an empty response does not
     * drop a privacy entry that was already loaded.
     */
    private fun onTermsLoaded(resource: Resource<List<TermsAndConditions>>) {
        val termsData = resource.data

        if (termsData != null && !termsData.isEmpty()) {
            termsViewModel.terms = termsData.toMutableList()
        }
    }

    /**
     * Only SUCCESS with non-null data updates firstLoad; ERROR and LOADING leave the value the
     * view model already held.
     */
    private fun onCardsResource(result: Resource<List<Card>>) {
        when(result.status) {
            Status.SUCCESS -> {
                val cards = result.data
                if (cards != null) {
                    viewModel.firstLoad = cards.isNotEmpty()
                }
            }
            Status.ERROR -> {}
            Status.LOADING -> {}
        }
    }

    /**
     * SPLIT_ACCOUNT_ERROR hides progress and logs out. INVALID_INPUT shows the generic error and
     * puts error_message on the country layout, which the next phone edit clears. SERVER_ERROR
     * only hides progress.
     */
    private fun onErrorEvent(event: ProfileViewModel.ProfileError) {
        when (event) {
            ProfileViewModel.ProfileError.SPLIT_ACCOUNT_ERROR -> {
                hideProgress()
                logout()
            }
            ProfileViewModel.ProfileError.INVALID_INPUT -> {
                showError(R.string.error_title)
                val errorMessage = resources?.getString(R.string.error_message) ?: ""
                binding.dropdownSection.countryLayout.error = errorMessage
            }
            ProfileViewModel.ProfileError.SERVER_ERROR -> {
                hideProgress()
            }
        }
    }

    /**
     * Reached from the removal confirmation, with the submit button showing the request state.
     * LOADING sets it loading; ERROR stops it and shows delete_profile_failed; SUCCESS logs out. A
     * null result does nothing.
     */
    private fun deleteAccount() {
        viewModel.deleteAccount()
            .observe(this, FunctionObserver { value: Any? -> val result = value as Resource<*>?
                when (result?.status) {
                    Status.SUCCESS -> logout()
                    Status.ERROR -> {
                        binding.submitButton.setLoading(false)
                        showError(R.string.delete_profile_failed)
                    }
                    Status.LOADING -> binding.submitButton.setLoading(true)
                    else -> {}
                }
            })
    }

    /**
     * viewModel.logout runs before the activity check, so the view model logs out even when
     * detached; only the WorkManager cancel and the onboarding restart need a context.
     */
    override fun logout() {
        viewModel.logout()
        val context = activity ?: return
        // cancelAllWork cancels all unfinished WorkManager work for the app, not just work started
        // by this screen.
        WorkManager.getInstance(context).cancelAllWork()
        mainNavigationHandler.startOnBoarding(context)
    }

    /**
     * Mirrors the view model's updating flag on the submit button, and does nothing if the view or
     * the button is gone.
     */
    private fun setLoading(loading: Boolean) {
        val view = view ?: return
        val button = view.findViewById<LoadingButton>(R.id.submitButton) ?: return
        button.setLoading(loading)
    }

    /**
     * Only the manage-account mode inflates the menu with the red-tinted delete item. The click
     * listener is set in both modes, so during onboarding every item goes to
     * super.onOptionsItemSelected.
     */
    override fun onToolbarCreated(toolbar: MaterialToolbar) {
        super.onToolbarCreated(toolbar)

        if (!args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING)) {
            toolbar.inflateMenu(R.menu.profile_toolbar_menu)
            val item = toolbar.menu.findItem(R.id.delete)
            val icon = item.icon
            // activity!! throws if the toolbar is created while the controller has no activity.
            icon?.setTint(ContextCompat.getColor(activity!!, R.color.red))
        }

        toolbar.setOnMenuItemClickListener(this::onMenuItemClick)
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                showDeleteDialog()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Shown from removeAccountButton, with the title built around app_name. Yes reaches
     * deleteAccount through onDeleteAccountConfirmed; cancel only cancels the dialog.
     */
    internal fun showDeleteAccountConfirmation() {
        val context = activity ?: return
        val appName = getString(R.string.app_name)
        val title = context.resources.getString(R.string.delete_profile_title, appName)
        val message = getString(R.string.delete_profile_confirmation)
        AlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.action_text_cancel) { dialog, _ ->
                onDeleteCancel(dialog)
            }
            .setPositiveButton(R.string.action_text_yes) { dialog, _ ->
                onDeleteAccountConfirmed(dialog)
            }
            .show()
    }

    private fun onDeleteCancel(dialog: DialogInterface) {
        dialog.cancel()
    }

    private fun onDeleteAccountConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        deleteAccount()
    }

    /**
     * Submits the profile input
     */
    internal fun submitProfile() {

        // validate input
        if (args.getBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING) && !validateInput()) {
            return
        }

        // Reached without validation in the manage-account mode, or in onboarding only after
        // validateInput has passed.
        eventLogger.logEvent("account_profile_save")

        // onSubmit supplies the entered number, and PhoneNumberFormattingTask runs on a new thread
        // with this controller. If the view or the phone input is missing, nothing is submitted.
        view?.findViewById<PhoneNumberEditText>(R.id.phoneNumberInput)
            ?.onSubmit { phoneNumber ->
                thread(block = PhoneNumberFormattingTask(phoneNumber, this))
            }
    }

    /**
     * Each key is restored only when present, so a missing key leaves the current text.
     * passwordInput receives FIRST_NAME and phoneInput receives LAST_NAME, mirroring
     * onSaveViewState.
     */
    override fun onRestoreViewState(view: View, savedInstanceState: Bundle) {
        view?.let {
            val firstName: String? = savedInstanceState.getString(FIRST_NAME)
            if (firstName != null) {
                binding.passwordInput.setText(firstName)
            }
            val lastName: String? = savedInstanceState.getString(LAST_NAME)
            if (lastName != null) {
                binding.phoneInput.setText(lastName)
            }
            val phoneNumber: String? = savedInstanceState.getString(PHONE_NUMBER)
            if (phoneNumber != null) {
                binding.dropdownSection.phoneNumberInput.setText(phoneNumber)
            }
            val emailAddress: String? = savedInstanceState.getString(EMAIL_ADDRESS)
            if (emailAddress != null) {
                binding.emailInput.setText(emailAddress)
            }
        }
        super.onRestoreViewState(view, savedInstanceState)
    }

    /**
     * Stores the four inputs as strings under the companion keys so onRestoreViewState can put
     * them back after the view is recreated.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {
        view?.let {
            val firstName = binding.passwordInput.text.toString()
            val lastName = binding.phoneInput.text.toString()
            val phoneNumber = binding.dropdownSection.phoneNumberInput.text.toString()
            val emailAddress = binding.emailInput.text.toString()
            outState.putString(FIRST_NAME, firstName)
            outState.putString(LAST_NAME, lastName)
            outState.putString(PHONE_NUMBER, phoneNumber)
            outState.putString(EMAIL_ADDRESS, emailAddress)
        }
        super.onSaveViewState(view, outState)
    }

    /**
     * Only IME_ACTION_DONE submits and consumes the action; other actions return false so default
     * handling runs.
     */
    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitProfile()
            return true
        }
        return false
    }

    /**
     * Returns true only for the Enter key-up it acts on; every other key falls through to default
     * handling.
     */
    private fun onKeyEnter(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        //pressing enter on the keyboard will generate Action.UP and an Action.DOWN
        //act on Action.UP only
        return if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            submitProfile()
            true
        } else false
    }

    /**
     * These four extensions ignore hasFocus and clear focus from their receiver, which is rootView
     * at every call site in setupPhoneUser and setupEmailUser.
     */
    private fun View.clearPhoneFocus(hasFocus: Boolean){
        clearFocus()
    }

    private fun View.clearCountryImageFocus(hasFocus: Boolean){
        clearFocus()
    }
    private fun View.clearDetailFocus(hasFocus: Boolean){
        clearFocus()
    }

    private fun View.clearEmailFocus(hasFocus: Boolean){
        clearFocus()
    }

    /**
     * Locks the phone section for a PHONE user. The number is passed to setCustomHint on a
     * disabled input, the country button cannot be clicked or focused, and the flag and ISO come
     * from viewModel.countryCode.
     */
    private fun setupPhoneUser(user: User) {

        val rootView = view ?: return

        TextViewCompat.setTextAppearance(binding.dropdownSection.phoneNumberInput, R.style.TextAppearance_Base_TextInput)
        binding.dropdownSection.countryButtonImage.reset()
        // setFocusable(int) needs API 26 (O); older versions fall back to disabling focus in touch
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.dropdownSection.root.setFocusable(View.NOT_FOCUSABLE)
        }else{
            binding.dropdownSection.countryButtonImage.setFocusableInTouchMode(false)
            binding.dropdownSection.phoneNumberInput.setFocusableInTouchMode(false)
        }
        // focus changes on the locked phone fields clear focus from the whole screen
        binding.dropdownSection.countryLayout.setOnFocusChangeListener {_, hasFocus -> rootView.clearDetailFocus(hasFocus)}
        // Focus changes on the locked phone input and flag image also clear focus from the root
        // view.
        binding.dropdownSection.phoneNumberInput.setOnFocusChangeListener {_, hasFocus -> rootView.clearPhoneFocus(hasFocus)}
        binding.dropdownSection.countryButtonImage.setOnFocusChangeListener {_, hasFocus -> rootView.clearCountryImageFocus(hasFocus)}

        binding.dropdownSection.selectCountryButton.setClickable(false)
        binding.dropdownSection.selectCountryButton.setFocusable(false)

        binding.dropdownSection.phoneNumberInput.setEnabled(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.dropdownSection.countryLayout.setFocusable(View.NOT_FOCUSABLE)
        }else{
            binding.dropdownSection.countryLayout.setFocusableInTouchMode(false)
        }

        binding.dropdownSection.phoneNumberInput.setCustomHint(user.phone)

        binding.dropdownSection.countryButtonImage.setImageDrawable(
            FlagDrawables.getFlagDrawable(
                activity!!,
                viewModel.countryCode
            )
        )
        binding.dropdownSection.phoneNumberInput.setIso(viewModel.countryCode)

    }

    /**
     * Locks the email field for an EMAIL user and shows the email as its hint; the phone fields
     * stay editable.
     */
    private fun setupEmailUser(user: User) {

        val rootView = view ?: return

        TextViewCompat.setTextAppearance(binding.emailInput, R.style.TextAppearance_Base_TextInput)
        // The phone ISO starts as US. When the user has a non-empty phone, NationalNumberApplyTask
        // runs on a new thread with the number, this controller and the root view.
        binding.dropdownSection.phoneNumberInput.setIso("US")

        if (user.phone.isNullOrEmpty().not()) {
            thread(block = NationalNumberApplyTask(user.phone!!, this, rootView))
        }
        // focus changes on the locked email field clear focus from the whole screen
        binding.emailLayout.setOnFocusChangeListener {_, hasFocus -> rootView.clearEmailFocus(hasFocus)}

        // Disabling the input and making its layout unfocusable keeps the email read-only; the
        // same API 26 split as for the phone section applies.
        binding.emailInput.setEnabled(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.emailLayout.setFocusable(View.NOT_FOCUSABLE)
        }else{
            binding.emailLayout.setFocusableInTouchMode(false)
        }
        // Forward focus from phoneInput goes directly to the country button.
        binding.phoneInput.nextFocusForwardId = R.id.selectCountryButton

        rootView.findViewById<EditText>(R.id.emailInput)?.setHint(user.email)

    }

    /**
     * Holds the Bundle keys for args and saved view state, plus the factory that builds both
     * modes.
     */
    companion object FACTORY {

        private const val SETUP_PROFILE_SCREEN_DURING_ONBOARDING: String =
            "SETUP_PROFILE_SCREEN_DURING_ONBOARDING"

        private const val FIRST_NAME: String = "FIRST_NAME"

        private const val LAST_NAME: String = "LAST_NAME"

        private const val PHONE_NUMBER: String = "PHONE_NUMBER"
        private const val EMAIL_ADDRESS: String = "EMAIL_ADDRESS"

        /**
         * Create a profile controller, optionally for setting up the profile during onboarding
         */
        fun newInstance(setUpDuringOnBoarding: Boolean): ProfileController {
            val args = Bundle()
            // The flag is always written, so args built here is never empty; every mode check
            // reads this value.
            args.putBoolean(SETUP_PROFILE_SCREEN_DURING_ONBOARDING, setUpDuringOnBoarding)
            return ProfileController(args)
        }

    }

}
