package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.session.SessionDao

/** The account page's state: the settings that show the optional menu entries, and the user's sessions. */
class AccountViewModel(configRepository: ConfigRepository, sessionDao: SessionDao) : ViewModel() {

    val appSettings: LiveData<Resource<AppSettings>> by lazy { configRepository.load() }

    /** Whether a session without an end time (gated parking) is open. */
    val hasOpenSession: LiveData<Boolean> = sessionDao.getSessions().map { sessions ->
        sessions.any { it.endTime == null }
    }

    /** What the menu hands on as BUNDLE_IS_OPEN_SESSION (read when a row is tapped): the open session the page observes. */
    val activeSession: LiveData<Boolean> get() = hasOpenSession

    var resourcesEnabled: Boolean? = null
        private set
    var obriNixEnabled: Boolean? = null
        private set
    var licencePlateEntryEnabled: Boolean? = null
        private set
    var evChargingEnabled: Boolean? = null
        private set
    var curbsideSosEnabled: Boolean? = null
        private set

    fun setResourcesEnabled(enabled: Boolean) {
        resourcesEnabled = enabled
    }

    fun setObriNixEnabled(enabled: Boolean) {
        obriNixEnabled = enabled
    }

    fun setLicencePlateEntryEnabled(enabled: Boolean) {
        licencePlateEntryEnabled = enabled
    }

    fun setEvChargingEnabled(enabled: Boolean) {
        evChargingEnabled = enabled
    }

    fun setCurbsideSosEnabled(enabled: Boolean) {
        curbsideSosEnabled = enabled
    }
}
