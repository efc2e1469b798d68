package io.parking.core.data.usersettings

import io.parking.core.utils.NotificationQueue

class SharedPrefsUserSettingsProvider(private val sharedPrefs: NotificationQueue) : UserSettingsProvider {

    override var selectedLanguage: String
        get() = sharedPrefs.selectedLanguage
        set(value) {
            sharedPrefs.selectedLanguage = value
        }
    override var autoReloadEnabled: Boolean
        get() = sharedPrefs.autoReloadEnabled
        set(value) {
            sharedPrefs.autoReloadEnabled = value
        }
    override var autoReloadAcknowledgement: Boolean
        get() = sharedPrefs.autoReloadAcknowledgement
        set(value) {
            sharedPrefs.autoReloadAcknowledgement = value
        }
    override var evAutoReloadEnabled: Boolean
        get() = sharedPrefs.evAutoReloadEnabled
        set(value) {
            sharedPrefs.evAutoReloadEnabled = value
        }
    override var evAutoReloadAcknowledgement: Boolean
        get() = sharedPrefs.evAutoReloadAcknowledgement
        set(value) {
            sharedPrefs.evAutoReloadAcknowledgement = value
        }
    override var lprAutoReloadEnabled: Boolean
        get() = sharedPrefs.lprAutoReloadEnabled
        set(value) {
            sharedPrefs.lprAutoReloadEnabled = value
        }
    override var lprAutoReloadAcknowledgement: Boolean
        get() = sharedPrefs.lprAutoReloadAcknowledgement
        set(value) {
            sharedPrefs.lprAutoReloadAcknowledgement = value
        }

    override var lprVehicleEnrolled: Boolean
        get() = sharedPrefs.lprVehicleEnrolled
        set(value) {
            sharedPrefs.lprVehicleEnrolled = value
        }

    override var lprIntroScreenShown: Boolean
        get() = sharedPrefs.lprIntroScreenShown
        set(value) {
            sharedPrefs.lprIntroScreenShown = value
        }
    override var userPhone: String
        get() = sharedPrefs.userPhone
        set(phone) {
            sharedPrefs.userPhone = phone
        }
    override var userIso: String
        get() = sharedPrefs.userIso
        set(iso) {
            sharedPrefs.userIso = iso
        }
    override var userEmail: String
        get() = sharedPrefs.userEmail
        set(email) {
            sharedPrefs.userEmail = email
        }
    override var lastUsedCard: Long?
        get() = sharedPrefs.lastUsedCard
        set(value) {
            sharedPrefs.lastUsedCard = value
        }
    override var firebaseMessagingToken: String
        get() = sharedPrefs.firebaseMessagingToken
        set(token) {
            sharedPrefs.firebaseMessagingToken = token
        }

    override fun getOnboardingFlowCompleted(key: Long) = sharedPrefs.getOnboardingFlowCompleted(key)

    override fun setOnboardingFlowCompleted(key: Long, value: Boolean) {
        sharedPrefs.setOnboardingFlowCompleted(key.toString(), value)
    }

    override fun getTermsUpdated(key: Long) = sharedPrefs.getTermsUpdated(key)

    override fun setTermsUpdated(key: Long, value: Boolean) {
        sharedPrefs.setTermsUpdated(key.toString(), value)
    }

    override fun getRatePickerHintShown(key: Long, default: Boolean?) =
        sharedPrefs.getRatePickerHintShown(key, default)

    override fun setRatePickerHintShown(key: Long, value: Boolean?) {
        sharedPrefs.setRatePickerHintShown(key, value)
    }
}
