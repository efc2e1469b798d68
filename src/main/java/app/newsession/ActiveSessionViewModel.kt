/*
 * Builds the parking home screen's state by merging repository LiveData streams (active, all and
 * saved sessions, the default zone, cards, wallets, user, quotes) into the single MediatorLiveData
 * `viewState`. Each source's observer maps the Resource status to an ActiveSessionReducer action,
 * reduces the current `state`, and hands the result to applyState, which stores it and posts it.
 * Sources are attached only when the UI calls observeSessions, observeDefaultZone,
 * refreshPaymentMethods, observeZone or requoteSavedSession. Each of those first removes the
 * previous instance so repeated calls do not stack observers. On a server error, retryInitialData
 * or applyRetry marks the state with RetryType and a RETRY_CALL error for the screen to act on.
 */
package app.newsession

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import app.marketing.OpenSessionData
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.quote.CalculationOption
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.session.SessionService
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.utils.CoroutineContextProvider
import io.parking.core.utils.EventBus
import io.parking.core.utils.TimeProvider
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import payment.PaymentMethodType

/**
 * userRepository, cardRepository and walletRepository are plain constructor parameters, not
 * properties. They are read only by the property initializers below, so their LiveData sources are
 * created once, at construction.
 */
class ActiveSessionViewModel(
    private val sessionRepo: SessionRepository,
    private val quoteRepository: QuoteRepository,
    userRepository: UserRepository,
    private val preferences: AppResourceReader,
    cardRepository: CardRepository,
    walletRepository: WalletRepository,
    private val zoneRepository: ZoneRepository,
    val settingsRepo: ConfigRepository,
    private val userSettingsProvider: UserSettingsProvider,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val application: Application,
    private val eventBus: EventBus
) : ViewModel() {

    companion object

    /**
     * The UI observes this mediator. Its sources are observed only while it has an active
     * observer, so no reducer runs while the screen is stopped.
     */
    val viewState = MediatorLiveData<ViewState>()
    /**
     * Holds the last reduced state, and every reduce starts from it. Reading viewState.value
     * instead would lag, because applyState publishes with postValue. It is seeded with the cached
     * settingsRepo.settings until the init fetch replaces them.
     */
    private var state = ViewState(appSettings = settingsRepo.settings)
    /**
     * These three are vars because observeSessions swaps in fresh repository LiveData. The old
     * reference must still be held when removeSource runs, or the previous instance stays
     * attached.
     */
    private var activeSessionsSource = sessionRepo.getActiveSessionsAsLiveData()
    private var allSessionsSource = sessionRepo.getAll()
    private var savedSessionsSource = sessionRepo.getSavedSessions()
    /**
     * These three are created once and never replaced. refreshPaymentMethods removes and re-adds
     * the same instance, and the new Observer then receives the source's current value again.
     */
    private var userSource = userRepository.load()
    private var cardsSource = cardRepository.getAll(false)
    private var walletsSource = walletRepository.getWallets(false)
    private val stateReducer = ActiveSessionReducer()
    /**
     * When no single zone is configured, the id falls back to 0 and zoneSource is still built for
     * id 0. hasDefaultZone is what tells callers whether that zone is real.
     */
    private val defaultZoneId = preferences.getSingleZone() ?: 0L
    val hasDefaultZone = preferences.getSingleZone() != null
    /**
     * Unlike loadZone, this call omits the second getZoneById argument.
     */
    private val zoneSource = zoneRepository.getZoneById(defaultZoneId)
    /**
     * Remembers the LiveData from the last observeZone call so the next call can detach it first.
     * It is null before the first call.
     */
    private var observedZoneSource: LiveData<Resource<Zone>>? = null

    init {
        // Starts the settings fetch as soon as the ViewModel exists, independent of which observe
        // method the UI calls.
        addAppSettingsSource()
    }

    /**
     * A data class whose fields are all vals except retryType, which applyRetry changes in place.
     * savedLorvoTorSessionsLoading defaults to true while the other loading flags default to
     * false.
     */
    data class ViewState(
        val allSessions: List<Session> = mutableListOf(),
        val gatedSessions: List<Session> = mutableListOf(),
        val evChargingSessions: List<Session> = mutableListOf(),
        val activeSessions: List<Session> = mutableListOf(),
        val activeSessionsLoading: Boolean = false,
        val quickSessions: List<Session> = mutableListOf(),
        val quickSessionsLoading: Boolean = false,
        val savedLorvoTorSessions: List<SessionService.QPSavedSessionResponse> = mutableListOf(),
        val savedLorvoTorSessionsLoading: Boolean = true,
        val quoteId: Long? = null,
        val zoneId: Long? = null,
        val zoneName: String? = null,
        val zoneNumber: String? = null,
        val spaceOrLPN: String? = null,
        val smsEnabled: Boolean? = false,
        val isCommercialZone: Boolean? = false,
        val isWalletOnly: Boolean? = false,
        val isWarningDismissed: Boolean = false,
        val isWarningCardExpiresSoonDismissed: Boolean = false,
        val isWarningCardExpiredDismissed: Boolean = false,
        val isRequiresParkingWarningDismissed: Boolean = false,
        val errorType: ErrorType = ErrorType.NONE,
        val zone: Zone? = null,
        val serverErrorMessage: String? = null,
        val appSettings: AppSettings? = null,
        val user: User? = null,
        var retryType: RetryType = RetryType.NONE,
        val openSessionData: OpenSessionData = OpenSessionData()
    ) {
        /**
         * NONE means no error; clearError sets it. RETRY_CALL is set only by applyRetry, together
         * with a non-NONE retryType.
         */
        enum class ErrorType {
            QUOTE_REQUEST,
            QUICK_PARK_UNAVAILABLE,
            SESSIONS_UNAVAILABLE,
            SINGLE_ZONE_CLOSED,
            NONE,
            ZONE_REQUEST,
            RETRY_CALL
        }
    }

    /**
     * Records which load failed with a server error. INITIAL_DATA comes from the three session
     * sources through retryInitialData, and ZONE_DETAILS comes from the default zone source.
     */
    enum class RetryType {
        INITIAL_DATA,
        ZONE_DETAILS,
        NONE
    }

    /**
     * The fetch runs on the io context. The reduce and applyState then hop to the main context,
     * where the LiveData observers also run, so reads and writes of `state` stay on one thread.
     * The reduce uses whatever `state` holds when the main coroutine runs, not when the fetch
     * started.
     */
    private fun addAppSettingsSource() = viewModelScope.launch(coroutineContextProvider.io) {
        val result = settingsRepo.fetch()
        viewModelScope.launch(coroutineContextProvider.main) {
            applyState(
                stateReducer.reduce(
                    state,
                    ActiveSessionReducer.Actions.ActionAppSettingsLoaded(result)
                )
            )
        }
    }

    /**
     * Each reload only replaces the field with new repository LiveData; nothing gets attached
     * here. observeSessions removes the old instance before calling these and attaches the new one
     * after.
     */
    private fun reloadAllSessions() {
        allSessionsSource = sessionRepo.getAll()
    }

    private fun reloadSavedSessions() {
        savedSessionsSource = sessionRepo.getSavedSessions()
    }

    private fun reloadActiveSessions() {
        activeSessionsSource = sessionRepo.getActiveSessionsAsLiveData()
    }

    /**
     * Dispatches ActionClearZone to the reducer.
     */
    fun clearServerError() {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionClearZone()
            )
        )
    }

    /**
     * The three removes must come before the reloads. After reloading, the fields point at the new
     * instances, and the old ones could no longer be detached. The saved-sessions source is always
     * reloaded but is attached only when the lorvoTorEnabled flag is set in settingsRepo.settings
     * at the time of the call.
     */
    fun observeSessions() {
        viewState.removeSource(activeSessionsSource)
        viewState.removeSource(allSessionsSource)
        viewState.removeSource(savedSessionsSource)

        reloadSavedSessions()
        reloadAllSessions()
        reloadActiveSessions()

        viewState.addSource(
            activeSessionsSource,
            Observer {
                // The value passed to applyState comes from the when. On a server error that is
                // retryInitialData's retry state, which also detaches all three session sources.
                applyState(
                    when (it.status) {
                        Status.LOADING -> stateReducer.reduce(
                            state,
                            ActiveSessionReducer.Actions.ActionSessionsLoading(it.data)
                        )
                        Status.SUCCESS -> {
                            stateReducer.reduce(
                                state,
                                ActiveSessionReducer.Actions.ActionSessionsLoaded(it.data)
                            )
                        }

                        Status.ERROR -> {
                            // A null error or a non-server error is treated as
                            // SESSIONS_UNAVAILABLE, and the sources stay attached.
                            if (it.error?.isServerError() == true) {
                                retryInitialData()
                            } else {
                                stateReducer.reduce(
                                    state,
                                    ActiveSessionReducer.Actions.ActionError(
                                        ActiveSessionReducer.Actions.ErrorInfo(
                                            ViewState.ErrorType.SESSIONS_UNAVAILABLE
                                        )
                                    )
                                )
                            }
                        }
                    }
                )
                // Every emission of this source, in any status, is also posted to eventBus after
                // the state has been applied. The post runs in a viewModelScope coroutine, so it
                // is tied to this ViewModel's lifetime.
                viewModelScope.launch {
                    eventBus.post(it)
                }
            }
        )

        // Emissions of sessionRepo.getAll() are reduced with the LorvoTor loading and loaded
        // actions, not the active-session ones.
        viewState.addSource(
            allSessionsSource,
            Observer {
                applyState(
                    when (it.status) {
                        Status.LOADING -> stateReducer.reduce(
                            state,
                            ActiveSessionReducer.Actions.ActionLorvoTorLoading(it.data)
                        )
                        Status.SUCCESS -> stateReducer.reduce(
                            state,
                            ActiveSessionReducer.Actions.ActionLorvoTorLoaded(it.data)
                        )

                        Status.ERROR -> {
                            if (it.error?.isServerError() == true) {
                                retryInitialData()
                            } else {
                                stateReducer.reduce(
                                    state,
                                    ActiveSessionReducer.Actions.ActionError(
                                        ActiveSessionReducer.Actions.ErrorInfo(
                                            ViewState.ErrorType.SESSIONS_UNAVAILABLE
                                        )
                                    )
                                )
                            }
                        }
                    }
                )
            }
        )

        if (settingsRepo.settings.featureFlags.lorvoTorEnabled) {
            viewState.addSource(
                savedSessionsSource,
                Observer {
                    applyState(
                        when (it.status) {
                            Status.LOADING -> stateReducer.reduce(
                                state,
                                ActiveSessionReducer.Actions.ActionSavedLorvoTorLoading()
                            )
                            Status.SUCCESS -> stateReducer.reduce(
                                state,
                                ActiveSessionReducer.Actions.ActionSavedLorvoTorLoaded(it.data)
                            )

                            // A non-server failure of the saved list reduces to
                            // ActionSavedLorvoTorError rather than the SESSIONS_UNAVAILABLE screen
                            // error. A server error still triggers the full initial-data retry.
                            Status.ERROR -> {
                                if (it.error?.isServerError() == true) {
                                    retryInitialData()
                                } else {
                                    stateReducer.reduce(
                                        state,
                                        ActiveSessionReducer.Actions.ActionSavedLorvoTorError()
                                    )
                                }
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * The callback reports whether quick park is allowed for the zone; the state is not touched.
     * It fires on every emission, and it gets false whenever data is null, as while loading or on
     * error. For example, with zone id 42 loaded and quick_park_disabled_zone_ids containing "42",
     * the ids are compared as strings and the callback gets false.
     */
    fun observeZone(zoneId: Long, callback: (Boolean) -> Unit) {
        observedZoneSource?.let { viewState.removeSource(it) }
        val source = loadZone(zoneId)
        observedZoneSource = source
        viewState.addSource(source, Observer { callback(it.data?.let { zone -> zone.id.toString() !in settingsRepo.settings.quick_park_disabled_zone_ids() } == true) })
    }

    fun clearError() {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionError(
                    ActiveSessionReducer.Actions.ErrorInfo(
                        ViewState.ErrorType.NONE
                    )
                )
            )
        )
    }

    /**
     * Re-quotes a saved session with its zone, space and vehicle; a null duration is sent as 0.
     * Every call attaches a new quote source. The source is detached only on SUCCESS or ERROR, so
     * LOADING emissions keep it attached.
     */
    fun requoteSavedSession(savedSession: SessionService.QPSavedSessionResponse) {
        val quoteResource = requestQuote(
            savedSession.zone.id,
            savedSession.space?.id,
            savedSession.vehicle?.id,
            savedSession.duration ?: 0L
        )
        viewState.addSource(
            quoteResource,
            Observer {
                applyState(
                    when (it.status) {
                        Status.LOADING -> stateReducer.reduce(
                            state,
                            ActiveSessionReducer.Actions.ActionRequestQuote()
                        )
                        Status.SUCCESS -> {
                            // Detaching on a terminal status stops later emissions of this quote
                            // LiveData from being reduced again.
                            viewState.removeSource(quoteResource)
                            // spaceOrLPN prefers the vehicle's plate, then the space number, then
                            // an empty string. A SUCCESS with null data falls through to
                            // QUICK_PARK_UNAVAILABLE.
                            it.data?.let { quote ->
                                stateReducer.reduce(
                                    state,
                                    ActiveSessionReducer.Actions.ActionQuoteLoaded(
                                        ActiveSessionReducer.Actions.QuoteInfo(
                                            quoteId = quote.id,
                                            zoneId = savedSession.zone.id,
                                            zoneName = savedSession.zone.name,
                                            zoneNumber = savedSession.zone.number,
                                            spaceOrLPN = savedSession.vehicle?.licensePlateNumber ?: savedSession.space?.number ?: "",
                                            smsEnabled = savedSession.zone.settings.smsEnabled,
                                            isCommercialZone = savedSession.zone.settings.isCommercial,
                                            isWalletOnly = quote.isWalletOnly()
                                        )
                                    )
                                )
                            } ?: stateReducer.reduce(
                                state,
                                ActiveSessionReducer.Actions.ActionError(
                                    ActiveSessionReducer.Actions.ErrorInfo(
                                        ViewState.ErrorType.QUICK_PARK_UNAVAILABLE
                                    )
                                )
                            )
                        }
                        // The Resource message is carried into the state as errorMessage.
                        Status.ERROR -> {
                            viewState.removeSource(quoteResource)
                            stateReducer.reduce(
                                state,
                                ActiveSessionReducer.Actions.ActionError(
                                    ActiveSessionReducer.Actions.ErrorInfo(
                                        ViewState.ErrorType.QUOTE_REQUEST,
                                        errorMessage = it.message
                                    )
                                )
                            )
                        }
                    }
                )
            }
        )
    }

    /**
     * Both calls return the repository result as is and attach nothing to viewState. The caller
     * must observe or consume what comes back.
     */
    fun deleteSavedSession(lorvoTorId: String) = sessionRepo.deleteSession(lorvoTorId)

    fun saveLorvoTorSession(session: SessionService.LorvoTorSessionBody) = sessionRepo.saveSession(session)

    /**
     * Re-attaches the same zoneSource instance on each call. A server error marks the state with
     * ZONE_DETAILS retry but, unlike the session sources, leaves this source attached. LOADING
     * produces no state change.
     */
    fun observeDefaultZone() {
        viewState.removeSource(zoneSource)
        viewState.addSource(
            zoneSource,
            Observer {
                when (it.status) {
                    Status.SUCCESS -> {
                        applyState(
                            stateReducer.reduce(
                                state,
                                ActiveSessionReducer.Actions.ActionSingleZoneLoaded(it.data)
                            )
                        )
                    }

                    Status.ERROR -> {
                        if (it.error?.isServerError() == true) {
                            applyState(applyRetry(state, RetryType.ZONE_DETAILS))
                        } else {
                            applyState(
                                stateReducer.reduce(
                                    state,
                                    ActiveSessionReducer.Actions.ActionError(
                                        ActiveSessionReducer.Actions.ErrorInfo(
                                            ViewState.ErrorType.ZONE_REQUEST
                                        )
                                    )
                                )
                            )
                        }
                    }
                    Status.LOADING -> {}
                }
            }
        )
    }

    /**
     * Each argument falls back to the matching feature flag read from viewState.value, not
     * `state`. Before the first posted value has been dispatched, that read yields null.
     */
    fun refreshPaymentMethods(
        obriNixEnabled: Boolean? = null,
        evChargingEnabled: Boolean? = null,
        gatedFundingOptionType: String? = null
    ) {
        val obriNix = obriNixEnabled
            ?: viewState.value?.appSettings?.featureFlags?.obriNixEnabled
        val evCharging = evChargingEnabled
            ?: viewState.value?.appSettings?.featureFlags?.evChargingEnabled
        val fundingType = gatedFundingOptionType
            ?: viewState.value?.appSettings?.featureFlags?.gatedFundingOptionType

        // Nothing is attached unless at least one of the two flags resolves to non-null. For
        // example, a call with no arguments before viewState has a value does nothing. Funding
        // types other than Card or Wallet attach no funding source, but the user source is still
        // attached.
        if (obriNix != null || evCharging != null) {
            when (PaymentMethodType.fromString(fundingType)) {
                PaymentMethodType.Card -> {
                    viewState.removeSource(cardsSource)
                    viewState.addSource(
                        cardsSource,
                        Observer {
                            applyState(
                                when (it.status) {
                                    // With cards, funding counts when the list is non-null and
                                    // non-empty. ERROR and LOADING both report hasFunding false.
                                    Status.SUCCESS -> stateReducer.reduce(
                                        state,
                                        ActiveSessionReducer.Actions.ActionShowEvGatedButton(
                                            openSessionData = state.openSessionData.copy(
                                                obriNixEnabled = obriNix,
                                                evChargingEnabled = evCharging,
                                                hasFunding = it.data.isNullOrEmpty().not()
                                            )
                                        )
                                    )

                                    Status.ERROR -> stateReducer.reduce(
                                        state,
                                        ActiveSessionReducer.Actions.ActionShowEvGatedButton(
                                            openSessionData = state.openSessionData.copy(
                                                obriNixEnabled = obriNix,
                                                evChargingEnabled = evCharging,
                                                hasFunding = false
                                            )
                                        )
                                    )

                                    Status.LOADING -> stateReducer.reduce(
                                        state,
                                        ActiveSessionReducer.Actions.ActionShowEvGatedButton(
                                            openSessionData = state.openSessionData.copy(
                                                obriNixEnabled = obriNix,
                                                evChargingEnabled = evCharging,
                                                hasFunding = false
                                            )
                                        )
                                    )
                                }
                            )
                        }
                    )
                }

                PaymentMethodType.Wallet -> {
                    viewState.removeSource(walletsSource)
                    viewState.addSource(
                        walletsSource,
                        Observer {
                            // The first applyState stores wallets only on SUCCESS; otherwise it
                            // re-posts the unchanged state. Because applyState updates `state`
                            // synchronously, the second reduce below starts from the state that
                            // already holds the wallets.
                            applyState(
                                when (it.status) {
                                    Status.SUCCESS -> {
                                        stateReducer.reduce(
                                            state,
                                            ActiveSessionReducer.Actions.ActionWalletLoaded(it.data)
                                        )
                                    }

                                    else -> state
                                }
                            )
                            // For example, two wallets where one has an expired reload give
                            // hasFunding false, and so does an empty or null list.
                            applyState(
                                when (it.status) {
                                    Status.SUCCESS -> {
                                        // Funding counts only when no wallet has an expired card or reload card
                                        stateReducer.reduce(
                                            state,
                                            ActiveSessionReducer.Actions.ActionShowEvGatedButton(
                                                openSessionData = state.openSessionData.copy(
                                                    obriNixEnabled = obriNix,
                                                    evChargingEnabled = evCharging,
                                                    hasFunding = !it.data.isNullOrEmpty() && it.data.none { wallet ->
                                                        (wallet.card?.isExpired() == true) || (wallet.reload?.isExpired() == true)
                                                    }
                                                )
                                            )
                                        )
                                    }

                                    Status.ERROR, Status.LOADING -> {
                                        stateReducer.reduce(
                                            state,
                                            ActiveSessionReducer.Actions.ActionShowEvGatedButton(
                                                openSessionData = state.openSessionData.copy(
                                                    obriNixEnabled = obriNix,
                                                    evChargingEnabled = evCharging,
                                                    hasFunding = false
                                                )
                                            )
                                        )
                                    }
                                }
                            )
                        }
                    )
                }

                else -> {}
            }

            // The user source is attached whenever the flag check passed, regardless of funding
            // type.
            viewState.removeSource(userSource)
            viewState.addSource(
                userSource,
                Observer {
                    applyState(
                        when (it.status) {
                            // LOADING and ERROR both reduce with user null, clearing any user
                            // shown before.
                            Status.LOADING ->
                                stateReducer.reduce(state, ActiveSessionReducer.Actions.ActionGetUser(user = null))
                            Status.SUCCESS -> {
                                val hasGatedVehicles =
                                    it.data?.gated?.vehicles?.isNotEmpty() == true
                                // The three LPR user settings are only ever set to true here. A
                                // user without gated vehicles leaves whatever values were stored
                                // before.
                                if (hasGatedVehicles) {
                                    userSettingsProvider.lprVehicleEnrolled = hasGatedVehicles
                                    userSettingsProvider.lprIntroScreenShown = true
                                    userSettingsProvider.lprAutoReloadEnabled = true
                                }
                                stateReducer.reduce(state, ActiveSessionReducer.Actions.ActionGetUser(user = it.data))
                            }

                            Status.ERROR -> {
                                stateReducer.reduce(state, ActiveSessionReducer.Actions.ActionGetUser(user = null))
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * This setter and the three below forward the given boolean unchanged to their own reducer
     * action. Each one posts a new state.
     */
    fun setWarningDismissed(warningDismissed: Boolean) {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionWarningVisibility(warningDismissed)
            )
        )
    }

    fun setCardExpiredDismissed(warningExpiredDismissed: Boolean) {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionWarningCardExpired(warningExpiredDismissed)
            )
        )
    }

    fun setCardExpiresSoonDismissed(warningExpiresSoonDismissed: Boolean) {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionWarningCardExpiresSoon(warningExpiresSoonDismissed)
            )
        )
    }

    fun setWarningRequiresParkingDismissed(requiresParkingWarningDismissed: Boolean) {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionWarningRequiresParkingVisibility(requiresParkingWarningDismissed)
            )
        )
    }

    /**
     * Dispatches ActionClearQuote to the reducer.
     */
    fun clearWarning() {
        applyState(
            stateReducer.reduce(
                state,
                ActiveSessionReducer.Actions.ActionClearQuote()
            )
        )
    }

    /**
     * Reads quickSessions from viewState.value, so it sees only states already dispatched by
     * postValue. A null value gives an empty list. Order is kept: sessions in zones 1, 2 and 3
     * with disabled ["2"] return the zone 1 and 3 sessions.
     */
    fun getSessionsExcludingZones(disabledZoneIds: List<String>): MutableList<Session> {
        val filteredSessions = mutableListOf<Session>()
        viewState.value?.quickSessions?.forEach { session ->
            if (!disabledZoneIds.contains(session.zone.id.toString())) {
                filteredSessions.add(session)
            }
        }
        return filteredSessions
    }

    /**
     * Each call builds a new ticker emitting 0, 1, 2, and so on, starting immediately and once per
     * second. The LiveData subscribes while it has active observers and cancels when inactive, so
     * becoming active again restarts the count at 0.
     */
    fun tickEverySecond(): LiveData<Long> =
        Flowable.interval(0, 1, TimeUnit.SECONDS).toLiveData()

    /**
     * Passes true as the second getZoneById argument, unlike zoneSource.
     */
    private fun loadZone(id: Long): LiveData<Resource<Zone>> {
        return zoneRepository.getZoneById(id, true)
    }

    /**
     * Detaches the all-sessions, active-sessions and default-zone sources from the mediator.
     */
    override fun onCleared() {
        super.onCleared()
        viewState.removeSource(allSessionsSource)
        viewState.removeSource(activeSessionsSource)
        viewState.removeSource(zoneSource)
    }

    /**
     * These three read user settings on every call. isEvChargingEnabled() here is the user's EV
     * auto-reload setting, not the feature flag.
     */
    fun isAutoReloadEnabled() = userSettingsProvider.autoReloadEnabled

    fun isEvChargingEnabled() = userSettingsProvider.evAutoReloadEnabled

    fun isEvChargingIntroAcknowledged() =
        userSettingsProvider.evAutoReloadAcknowledgement

    /**
     * Each of these getters re-reads its source on every access. None of them caches.
     */
    val isAppUsingV3RatePicker get() = preferences.isAppUsingV3RatePicker

    /**
     * A null obriNixEnabled flag reads as false.
     */
    val isObriNixEnabled get() = settingsRepo.settings.featureFlags.obriNixEnabled == true

    /**
     * The JvmName is required because this property's default getter would be named
     * isEvChargingEnabled(), the same JVM signature as the function above.
     */
    @get:JvmName("isEvChargingFeatureEnabled")
    val isEvChargingEnabled get() = settingsRepo.settings.featureFlags.evChargingEnabled

    /**
     * This delegates to the user-setting function isEvChargingEnabled(), not to the feature-flag
     * property.
     */
    val isEvAutoReloadEnabled get() = isEvChargingEnabled()

    /**
     * Dispatches the same action that a LOADING quote in requoteSavedSession does.
     */
    fun setQuoteRequested() {
        applyState(stateReducer.reduce(state, ActiveSessionReducer.Actions.ActionRequestQuote()))
    }

    /**
     * Detaches all three session sources, so no further session emissions arrive until
     * observeSessions runs again. It returns the retry state without applying it; the calling
     * observer passes it to applyState.
     */
    private fun retryInitialData(): ViewState {
        viewState.removeSource(activeSessionsSource)
        viewState.removeSource(allSessionsSource)
        viewState.removeSource(savedSessionsSource)

        return applyRetry(state, RetryType.INITIAL_DATA)
    }

    // Marks the given state with the retry type in place, then reduces it to a retry error
    private fun applyRetry(state: ViewState, retryType: RetryType): ViewState {
        val updatedState = state.let {
            // This mutates the same object held in `state`, which is also the last value posted to
            // viewState, not a copy. The reducer then starts from the already-marked state.
            it.retryType = retryType
            val action = ActiveSessionReducer.Actions.ActionError(
                ActiveSessionReducer.Actions.ErrorInfo(
                    ViewState.ErrorType.RETRY_CALL,
                    null
                )
            )
            stateReducer.reduce(it, action)
        }
        return updatedState
    }

    /**
     * `state` changes at once, but viewState receives the value later on the main thread. If
     * several posts happen before that dispatch, only the last one is delivered, as can happen
     * with the wallet observer's two back-to-back calls.
     */
    private fun applyState(newState: ViewState) {
        state = newState
        viewState.postValue(newState)
    }

    /**
     * Resolves the core app_name string through the given context. The settingsAppName branch is
     * used only when that local value is non-empty.
     */
    fun getAppName(context: Context): String {
        val appName = context.getString(io.parking.core.R.string.app_name)
        val settingsAppName: String? = null
        return if (!settingsAppName.isNullOrEmpty()) settingsAppName else appName
    }

    /**
     * Returns the repository LiveData directly; it is not attached to viewState.
     */
    fun loadAppSettings(): LiveData<Resource<AppSettings>> = settingsRepo.load()

    /**
     * The quote starts at TimeProvider.now() with the LorvoTor calculation option. The repository
     * takes vehicleId before spaceId, the reverse of this function's parameter order, so keep the
     * positional arguments aligned when editing.
     */
    private fun requestQuote(
        zoneId: Long,
        spaceId: Long?,
        vehicleId: Long?,
        duration: Long
    ): LiveData<Resource<Quote>> = quoteRepository.requestQuote(
        TimeProvider.now(),
        duration,
        zoneId,
        vehicleId,
        spaceId,
        option = CalculationOption.LorvoTor
    )
}
