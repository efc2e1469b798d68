/*
 * Decides whether an SMS prompt should be shown by merging the loaded user with an SMS-enabled
 * flag into one MediatorLiveData. The repository load starts in the constructor, and both it and
 * the flag feed the same state. A decision is emitted only once both a user and a flag value are
 * known. A load error or missing user data hides the prompt at once. As with any MediatorLiveData,
 * sources are only followed while getState() has an active observer.
 */
package app.account.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserSettings
import io.parking.core.data.user.isNeverSet

class SmsEligibilityViewModel(userRepository: UserRepository) {

    private val state = MediatorLiveData<SmsPrefsState>()
    private val userResource = userRepository.load()
    private val smsEnabled = MutableLiveData<Boolean>()
    private val user = MutableLiveData<User>()

    init {
        // Loading statuses are ignored, so the state keeps its last value until a success or error
        // arrives.
        state.addSource(userResource) { resource ->
            when (resource.status) {
                Status.SUCCESS -> handleUser(resource)
                Status.ERROR -> setDoNotDisplay()
                else -> Unit
            }
        }

        // Each flag change re-evaluates, but nothing is emitted until a user has also arrived.
        state.addSource(smsEnabled) {
            updateState()
        }
    }

    private fun setDoNotDisplay() {
        state.value = DoNotDisplaySms()
    }

    private fun handleUser(resource: Resource<User>) {
        // A success with null data is treated like an error and hides the prompt.
        resource.data?.let {
            user.value = it
            updateState()
        } ?: run {
            state.value = DoNotDisplaySms()
        }
    }

    fun setSmsEnabled(enabled: Boolean) {
        smsEnabled.value = enabled
    }

    /**
     * Emits only when both user and flag are non-null, so it does not matter which of them arrives
     * first.
     */
    private fun updateState() {
        user.value?.let { user ->
            smsEnabled.value?.let { smsEnabled ->
                if (needsSmsPrompt(user.userSettings, smsEnabled)) {
                    state.value = YesDisplaySms()
                } else {
                    state.value = DoNotDisplaySms()
                }
            }
        }
    }

    /**
     * Example: flag true, receipt prefs never set, reminder prefs set gives true, so YesDisplaySms
     * is shown. With the flag false, the result is always false.
     */
    private fun needsSmsPrompt(userSettings: UserSettings, smsEnabled: Boolean): Boolean {
        return if (smsEnabled) {
            userSettings.smsReceiptPrefs.isNeverSet() ||
                userSettings.smsReminderPrefs.isNeverSet()
        } else {
            false
        }
    }

    fun getState(): LiveData<SmsPrefsState> {
        return state
    }
}
