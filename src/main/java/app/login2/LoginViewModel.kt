/*
 * Backs the sign-in screen. It exposes login state and user id as LiveData, decides whether
 * sign-in starts with phone or email, and logs out. Before choosing the method, it moves any email
 * or phone still held in the legacy settings store into the current settings, so later reads come
 * from one place.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.legacy.LegacyUserSettings
import io.parking.core.config.AppResourceReader
import io.parking.core.config.GetStartedType
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider

class LoginViewModel(
    private val authClient: AuthClient,
    private val legacyUserSettings: LegacyUserSettings,
    private val userSettings: UserSettingsProvider,
    private val userRepository: UserRepository,
    private val operatorLoginPreferenceUtil: AppResourceReader,
) : ViewModel() {
    /**
     * If the legacy store holds a non-blank email, it is copied into the current settings and the
     * legacy entry is blanked, so the move happens only once. Either way, the current setting is
     * returned.
     */
    private fun migrateLegacyEmail(): String {
        val legacy = readLegacyEmail()
        if (legacy.isNotBlank()) {
            userSettings.userEmail = legacy
            legacyUserSettings.putString(
                "EMAIL_ADDRESS", ""
            )
        }
        return userSettings.userEmail
    }

    /**
     * Performs the same one-time move as for email, applied to the phone number.
     */
    private fun migrateLegacyPhone(): String {
        val legacy = readLegacyPhone()
        if (legacy.isNotBlank()) {
            userSettings.userPhone = legacy
            legacyUserSettings.putString(
                "PHONE_NUMBER", ""
            )
        }
        return userSettings.userPhone
    }

    private fun readLegacyEmail(): String =
        legacyUserSettings.getString("EMAIL_ADDRESS", "")

    private fun readLegacyPhone(): String =
        legacyUserSettings.getString("PHONE_NUMBER", "")

    fun isLoggedInLiveData(): LiveData<Boolean> = authClient.isLoggedIn().toLiveData()

    /**
     * Has a side effect: the legacy values are migrated even when the configured type is fixed to
     * email or phone.
     */
    fun getPreferredLoginMethod(): GetStartedType {
        val setting = operatorLoginPreferenceUtil.getLoginType()

        val email = migrateLegacyEmail()
        val phone = migrateLegacyPhone()

        return when (setting) {
            // With BOTH, a saved phone wins over a saved email, and phone is the default when
            // neither is saved. For example, a blank phone with a saved email gives EMAIL.
            GetStartedType.BOTH -> when {
                phone.isNotBlank() -> GetStartedType.PHONE
                email.isNotBlank() -> GetStartedType.EMAIL
                else -> GetStartedType.PHONE
            }
            GetStartedType.EMAIL -> GetStartedType.EMAIL
            GetStartedType.PHONE -> GetStartedType.PHONE
        }
    }

    fun getUserIdLiveData(): LiveData<Long> = userRepository.getUserIdLiveData()
    fun logout() {
        authClient.logout()
    }
}
