/*
 * Combines the current user and the zone of one parking session into a single SMS settings state.
 * The user loads as soon as the loader is built, but the session loads only after setSessionId
 * supplies an id. Each successful source stores its piece and calls emitSettings, which publishes
 * only once both the user and the zone are known. An error from either source publishes
 * NetworkErrorState instead.
 */
package app.account.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.google.i18n.phonenumbers.NumberParseException
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.isEnabled
import io.parking.core.data.user.isNeverSet
import io.parking.core.data.user.getUserType
import io.parking.core.data.zone.Zone
import io.parking.core.utils.PhoneUtil

class SmsSettingsLoader(
    private val sessionRepository: SessionRepository,
    private val phoneUtil: PhoneUtil,
    userRepository: UserRepository
) {
    /**
     * Both stay null until their source first succeeds, and emitSettings does nothing while either
     * is null.
     */
    private var user: User? = null
    private var zone: Zone? = null
    private val userResource: LiveData<Resource<User>> = userRepository.load()
    private val sessionIdTrigger: MutableLiveData<Long> = MutableLiveData()
    /**
     * Holds no value until setSessionId is called, and each new id swaps in the repository
     * LiveData for that session.
     */
    private val sessionResource: LiveData<Resource<Session>> = sessionIdTrigger.switchMap { sessionRepository.get(it) }
    private val _state: MediatorLiveData<SmsState> = MediatorLiveData()

    val state: LiveData<SmsState>
        get() {
            return _state
        }

    init {
        observeSources()
    }

    fun setSessionId(sessionId: Long) {
        sessionIdTrigger.value = sessionId
    }

    private fun observeSources() {
        _state.addSource(userResource) { resource ->
            when {
                // LOADING and SUCCESS without data match no branch, so the last published state
                // stays in place.
                resource.status == Status.ERROR -> showError()
                resource.status == Status.SUCCESS && resource.data != null -> {
                    this.user = resource.data
                    emitSettings()
                }
            }
        }
        _state.addSource(sessionResource) { resource ->
            when {
                resource.status == Status.ERROR -> showError()
                resource.status == Status.SUCCESS && resource.data != null -> {
                    this.zone = resource.data!!.zone
                    emitSettings()
                }
            }
        }
    }

    // Falls back to the zone default while the user has never chosen a preference
    private fun resolveSmsEnabled(enabledByDefault: Boolean, smsPreferences: SmsPreferences): Boolean {
        return if (smsPreferences.isNeverSet()) enabledByDefault else smsPreferences.isEnabled()
    }

    private fun parsePhone(phone: String?): PhoneNumberIso {
        return if (phone == null) {
            PhoneNumberIso()
        } else {
            // If parsing throws NumberParseException, the empty PhoneNumberIso is returned, so
            // SmsSettings carries empty ISO and national number fields.
            try {
                val phoneNumber = phoneUtil.parse(phone, "US")
                // The region comes from the parsed country code rather than the "US" argument, and
                // the national number is formatted for that region.
                val regionCodeForCountryCode = phoneUtil.getRegionCode(phoneNumber.countryCode)
                PhoneNumberIso(
                    regionCodeForCountryCode,
                    phoneUtil.formatNationalNumber(phoneNumber, regionCodeForCountryCode),
                    phoneUtil.formatWithCode(phoneNumber)
                )
            } catch (throwable: NumberParseException) {
                PhoneNumberIso()
            }
        }
    }

    private fun showError() {
        _state.value = NetworkErrorState()
    }

    private fun emitSettings() {
        val user = this.user
        val zone = this.zone
        if (user != null && zone != null) {
            val userSettings = user.userSettings
            val zoneSettings = zone.settings
            val phoneIso = parsePhone(user.phone)
            val userType = user.getUserType()
            val receiverSmsEnabled: Boolean
            val reminderSmsEnabled: Boolean
            // Zone defaults only apply when SMS is enabled for the zone and a preference was never set
            if (!zoneSettings.smsEnabled || !userSettings.smsReminderPrefs.isNeverSet() && !userSettings.smsReceiptPrefs.isNeverSet()) {
                // && binds before ||, so this branch runs when the zone has SMS off or when both
                // preferences were already set. In either case the user's stored choices are used
                // as they are.
                receiverSmsEnabled = userSettings.smsReceiptPrefs.isEnabled()
                reminderSmsEnabled = userSettings.smsReminderPrefs.isEnabled()
            } else {
                // Example: with zone SMS on, a receipt preference never set, and a reminder
                // preference set to enabled, receipts take the zone's receipt default and
                // reminders stay enabled.
                receiverSmsEnabled = resolveSmsEnabled(zoneSettings.smsReceiptsEnabledByDefault, userSettings.smsReceiptPrefs)
                reminderSmsEnabled = resolveSmsEnabled(zoneSettings.smsRemindersEnabledByDefault, userSettings.smsReminderPrefs)
            }
            this.publishState(SmsSettings(userType, receiverSmsEnabled, reminderSmsEnabled, phoneIso.countryIso, phoneIso.nationalNumber))
        }
    }

    private fun publishState(value: SmsSettings) {
        _state.value = value
    }

    private data class PhoneNumberIso(
        val countryIso: String = "",
        val nationalNumber: String = "",
        val phoneNumberWithCode: String = ""
    )
}
