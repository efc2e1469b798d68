/*
 * Extends the open-session view model with user loading and an auto-reload setting tied to a gated
 * token. loadUser, ensureGatedToken and updateGatedToken each attach a repository LiveData to
 * stateLiveData and pass the results through the reducer. A successful registration or update
 * reloads the user, and a loaded user without a token triggers registration when auto-reload is
 * both acknowledged and enabled. The auto-reload flags are stored in settingsProvider and copied
 * into state by setAutoReload and refreshAutoReload.
 */
package app.obrinix

import app.opensession.OpenSessionReducer.Companion.ActionGetUser as GetUserAction
import app.opensession.OpenSessionReducer.Companion.ActionLoading as LoadingAction
import app.opensession.OpenSessionReducer.Companion.ActionRegisterObriNix as RegisterObriNixAction
import app.opensession.OpenSessionViewModel
import io.parking.core.config.AppResourceReader
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.WalletRepository

class ObriNixViewModel(
    cardRepository: CardRepository,
    walletRepository: WalletRepository,
    sessionRepository: SessionRepository,
    operatorLoginPreferenceUtil: AppResourceReader,
    appSettings: ConfigRepository,
    private val userRepository: UserRepository,
    private val settingsProvider: UserSettingsProvider
) : OpenSessionViewModel(
    cardRepository,
    walletRepository,
    sessionRepository,
    operatorLoginPreferenceUtil,
    appSettings
) {

    /**
     * Obtained once at construction, so every ensureGatedToken call re-attaches this same
     * LiveData.
     */
    private val gatedResource = userRepository.registerForObriNix()

    /**
     * Called from loadUser before the new user is reduced into state, so its check sees the
     * previously stored user.
     */
    private fun ensureGatedToken() {
        val user = currentState.user?.data
        // Registration is skipped only when the user has no token but a gated token is already known
        if (user?.gated?.gatedToken == null) {
            val gated = currentState.gated?.data
            if (gated != null && gated.gatedToken != null) return
        }

        setLoading(true)

        // Removing first avoids MediatorLiveData's exception when a source is re-added with a
        // different observer, and it replaces the old observer.
        stateLiveData.removeSource(gatedResource)

        stateLiveData.addSource(gatedResource) { gatedRes ->
            gatedRes ?: return@addSource
            when (gatedRes.status) {
                Status.SUCCESS -> {
                    // After a successful registration the user is reloaded with loading shown.
                    updateState(reducer.reduce(currentState, RegisterObriNixAction(gatedRes)))
                    setLoading(false)
                    loadUser(true)
                }

                Status.ERROR -> {
                    setLoading(false)
                }

                else -> Unit
            }
        }
    }

    private fun updateGatedToken() {
        val request = UserService.UpdateGatedToken(true, emptyList())
        // Each call attaches a fresh LiveData from the repository, and loading is cleared on
        // success or error.
        val updateLiveData = userRepository.updateForObriNix(request)

        stateLiveData.addSource(updateLiveData) { gatedRes ->
            gatedRes ?: return@addSource
            when (gatedRes.status) {
                Status.SUCCESS -> {
                    updateState(reducer.reduce(currentState, RegisterObriNixAction(gatedRes)))
                    setLoading(false)
                    loadUser(true)
                }

                Status.ERROR -> {
                    setLoading(false)
                }

                else -> Unit
            }
        }
    }

    private fun setLoading(v: Boolean) {
        updateState(reducer.reduce(currentState, LoadingAction(v)))
    }

    /**
     * With threeDs true, loading shows until success or error. With false, success leaves loading
     * unchanged, while an error still clears it.
     */
    fun loadUser(threeDs: Boolean) {
        if (threeDs) setLoading(threeDs)

        val liveData = userRepository.load(threeDs)

        stateLiveData.addSource(liveData) { userRes ->
            userRes ?: return@addSource
            when (userRes.status) {
                Status.SUCCESS -> {
                    // Reads the flags from the current state value, which setAutoReload or
                    // refreshAutoReload set.
                    if (stateLiveData.value?.isAutoReloadAcknowledged == true &&
                        stateLiveData.value?.isAutoReloadEnabled == true
                    ) {
                        val data = userRes.data
                        val gated = data?.gated
                        val token = gated?.gatedToken
                        if (token == null) ensureGatedToken()
                    }
                    updateState(reducer.reduce(currentState, GetUserAction(userRes)))
                    if (threeDs) setLoading(false)
                }

                Status.ERROR -> {
                    setLoading(false)
                }

                else -> Unit
            }

        }
    }

    fun setUpdating(isUpdating: Boolean) {
        // Sets isOpenSessionActive by copy, bypassing the reducer.
        updateState(currentState.copy(isOpenSessionActive = isUpdating))
    }

    /**
     * Stores the acknowledgement only when the state flag is false, stores the enabled flag, then
     * copies both into state. Turning auto-reload off sends the token update. Turning it on
     * reloads the user, which registers a token if the loaded user has none.
     */
    fun setAutoReload(isEnabled: Boolean) {
        if (currentState.isAutoReloadAcknowledged == false) {
            settingsProvider.autoReloadAcknowledgement = true
        }
        settingsProvider.autoReloadEnabled = isEnabled
        updateState(
            currentState.copy(
                isAutoReloadAcknowledged = true,
                isAutoReloadEnabled = isEnabled
            )
        )
        if (isEnabled == false) {
            updateGatedToken()
        } else {
            loadUser(true)
        }
    }

    /** Loads the user again: the gated token the screen shows. */
    fun reloadData() = loadUser(false)

    /**
     * Copies both stored flags into state, replacing what state held.
     */
    fun refreshAutoReload() {
        updateState(
            currentState.copy(
                isAutoReloadAcknowledged = settingsProvider.autoReloadAcknowledgement,
                isAutoReloadEnabled = settingsProvider.autoReloadEnabled
            )
        )
    }
}
