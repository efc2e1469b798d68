/*
 * The screen is driven by SmsSettingsViewModel's state LiveData and by an activity-scoped
 * CountryCodeViewModel whose selections feed back into the phone field. onCreate passes the
 * session id and restored state to the view model and subscribes to country changes. onViewCreated
 * wires the listeners, then starts observing state, so later states override the defaults. Save
 * builds an SmsPreferencesRequest through two phone-number callbacks. Cancel, onPause and a Close
 * state all remove the fragment tagged "SMS_PREFERENCES_FRAGMENT" and stop observing.
 */
package app.account.sms

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.country.CountryCodeViewModel
import app.country.CountryPickerFragment
import app.session.order.addIfNotNull
import app.session.order.clicks
import app.ui.binding.SmsSettingsBinding
import app.util.FlagDrawables
import app.ui.image.ImageViewUtils
import io.parking.core.R
import io.parking.core.data.user.UserType
import io.parking.core.ui.widgets.PhoneNumberEditText

/**
 * This fragment lets the user see and change their phone number, country code and SMS
 * notification preferences. If no country code is known, the view model's default country
 * is shown.
 */
class SmsSettingsFragment :
    BaseFragment() {

    companion object Factory {
        /**
         * The session id is stored under "KEY_SESSION_ID", which onCreate reads back into the view
         * model.
         */
        fun newInstance(sessionId: Long): SmsSettingsFragment {
            val args = Bundle()
            args.putLong("KEY_SESSION_ID", sessionId)
            return SmsSettingsFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * onCreate reads this right after super.onCreate, so it must be assigned by then. Otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: SmsSettingsViewModel

    private var countryViewModel: CountryCodeViewModel? = null

    /**
     * Returned by getScreenName for analytics.
     */
    private var analyticsScreenName: String = "account_SMS_settings"

    private var _binding: SmsSettingsBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Any access outside that window, for
     * example from a late listener, throws IllegalStateException.
     */
    private val binding: SmsSettingsBinding
        get() = checkNotNull(_binding)

    private var initialRequest: SmsRestoredState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SmsSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment can outlive its view, and holding the binding would keep
        // the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the default country is shown first, and states observed afterwards may
        // replace it.
        setupViews(binding)
        observeViewModel()
        showDefaultFocus()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the preferences fragment, which also stops state observation.
        dismissPreferenceFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, no session id is passed to the view model.
        arguments?.let { viewModel.setSessionId(it.getLong("KEY_SESSION_ID")) }
        viewModel.setRestoredState(initialRequest)

        // Throws a plain Exception if the fragment is not attached to an activity.
        val currentActivity = activity ?: throw Exception("Invalid Activity")
        // Scoped to the activity, so any fragment in the same activity gets this same instance,
        // and its countryCode updates reach this screen.
        val countryViewModel = ViewModelProvider(currentActivity)[CountryCodeViewModel::class.java]

        this.countryViewModel = countryViewModel

        // Bound to the fragment's lifecycle rather than the view's.
        countryViewModel.countryCode.observe(this, countryObserver)
    }

    /**
     * A null or empty country falls back to the view model's default.
     */
    private val countryObserver = Observer<String> { country ->
        applyCountry(country)
    }

    override fun getScreenName(): String =
        analyticsScreenName

    /**
     * Kept as a field so stopObservingViewModel can remove this exact instance.
     */
    private val stateObserver: Observer<SmsViewState> = createStateObserver()

    /**
     * Maps each SmsViewState to the UI. PhoneNumRequiredError shows only the generic error string.
     */
    private fun createStateObserver() = Observer<SmsViewState> { model ->
        when (model) {
            is SmsUiModel -> applyLoadedState(model)
            is RestoredState -> applyPhoneUserState(model)
            is PhoneNumRequiredError -> showErrorMessage(R.string.error_has_occurred)
            is NetworkError -> showNetworkError()
            is ShowProgress -> showProgress()
            is HideProgress -> hideProgress()
            is Close -> dismissPreferenceFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The ISO and the raw field text are stored under "KEY_COUNTRY_ISO" and "KEY_PHONE".
        val countryPrefix = binding.phoneNumberEditText.getIso()
        val pn = binding.phoneNumberEditText.text.toString()

        outState.putString("KEY_COUNTRY_ISO", countryPrefix)
        outState.putString("KEY_PHONE", pn)
    }

    private fun hideClearButton() {
        // The listener is removed as well as the button hidden, because phone users cannot edit
        // their number.
        binding.clearButton.setOnClickListener(null)
        binding.clearButton.visibility = View.INVISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    private fun setBackgroundDefault() {
        // Skipped when detached, since the colour lookup needs a context. This is used while the
        // phone field is blank.
        activity?.let {
            val color = ContextCompat.getColor(it, R.color.fat_border)
            binding.divider.setBackgroundColor(color)
        }
    }

    private fun dismissPreferenceFragment() {
        val fragmentManager = activity?.supportFragmentManager
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("SMS_PREFERENCES_FRAGMENT")
        // Acts only when both the manager and the tagged fragment exist. If no fragment carries
        // the tag, observation continues.
        if (fragmentManager != null && fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit()
            stopObservingViewModel()
        }
    }

    private fun disableConfirmClick(binding: SmsSettingsBinding) {
        binding.contentFrame.setOnClickListener(null)
    }

    /**
     * Restored and loaded states share the same steps. Phone users get a read-only number, then
     * the country and phone text are applied.
     */
    private fun applyPhoneUserState(result: RestoredState) {
        if (result.userType == UserType.PHONE) {
            configureForPhoneUser()
        }

        applyCountry(result.countryIso)
        setPhoneText(result.phone)
    }

    private fun applyLoadedState(result: SmsUiModel) {
        if (result.userType == UserType.PHONE) {
            configureForPhoneUser()
        }

        applyCountry(result.userIso)
        setPhoneText(result.mobileNationalNumber)
        // The switch listeners are already registered, so setting a different checked value here
        // logs an analytics on or off event.
        binding.swReceipts.isChecked = result.smsReceiptsEnabled
        binding.swReminders.isChecked = result.smsRemindersEnabled
    }

    private fun applyDefaultCountry() {
        val iso = viewModel.getDefaultCountry()
        showCountryIso(iso)
    }

    private fun configureForPhoneUser() {
        // Does nothing without a view, because the focus listeners below clear focus on that root
        // view.
        val view = view ?: return
        TextViewCompat.setTextAppearance(binding.phoneNumberEditText, R.style.ParkingTextAppearance_Body1)
        binding.countryButtonImage.apply {
            ImageViewUtils.resetFocus(this)
        }

        // The integer focusable property needs API 26. Older versions turn off focus in touch mode
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.containerLayout.focusable = View.NOT_FOCUSABLE

            binding.selectCountryLayout.focusable = View.NOT_FOCUSABLE
        } else {
            binding.countryButtonImage.isFocusableInTouchMode = false
            binding.phoneNumberEditText.isFocusableInTouchMode = false
        }

        // Any focus change on these views immediately clears focus from the root view.
        binding.containerLayout.setOnFocusChangeListener { _, _ ->
            view.clearFocus()
        }

        binding.phoneNumberEditText.setOnFocusChangeListener { _, _ ->
            view.clearFocus()
        }

        binding.countryButtonImage.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            view.clearFocus()
        }
        binding.let {
            it.selectCountryLayout.isClickable = false
            it.selectCountryLayout.isFocusable = false
        }
        hideClearButton()
        // Disable editing the phone number
        binding.phoneNumberEditText.isEnabled = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.containerLayout.focusable = View.NOT_FOCUSABLE
        } else {
            binding.containerLayout.isFocusableInTouchMode = false
        }
        // An empty hint leaves the disabled field with no placeholder.
        binding.phoneNumberEditText.setCustomHint("")
    }

    private fun setPhoneText(phone: String) {
        // Empty input clears the existing text instead of replacing it. Either path fires the
        // TextWatcher, which updates the divider colour.
        if (phone.isEmpty()) {
            binding.phoneNumberEditText.getText()?.clear()
        } else {
            binding.phoneNumberEditText.setText(phone)
        }
    }

    private fun applyCountry(countryIso: String?) {
        // Example: a null or "" ISO shows the default country, while "CA" is shown as given.
        if (countryIso.isNullOrEmpty()) {
            applyDefaultCountry()
        } else {
            showCountryIso(countryIso)
        }
    }

    /**
     * Listeners are wired before any state arrives, so later programmatic changes go through them.
     */
    private fun setupViews(binding: SmsSettingsBinding) {
        applyDefaultCountry()
        disableConfirmClick(binding)
        observeCountrySelection(binding)
        bindInputListeners(binding)
        setupCancelButton(binding.btnCancel)
        setupSwitchListeners()
    }

    private fun bindInputListeners(binding: SmsSettingsBinding) {
        val phoneInput = binding.phoneNumberEditText
        val clearButton = binding.clearButton

        setupPhoneInput(phoneInput)
        setupClearButton(clearButton, phoneInput)
        setupSaveButton(binding.btnConfirm, binding.phoneNumberEditText, binding.swReceipts, binding.swReminders)
    }

    private fun setupPhoneInput(phoneInput: PhoneNumberEditText) {
        // Only onTextChanged acts: blank text gives the divider its border colour, and any other
        // text makes it transparent.
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s.isNullOrBlank()) {
                    setBackgroundDefault()
                } else {
                    clearBackgroundColor()
                }
            }
        })

        // Gaining focus and clicking both call showDefaultFocus.
        phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDefaultFocus()
            }
        }

        phoneInput.setOnClickListener {
            showDefaultFocus()
        }
    }

    private fun clearBackgroundColor() {
        // Guarded on attachment, like setBackgroundDefault.
        if (activity != null) {
            binding.divider.setBackgroundColor(
                Color.TRANSPARENT
            )
        }
    }

    private fun observeCountrySelection(binding: SmsSettingsBinding) {
        // The subscription is handed to disposables() so its lifetime is managed there.
        disposables().addIfNotNull(
            binding.selectCountryLayout
                .clicks()
                .subscribe {
                    val supportFragmentManager = activity?.supportFragmentManager
                    if (supportFragmentManager != null) {
                        // The picker receives the current ISO. It is added into this fragment's
                        // own container id under "COUNTRY_SELECTED_FRAGMENT" and put on the back
                        // stack, so Back removes it.
                        val countryPickerFragment = CountryPickerFragment.newInstance(binding.phoneNumberEditText.getIso())
                        val transaction = supportFragmentManager
                            .beginTransaction()
                        transaction.add(
                            id,
                            countryPickerFragment, "COUNTRY_SELECTED_FRAGMENT"
                        )
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }
        )
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is dropped automatically when the view is
        // destroyed. stopObservingViewModel can remove it earlier.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    private fun stopObservingViewModel() {
        viewModel.state.removeObserver(stateObserver)
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun requestPhoneSave(
        phone: PhoneNumberEditText,
        swReceipts: SwitchCompat,
        swReminders: SwitchCompat
    ) {
        // The request is built only inside the inner callback. It uses the national number,
        // prePreFix joined to the number with code, and the switch states at that moment. If
        // either callback is never invoked, nothing is saved.
        phone.getPhoneWithCode { phoneWithCode ->
            phone.getPhoneNational { phoneNational ->
                viewModel.saveSettings(
                    SmsPreferencesRequest(
                        phoneNational, phone.prePreFix + phoneWithCode, swReceipts.isChecked,
                        swReminders.isChecked
                    )
                )
            }
        }
    }

    private fun showCountryIso(iso: String) {
        binding.phoneNumberEditText.setIso(iso)
        // The cast fails if the fragment is detached, so this needs an attached activity.
        binding.countryButtonImage.setImageDrawable(FlagDrawables.getFlagDrawable(activity as Context, iso))
    }

    private fun setupSwitchListeners() {
        // Each switch logs a separate on or off event whenever its checked state changes, whether
        // the user or the code changed it.
        binding.swReceipts.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                analyticsService().logEvent("account_SMS_receipts_on")
            } else {
                analyticsService().logEvent("account_SMS_receipts_off")
            }
        }

        binding.swReminders.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                analyticsService().logEvent("account_SMS_reminders_on")
            } else {
                analyticsService().logEvent("account_SMS_reminders_off")
            }
        }
    }

    private fun setupClearButton(
        clearButton: ImageView,
        editTextPhone: PhoneNumberEditText
    ) {
        clearButton.apply {
            setOnClickListener {
                // Only the text is cleared, and the TextWatcher then restores the border colour.
                editTextPhone.text?.clear()
            }
        }
    }

    private fun setupSaveButton(
        saveButton: View,
        phone: PhoneNumberEditText,
        swReceipts: SwitchCompat,
        swReminders: SwitchCompat
    ) {
        // The switches are read when the button is clicked, not when it is set up.
        saveButton.setOnClickListener {
            requestPhoneSave(phone, swReceipts, swReminders)
        }
    }

    private fun setupCancelButton(button: View) {
        // Cancel dismisses only if the tagged preferences fragment is found.
        disposables().addIfNotNull(
            button
                .clicks()
                .subscribe { dismissPreferenceFragment() }
        )
    }
}
