/*
 * Folds one action at a time into a new immutable ViewState for ActiveSessionViewModel. reduce
 * matches the action's class and returns state.copy with only the fields that action owns, so the
 * caller must pass each result back in as the next state. Session lists are split by endTime and
 * entry type, and the LorvoTor lists also yield a derived list of repeated finished sessions. The
 * action classes in the companion carry the payloads. Several branches read the generic payload
 * through an unchecked cast, so each action's payload type has to match what its branch expects.
 */
package app.newsession

import app.marketing.OpenSessionData
import app.base.Action
import app.newsession.ActiveSessionViewModel.ViewState
import io.parking.core.config.AppSettings
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionService
import io.parking.core.data.user.User
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone

class ActiveSessionReducer {
    fun reduce(state: ViewState, action: Action<*>): ViewState {
        // Returning from every branch makes reduce a pure function of state and action. Any action
        // class not listed falls through to the final branch.
        when (action) {
            is ActionLorvoTorLoading,
            is ActionLorvoTorLoaded -> {
                // When the payload is null, the state comes back unchanged, and
                // quickSessionsLoading keeps its previous value.
                var newState: ViewState? = null
                action.payload?.let { payload ->
                    @Suppress("UNCHECKED_CAST")
                    val sessions = payload as List<Session>
                    // Quick sessions are rebuilt from the same list on every load. They are never
                    // merged with the previous quickSessions.
                    val duplicates = pickDuplicateSessions(sessions)

                    newState = state.copy(
                            allSessions = sessions,
                            quickSessions = duplicates,
                            quickSessionsLoading = action is ActionLorvoTorLoading
                    )
                }

                return newState ?: state
            }
            is ActionSavedLorvoTorLoading -> return state.copy(savedLorvoTorSessionsLoading = true)
            is ActionSavedLorvoTorLoaded -> {
                // A null list returns the state as it is, so savedLorvoTorSessionsLoading stays
                // true until a non-null list or an error arrives.
                return action.savedLorvoTor?.let {
                    state.copy(savedLorvoTorSessions = action.savedLorvoTor, savedLorvoTorSessionsLoading = false)
                } ?: state
            }
            is ActionSavedLorvoTorError -> return state.copy(savedLorvoTorSessions = ArrayList(), savedLorvoTorSessionsLoading = false)
            is ActionSessionsLoading,
            is ActionSessionsLoaded -> {
                var newState: ViewState? = null
                action.payload?.let { payload ->
                    @Suppress("UNCHECKED_CAST") val sessions = payload as List<Session>
                    // Open sessions are sorted by entryexittype. An open session whose type is
                    // neither "qrgated" nor "ocpi_ev" lands in neither list.
                    val activeSessions = sessions.asSequence().filter { it.endTime == null }.filter { it.entryexittype == "qrgated" }.toList()
                    val activeEvSessions = sessions.asSequence().filter { it.endTime == null }.filter { it.entryexittype == "ocpi_ev" }.toList()
                    // This takes every finished session whatever its entry type.
                    val completedSessions = sessions.asSequence().filter { it.endTime != null }.toList().toMutableList()
                    newState = state.copy(gatedSessions = activeSessions, evChargingSessions = activeEvSessions, activeSessions = completedSessions, activeSessionsLoading = action is ActionSessionsLoading)
                }

                return newState ?: state
            }
            is ActionRequestQuote,
            is ActionClearQuote -> return state.copy(quoteId = null, zoneId = null, zoneName = null, zoneNumber = null, spaceOrLPN = null)
            is ActionQuoteLoaded -> {
                // Clearing resets five fields, while loading sets eight. smsEnabled,
                // isCommercialZone and isWalletOnly therefore survive a clear or a new request.
                val quoteRequest = action.quoteRequest
                return state.copy(
                        quoteId = quoteRequest?.quoteId,
                        zoneId = quoteRequest?.zoneId,
                        zoneName = quoteRequest?.zoneName,
                        zoneNumber = quoteRequest?.zoneNumber,
                        spaceOrLPN = quoteRequest?.spaceOrLPN,
                        smsEnabled = quoteRequest?.smsEnabled,
                        isCommercialZone = quoteRequest?.isCommercialZone,
                        isWalletOnly = quoteRequest?.isWalletOnly
                )
            }
            is ActionSingleZoneLoaded -> {
                // A null zone sets the closed-zone error and leaves any previously stored zone in
                // place.
                return if (action.zone == null) {
                    state.copy(errorType = ViewState.ErrorType.SINGLE_ZONE_CLOSED)
                } else state.copy(zone = action.zone)
            }
            is ActionClearZone -> return state.copy(zone = null)
            is ActionShowEvGatedButton -> return state.copy(openSessionData = action.openSessionData)
            is ActionWalletLoaded -> return state.copy(openSessionData = state.openSessionData.copy(wallets = action.wallets ?: emptyList()))
            is ActionGetUser -> return state.copy(user = action.user)
            is ActionError -> return state.copy(errorType = (action.payload as ErrorInfo).errorType, serverErrorMessage = (action.payload as ErrorInfo).errorMessage)
            is ActionAppSettingsLoaded -> return action.appSettings?.let { state.copy(appSettings = action.appSettings) } ?: state
            is ActionWarningVisibility -> return state.copy(isWarningDismissed = action.data)
            is ActionWarningCardExpiresSoon -> return state.copy(isWarningCardExpiresSoonDismissed = action.data)
            is ActionWarningCardExpired -> return state.copy(isWarningCardExpiredDismissed = action.data)
            is ActionWarningRequiresParkingVisibility -> return state.copy(isRequiresParkingWarningDismissed = action.data)

            else -> {
                // Unhandled actions return the same instance, so callers can compare by reference
                // to detect a no-op.
                return state
            }
        }
    }

    // Keeps one session from each group of finished sessions sharing zone, vehicle and duration
    private fun pickDuplicateSessions(sessions: List<Session>): List<Session> {
        // Only sessions with both a vehicle and an endTime are grouped. Groups of size one are
        // dropped, so a session seen once never appears.
        val map = sessions.filter { it.vehicle != null && it.endTime != null }.groupBy { buildSessionKey(it) }.filter { it.value.size > 1 }

        return map.values.map { it.first() }
    }

    private fun buildSessionKey(session: Session): String {
        return "${session.zone.id},${session.vehicle?.id},${session.endTime!!.toEpochSecond() - session.startTime.toEpochSecond()}"
    }

    /**
     * Every action passes its value to the Action constructor as payload. The no-argument actions
     * pass null whatever their data holds.
     */
    companion object Actions {
        /**
         * This is used as the payload of ActionError. reduce casts that payload directly, so the
         * ErrorInfo must be non-null.
         */
        data class ErrorInfo(val errorType: ViewState.ErrorType, val errorMessage: String? = null)
        data class QuoteInfo(val quoteId: Long, val zoneId: Long, val zoneName: String, val zoneNumber: String, val spaceOrLPN: String, val smsEnabled: Boolean, val isCommercialZone: Boolean, val isWalletOnly: Boolean)

        data class ActionSessionsLoading(val sessions: List<Session>?) : Action<List<Session>?>(sessions)
        data class ActionSessionsLoaded(val sessions: List<Session>?) : Action<List<Session>?>(sessions)
        data class ActionQuoteLoaded(val quoteRequest: QuoteInfo) : Action<QuoteInfo>(quoteRequest)
        data class ActionRequestQuote(val data: Any? = null) : Action<Any?>(null)
        data class ActionClearQuote(val data: Any? = null) : Action<Any?>(null)
        data class ActionAppSettingsLoaded(val appSettings: AppSettings) : Action<AppSettings>(appSettings)
        /**
         * These carry the list that the duplicate-picking branch reads through payload, not
         * through the sessions property.
         */
        data class ActionLorvoTorLoading(val sessions: List<Session>?) : Action<List<Session>?>(sessions)
        data class ActionLorvoTorLoaded(val sessions: List<Session>?) : Action<List<Session>?>(sessions)

        data class ActionSavedLorvoTorLoading(val data: Any? = null) : Action<Any?>(null)
        data class ActionSavedLorvoTorLoaded(val savedLorvoTor: List<SessionService.QPSavedSessionResponse>?) : Action<List<SessionService.QPSavedSessionResponse>?>(savedLorvoTor)
        data class ActionSavedLorvoTorError(val data: Any? = null) : Action<Any?>(null)

        data class ActionSingleZoneLoaded(val zone: Zone?) : Action<Zone?>(zone)
        data class ActionClearZone(val data: Any? = null) : Action<Any?>(null)
        data class ActionShowEvGatedButton(val openSessionData: OpenSessionData) : Action<OpenSessionData>(openSessionData)

        /**
         * Each of these four Booleans goes straight into its dismissed flag.
         */
        data class ActionWarningVisibility(val data: Boolean) : Action<Any>(data)
        data class ActionWarningCardExpiresSoon(val data: Boolean) : Action<Any>(data)
        data class ActionWarningCardExpired(val data: Boolean) : Action<Any>(data)
        data class ActionWarningRequiresParkingVisibility(val data: Boolean) : Action<Any>(data)
        data class ActionWalletLoaded(val wallets: List<Wallet>?) : Action<List<Wallet>?>(wallets)
        data class ActionGetUser(val user: User?) : Action<User?>(user)
        data class ActionError(val errorType: ErrorInfo?) : Action<ErrorInfo?>(errorType)
    }
}
