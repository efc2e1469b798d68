/*
 * Passes the language choice to and from the user settings repository and exposes the app
 * configuration as LiveData. load() runs in a property initializer, so loading starts when the
 * view model is built.
 */
package language

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.usersettings.UserSettingsRepository

class LanguageViewModel(
    private val userRepository: UserSettingsRepository,
    appRepo: ConfigRepository
) : ViewModel() {

    val appConfigLiveData: LiveData<Resource<AppSettings>> = appRepo.load()

    fun setSelectedLanguage(value: String) {
        userRepository.selectedLanguage = value
    }

    fun getSelectedLanguage() = userRepository.selectedLanguage
}
