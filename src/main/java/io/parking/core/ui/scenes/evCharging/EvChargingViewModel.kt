/*
 * Extends OpenSessionViewModel with EV-specific state that is stored in UserSettingsProvider.
 * loadAutoReloadState copies the stored acknowledgement and enabled flags into the state.
 * setSessionActive marks the state as EV charging, and setAutoReloadEnabled writes both the
 * settings and the state. Each method passes a copy of currentState to updateState.
 */
package io.parking.core.ui.scenes.evCharging

import app.opensession.OpenSessionViewModel
import io.parking.core.config.AppResourceReader
import io.parking.core.config.ConfigRepository
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.WalletRepository

class EvChargingViewModel(
    cardRepository: CardRepository,
    walletRepository: WalletRepository,
    sessionRepository: SessionRepository,
    operatorLoginPreferenceUtil: AppResourceReader,
    appSettings: ConfigRepository,
    private val settingsProvider: UserSettingsProvider
) : OpenSessionViewModel(
    cardRepository,
    walletRepository,
    sessionRepository,
    operatorLoginPreferenceUtil,
    appSettings
){
    fun loadAutoReloadState() {
        updateState(
            currentState.copy(
                isAutoReloadAcknowledged = settingsProvider.evAutoReloadAcknowledgement,
                isAutoReloadEnabled = settingsProvider.evAutoReloadEnabled
            )
        )
    }

    fun setSessionActive(sessionActive: Boolean) {
        updateState(
            currentState.copy(
                isOpenSessionActive = sessionActive,
                isEvCharging = true
            )
        )
    }

    /**
     * Setting either value counts as acknowledgement. The stored flag is written only while it is
     * unacknowledged, and the state is always marked acknowledged.
     */
    fun setAutoReloadEnabled(enabled: Boolean) {
        if (!currentState.isAutoReloadAcknowledged) {
            settingsProvider.evAutoReloadAcknowledgement = true
        }
        settingsProvider.evAutoReloadEnabled = enabled
        updateState(
            currentState.copy(
                isAutoReloadAcknowledged = true,
                isAutoReloadEnabled = enabled
            )
        )
    }
}
