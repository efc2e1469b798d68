/*
 * Turns a requested set of SMS preferences into a user update and reports its progress as
 * SmsUpdateState values. updateSettings routes email users through a phone check and all other
 * users, including a null type, straight to the request. Each accepted request is posted to a
 * trigger whose switchMap calls userRepository.update. Each status of the returned Resource is
 * then mapped to a loading, success or error state. Posting again replaces the previous update's
 * source.
 */
package app.account.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService.UserUpdates
import io.parking.core.data.user.UserSettings
import io.parking.core.data.user.UserType

class SmsSettingsUpdater(
    userRepository: UserRepository
) {

    private val userUpdatesTrigger: MutableLiveData<UserUpdates> = MutableLiveData()
    /**
     * Only the most recent update is observed, so the results of an earlier request stop reaching
     * _state once a newer one is posted.
     */
    private val userUpdatesResource: LiveData<Resource<UserUpdates>> = userUpdatesTrigger.switchMap { userRepository.update(it) }
    private val _state: MediatorLiveData<SmsUpdateState> = MediatorLiveData()

    val state: LiveData<SmsUpdateState>
        get() {
            return _state
        }

    init {
        this.observeUpdates()
    }

    private fun observeUpdates() {
        _state.addSource(userUpdatesResource) { resource ->
            when (resource.status) {
                // A failed update is reported as UpdateError.
                Status.ERROR -> showIdle()
                Status.LOADING -> showUpdating()
                Status.SUCCESS -> showUpdated()
                else -> {}
            }
        }
    }

    private fun createEmailUserUpdates(newSettings: SmsPreferencesRequest): UserUpdates {
        val settings = UserSettings(
                SmsPreferences.parse(newSettings.smsReceiptsEnabled),
                SmsPreferences.parse(newSettings.smsRemindersEnabled)
        )
        // The email is kept only when a phone number was given. Otherwise an empty string goes in
        // its slot, and only that slot and the settings are filled.
        val email = if (newSettings.phone.isNotEmpty()) newSettings.email else ""
        return UserUpdates(null, null, email, null, null, settings, null, null, null)
    }

    private fun createUserUpdates(newSettings: SmsPreferencesRequest): UserUpdates {
        val settings = UserSettings(
                SmsPreferences.parse(newSettings.smsReceiptsEnabled),
                SmsPreferences.parse(newSettings.smsRemindersEnabled)
        )
        return UserUpdates(null, null, null, null, null, settings, null, null, null)
    }

    private fun showIdle() {
        _state.value = UpdateError()
    }

    private fun showUpdating() {
        _state.value = UpdateLoading()
    }

    private fun showValidationError() {
        _state.value = UpdateErrorPhoneNoRequired()
    }

    private fun showUpdated() {
        _state.value = UpdateSuccess()
    }

    fun updateSettings(userType: UserType?, newSettings: SmsPreferencesRequest) {
        if (userType == UserType.EMAIL) {
            submitEmail(newSettings)
        } else {
            submitPhone(newSettings)
        }
    }

    // Email users must provide a phone number before enabling any SMS option
    private fun submitEmail(newSettings: SmsPreferencesRequest) {
        // Example: phone "" with receipts on gives UpdateErrorPhoneNoRequired and no request is
        // sent. Phone "" with both options off still posts an update, with an empty email.
        if (newSettings.phone.isEmpty() && (newSettings.smsReceiptsEnabled || newSettings.smsRemindersEnabled)) {
            showValidationError()
        } else {
            postUpdates(createEmailUserUpdates(newSettings))
        }
    }

    private fun submitPhone(newSettings: SmsPreferencesRequest) {
        postUpdates(createUserUpdates(newSettings))
    }

    private fun postUpdates(updates: UserUpdates) {
        userUpdatesTrigger.value = updates
    }
}
