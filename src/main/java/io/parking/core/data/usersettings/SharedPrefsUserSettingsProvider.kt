/*
 * Implements UserSettingsProvider by forwarding every property and method directly to a
 * NotificationQueue and holding no state of its own. Storage, defaults and persistence are
 * therefore decided by NotificationQueue. Per-user flags take a Long key, but how that key reaches
 * NotificationQueue differs between getters and setters.
 */
package io.parking.core.data.usersettings

import io.parking.core.utils.NotificationQueue

class SharedPrefsUserSettingsProvider(private val sharedPrefs: NotificationQueue) : UserSettingsProvider {

    override var selectedLanguage: String
        get() = sharedPrefs.selectedLanguage
        set(value) {
            sharedPrefs.selectedLanguage = value
        }
    /**
     * The plain, EV and LPR auto-reload settings each pair an enabled flag with a separate
     * acknowledgement flag, and all six are stored independently.
     */
    override var autoReloadEnabled: Boolean
        get() = sharedPrefs.isAutoReloadEnabled
        set(value) {
            sharedPrefs.setAutoReloadEnabled(value)
        }
    override var autoReloadAcknowledgement: Boolean
        get() = sharedPrefs.isAutoReloadAcknowledgement
        set(value) {
            sharedPrefs.setAutoReloadAcknowledgement(value)
        }
    override var evAutoReloadEnabled: Boolean
        get() = sharedPrefs.isAutoEvReloadEnabled
        set(value) {
            sharedPrefs.setAutoEvReloadEnabled(value)
        }
    override var evAutoReloadAcknowledgement: Boolean
        get() = sharedPrefs.isAutoEvReloadAcknowledgement
        set(value) {
            sharedPrefs.setAutoEvReloadAcknowledgement(value)
        }
    override var lprAutoReloadEnabled: Boolean
        get() = sharedPrefs.isAutoLprReloadEnabled
        set(value) {
            sharedPrefs.setAutoLprReloadEnabled(value)
        }
    override var lprAutoReloadAcknowledgement: Boolean
        get() = sharedPrefs.isAutoLprReloadAcknowledgement
        set(value) {
            sharedPrefs.setAutoLprReloadAcknowledgement(value)
        }

    override var lprVehicleEnrolled: Boolean
        get() = sharedPrefs.isLprVehicleEnrolled
        set(value) {
            sharedPrefs.setLprVehicleEnrolled(value)
        }

    override var lprIntroScreenShown: Boolean
        get() = sharedPrefs.isLprIntroScreenShown
        set(value) {
            sharedPrefs.setLprIntroScreenShown(value)
        }
    override var userPhone: String
        get() = sharedPrefs.phone
        set(phone) {
            sharedPrefs.phone = phone
        }
    override var userIso: String
        get() = sharedPrefs.iso
        set(iso) {
            sharedPrefs.iso = iso
        }
    override var userEmail: String
        get() = sharedPrefs.email
        set(email) {
            sharedPrefs.email = email
        }
    /**
     * A null card id passes through unchanged in both directions.
     */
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

    /**
     * The getter passes the Long key, but the setter converts it to a String, so key 42 is sent as
     * "42". A stored value is read back only if NotificationQueue maps both forms to the same
     * entry.
     */
    override fun getOnboardingFlowCompleted(key: Long) = sharedPrefs.isCompletedFlow(key)

    override fun setOnboardingFlowCompleted(key: Long, value: Boolean) {
        sharedPrefs.setCompletedFlow(key.toString(), value)
    }

    override fun getTermsUpdated(key: Long) = sharedPrefs.isUpdatedTerms(key)

    /**
     * The key is converted to a String here as well, unlike in getTermsUpdated.
     */
    override fun setTermsUpdated(key: Long, value: Boolean) {
        sharedPrefs.setUpdatedTerms(key.toString(), value)
    }

    /**
     * The default is forwarded as given, including null; callers that omit it get false from the
     * interface declaration.
     */
    override fun getRatePickerHintShown(key: Long, default: Boolean?) =
        sharedPrefs.isRatePickerShownForUser(key, default)

    /**
     * Unlike the other per-user setters, this one keeps the key as a Long, and a null value is
     * passed through.
     */
    override fun setRatePickerHintShown(key: Long, value: Boolean?) {
        sharedPrefs.setRatePickerShownForUser(key, value)
    }
}
