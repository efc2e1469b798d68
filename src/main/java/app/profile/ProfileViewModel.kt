/*
 * Holds profile screen state: the loaded user, country values from settings and preferences, and
 * the card list. It runs logout, account deletion and user updates through the repositories. An
 * update raises the updating flag, maps the repository result to a success Boolean, and turns 400,
 * 403 and 500 errors into ProfileError events for the view to observe.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.parking.core.config.AppResourceReader
import io.parking.core.config.ConfigRepository
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider

class ProfileViewModel(
    private val authClient: AuthClient,
    private val userRepository: UserRepository,
    private val userSettings: UserSettingsProvider,
    private val preferences: AppResourceReader,
    private val cardRepository: CardRepository,
    private val settingsRepo: ConfigRepository
) : ViewModel() {

    private val updatingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The user is loaded once, when the view model is built; both user and the guard in updateUser
     * read this LiveData.
     */
    private val userLiveData: LiveData<User?> =
        userRepository.load().map { it.data }

    val user: LiveData<User?>
        get() = userLiveData

    val countryCode: String
        get() = userSettings.userIso

    val countryIso: String
        get() = preferences.getCountryIso()

    /**
     * Each read calls getAll again and hands back its LiveData.
     */
    val cards: LiveData<Resource<List<Card>>>
        get() = cardRepository.getAll()

    val errorEvents = MutableLiveData<ProfileError>()

    var firstLoad = true

    enum class ProfileError {
        INVALID_INPUT,
        SPLIT_ACCOUNT_ERROR,
        SERVER_ERROR
    }

    val updating: MutableLiveData<Boolean>
        get() = updatingState

    fun logout() {
        authClient.logout()
    }

    fun deleteAccount(): LiveData<Resource<Unit>> {
        return userRepository.deleteAccount()

    }

    fun updateUser(userUpdates: UserService.UserUpdates): LiveData<Boolean> {
        updatingState.postValue(true)
        // Until the user has loaded, no update is sent and an empty LiveData is returned.
        if (userLiveData.value == null) {
            return AbsentLiveData.create()
        }

        // The mapping runs for every result the update emits, clearing updating each time; error
        // codes other than 400, 403 and 500 post no event.
        return userRepository.update(userUpdates).map { result ->
            updatingState.postValue(false)

            if (result.status === Status.ERROR) {
                when (result.error?.code) {
                    400 -> errorEvents.postValue(ProfileError.INVALID_INPUT)
                    403 -> errorEvents.postValue(ProfileError.SPLIT_ACCOUNT_ERROR)
                    500 -> errorEvents.postValue(ProfileError.SERVER_ERROR)
                }
            }

            result.status === Status.SUCCESS
        }
    }
}
