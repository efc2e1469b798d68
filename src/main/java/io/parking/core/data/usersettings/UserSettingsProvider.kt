/*
 * Defines the settings contract: global preferences, the auto-reload, EV and LPR flags, and user
 * contact details as mutable properties, plus per-user flags addressed by a Long key.
 */
package io.parking.core.data.usersettings

interface UserSettingsProvider {
    var selectedLanguage: String
    var autoReloadEnabled: Boolean
    var autoReloadAcknowledgement: Boolean
    var evAutoReloadEnabled: Boolean
    var evAutoReloadAcknowledgement: Boolean
    var lprAutoReloadEnabled: Boolean
    var lprAutoReloadAcknowledgement: Boolean
    var lprVehicleEnrolled: Boolean
    var lprIntroScreenShown: Boolean
    var userPhone: String
    var userIso: String
    var userEmail: String
    var lastUsedCard: Long?
    var firebaseMessagingToken: String

    fun getOnboardingFlowCompleted(key: Long): Boolean
    fun setOnboardingFlowCompleted(key: Long, value: Boolean)

    fun getTermsUpdated(key: Long): Boolean
    fun setTermsUpdated(key: Long, value: Boolean)

    /**
     * Default arguments are declared only here, so callers that leave out default or value get
     * false.
     */
    fun getRatePickerHintShown(key: Long, default: Boolean? = false): Boolean
    fun setRatePickerHintShown(key: Long, value: Boolean? = false)
}
