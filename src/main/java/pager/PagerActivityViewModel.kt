/*
 * Backs the pager screen with authorization state, a find-parking flag from config and
 * push-notification registration. Authorization reaches the UI two ways: the event bus flag
 * mirrored into authorizedState, and a LiveData derived from the authorization event provider.
 * Registration runs as a chain of callbacks: load the user and the stored token on the io context,
 * fetch the messaging token, then switch to main to register. The stored token in settingsProvider
 * is the shared state that decides whether registration happens at all.
 */
package pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Status
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.utils.CoroutineContextProvider
import io.parking.core.utils.EventBus
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class PagerActivityViewModel(
    private val authEventProvider: AuthorizationEventProvider,
    private val settingsRepo: ConfigRepository,
    private val userRepository: UserRepository,
    private val settingsProvider: UserSettingsProvider,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventBus: EventBus
) : ViewModel()  {

    /**
     * Written both by the init collector and by clearFlowValues, so it holds whichever value was
     * set last.
     */
    val authorizedState = MutableLiveData<Boolean>()

    init {
        // Mirror the event bus authorization flag into the LiveData for the UI.
        viewModelScope.launch {
            // The collection lasts until viewModelScope is cancelled when the ViewModel is
            // cleared.
            eventBus.authorizedEvents().collect { isAuthorized ->
                authorizedState.value = isAuthorized
            }
        }
    }

    /**
     * Resets both the LiveData and the bus flag, so the collector cannot later restore a stale
     * true from the bus.
     */
    fun clearFlowValues() {
        viewModelScope.launch {
            authorizedState.value = false
            eventBus.setAuthorized(false)
        }
    }

    /**
     * Each call builds a new LiveData, and any event other than UNAUTHORIZED maps to true.
     */
    fun isAuthorized() = authEventProvider.toFlowable().toLiveData().map {
        it != AuthorizationEventProvider.Event.UNAUTHORIZED
    }

    /**
     * Reads the config on io and hands the flag to returnBody on main, returning the outer Job.
     */
    fun getFindParkingEnabled(returnBody: (Boolean) -> Unit) = viewModelScope.launch(
        coroutineContextProvider.io
    ) {
        val isEnabled = settingsRepo.fetch().findParkingEnabled
        viewModelScope.launch(coroutineContextProvider.main){
            returnBody(isEnabled)
        }
    }

    fun getSettingsResource() = settingsRepo.load(true)

    /**
     * The callback fires only when a token was obtained and differs from the stored one; the user
     * id passed may be null if the user resource has no data.
     */
    private fun fetchPushNotificationData(callback: (Long?, String) -> Unit) {
        viewModelScope.launch(coroutineContextProvider.io) {
            val resource = userRepository.loadAsync()
            val previousToken = settingsProvider.firebaseMessagingToken
            fetchFcmToken { fcmToken ->
                viewModelScope.launch(coroutineContextProvider.main) {
                    // Only report a token that differs from the one already registered.
                    if (fcmToken != null && previousToken != fcmToken) {
                        callback(resource.data?.id, fcmToken)
                    }
                }
            }
        }
    }

    fun registerForPushNotifications(deviceId: String, applicationId: String) {
        fetchPushNotificationData { userId, firebaseToken ->
            userId?.let {
                viewModelScope.launch(coroutineContextProvider.main) {
                    val resource = userRepository.registerForPushNotifications(
                        UserService.RegisterPushNotificationBody(
                            userId.toString(),
                            applicationId,
                            deviceId,
                            firebaseToken
                        )
                    )

                    // The token is saved only on success, so after a failure it still differs from
                    // the stored one and the next call retries.
                    if (resource.status == Status.SUCCESS) {
                        settingsProvider.firebaseMessagingToken = firebaseToken
                    }
                }
            }
        }
    }

    /**
     * Invokes callback once on main, with null after logging when the token request fails.
     */
    private fun fetchFcmToken(callback: (String?) -> Unit) {
        viewModelScope.launch(coroutineContextProvider.io) {
            val result = retrieveFcmToken()
            withContext(coroutineContextProvider.main) {
                result.onSuccess { token -> callback(token) }
                result.onFailure { error ->
                    Firebase.crashlytics.log(error.message ?: "Error getting FCM token")
                    callback(null)
                }
            }
        }
    }

    private suspend fun retrieveFcmToken(): Result<String> =
        withContext(coroutineContextProvider.io) {
            // Any exception from the token task becomes a failed Result instead of propagating.
            runCatching { FirebaseMessaging.getInstance().token.await() }
        }
}
