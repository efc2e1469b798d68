/*
 * Merges the loader's and updater's streams into one SmsViewState stream for the screen.
 * setSessionId starts the settings load. Each loaded SmsSettings is cached for saveSettings, which
 * does nothing until settings have arrived. Updater states map to progress, close and error view
 * states. A restored phone entry, if it was set before settings arrive, replaces the loaded phone
 * fields in what is shown.
 */
package app.account.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.AppResourceReader

class SmsSettingsViewModel(
    private val smsPreferencesLoader: SmsSettingsLoader,
    private val smsPreferencesUpdater: SmsSettingsUpdater,
    private val preferences: AppResourceReader
) : ViewModel() {

    private var currentSettings: SmsSettings? = null
    private var sessionId: Long = 0
    private var restoredState: SmsRestoredState? = null
    private val _state: MediatorLiveData<SmsViewState> = MediatorLiveData()

    val state: LiveData<SmsViewState>
        get() {
            return _state
        }

    init {
        this.observeSources()
    }

    private fun observeSources() {
        observeLoader()
        observeUpdater()
    }

    private fun observeLoader() {
        _state.addSource(smsPreferencesLoader.state) { smsState ->
            when (smsState) {
                is NetworkErrorState -> showFailure()
                is SmsSettings -> {
                    this.currentSettings = smsState
                    emitSettings(smsState)
                }
            }
        }
    }

    private fun observeUpdater() {
        _state.addSource(smsPreferencesUpdater.state) { updateState ->
            when (updateState) {
                is UpdateLoading -> showEmpty()
                is UpdateSuccess -> {
                    // The two values are set back to back, so an active observer sees HideProgress
                    // and then Close. An observer that becomes active later only gets the latest
                    // value.
                    showUpdating()
                    showLoading()
                }
                is UpdateError -> {
                    showUpdating()
                    showFailure()
                }
                is UpdateErrorPhoneNoRequired -> showUpdated()
            }
        }
    }

    private fun showLoading() {
        _state.value = Close()
    }

    private fun showUpdating() {
        _state.value = HideProgress()
    }

    private fun showUpdated() {
        _state.value = PhoneNumRequiredError(Unit)
    }

    private fun showFailure() {
        _state.value = NetworkError()
    }

    private fun postEditState(model: SmsUiModel) {
        this._state.value = model
    }

    private fun showEmpty() {
        _state.value = ShowProgress()
    }

    private fun postRestoredState(restored: RestoredState) {
        this._state.value = restored
    }

    // A restored phone entry takes precedence over the loaded settings
    private fun emitSettings(settings: SmsSettings) {
        // The restored state is checked each time settings are emitted, but setting it does not
        // re-emit by itself.
        restoredState?.let {
            postRestoredState(RestoredState(settings.userType, it.countryIso, it.phone))
        } ?: run {
            postEditState(SmsUiModel(settings.userSmsReceiptsEnabled, settings.userSmsReminderEnabled, settings.userType, settings.userIso, settings.phoneNationalNo))
        }
    }

    fun setRestoredState(restoredState: SmsRestoredState?) {
        this.restoredState = restoredState
    }

    fun saveSettings(newSettings: SmsPreferencesRequest) {
        // The user type comes from the cached settings, so the updater can choose between the
        // email and phone paths.
        this.currentSettings?.let { smsPreferencesUpdater.updateSettings(it.userType, newSettings) }
    }

    fun getDefaultCountry(): String {
        return this.preferences.getCountryIso()
    }

    fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
        smsPreferencesLoader.setSessionId(sessionId)
    }
}
