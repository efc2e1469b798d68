/*
 * Exposes only the selected language, reading and writing it directly through the injected
 * UserSettingsProvider.
 */
package io.parking.core.data.usersettings

class UserSettingsRepository(
    private val settingsProvider: UserSettingsProvider,
) {
    var selectedLanguage: String
        get() = settingsProvider.selectedLanguage
        set(value) {
            settingsProvider.selectedLanguage = value
        }
}
