/*
 * Keeps one screen state for a parking session and rebuilds it from many repository streams.
 * Public request methods write Event-wrapped values into private MutableLiveData triggers, and
 * switchMap turns each trigger into a repository call. The MediatorLiveData `state` listens to
 * every resulting stream and passes each emission, together with the current `viewState`, to
 * SessionDetailReducer. The reducer's result goes back through updateState. Settings, cards and
 * wallets are wired once in init, saved sessions are attached from the cards callback, and each
 * fetchQuote call adds a temporary quote source that it removes once the quote finishes.
 */
package app.lorvotor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import app.util.Event
import io.parking.core.config.ConfigRepository
import io.parking.core.config.AppResourceReader
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.CalculationOption
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.session.SessionService
import io.parking.core.data.session.SessionService.QPSavedSessionResponse
import io.parking.core.data.session.SessionService.StopResponse
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.utils.TimeProvider
import payment.PaymentMethodType
import app.lorvotor.SessionDetailReducer.Actions
import java.net.HttpURLConnection

@Suppress("TooManyFunctions")
class LorvoTorViewModel(
    private val repository: SessionRepository,
    private val userRepository: UserRepository,
    private val quoteRepository: QuoteRepository,
    private val walletRepository: WalletRepository,
    private val cardRepository: CardRepository,
    private val settingsRepo: ConfigRepository,
    private val operatorLoginPreferenceUtil: AppResourceReader,
) : ViewModel() {

    /**
     * Snapshot of everything the screen shows. Each reducer call receives the current instance and
     * returns the next one, so every field not changed by an action carries over.
     */
    data class ViewState(
        val session: Event<Resource<Session>>? = null,
        val openSession: Event<Resource<OpenSessionDetails>>? = null,
        val user: Event<Resource<User>>? = null,
        val receiptRequest: Event<Resource<Any>>? = null,
        val extensionRequest: Event<Resource<Wallet>>? = null,
        val stopParkingRequest: Event<Resource<StopResponse>>? = null,
        val addValidationRequest: Event<Resource<Session>>? = null,
        val updateEmailRequest: Event<Resource<UserService.UserUpdates>>? = null,
        val savedLorvoTorSessionsRequest:
            Event<Resource<List<QPSavedSessionResponse>>>? = null,
        val cards: Event<Resource<List<Card>>>? = null,
        val wallets: Event<Resource<List<Wallet>>>? = null,
        val resourcesEnabled: Boolean? = null,
        val isSingleZone: Boolean = false,
        val inAppLinksEnabled: Boolean = false,
        val locationPhrase: String? = null,
        val quoteId: Long? = null,
        val zoneId: Long? = null,
        val zoneName: String? = null,

        val zoneNumber: String? = null,
        val spaceOrLPN: String? = null,
        val smsEnabled: Boolean? = false,
        val isCommercialZone: Boolean? = false,
        val isWalletOnly: Boolean? = false,
        val errorType: ErrorType = ErrorType.NONE,
        val serverErrorMessage: String? = null,
        val gatedPaymentType: PaymentMethodType = PaymentMethodType.Card
    ) {
        /**
         * QUOTE_REQUEST is set when the quote call fails and carries the server message.
         * QUICK_PARK_UNAVAILABLE is set when the quote call succeeds but has no data.
         * clearErrorType sets NONE.
         */
        enum class ErrorType {
            QUOTE_REQUEST,
            QUICK_PARK_UNAVAILABLE,
            NONE
        }
    }

    /**
     * Pairs the id of the currently loaded session with the code the user entered; built only by
     * submitValidationCode.
     */
    data class ValidationRequest(val sessionId: Long, val validationCode: String)

    // Single source of truth
    private val state = MediatorLiveData<ViewState>()
    /**
     * Reads inside this class see a new value at once, but observers get it later through
     * postValue. If several values are posted before the main thread runs, observers receive only
     * the last one.
     */
    internal var viewState = ViewState()
        set(value) {
            field = value
            state.postValue(value)
        }

    /**
     * Pure state transitions: every stream callback below hands its resource to this reducer as an
     * Action.
     */
    internal val reducer = SessionDetailReducer()
    /**
     * Its value is passed to repository.get, so it holds a session id. It is written by both
     * requestZoneSession and requestOpenSession.
     */
    private val zoneIdRequest = MutableLiveData<Event<Long?>>()
    private val openSessionIdRequest = MutableLiveData<Event<String?>>()
    private val userRefreshRequest = MutableLiveData<Event<Unit>>()
    private val receiptRequest = MutableLiveData<Event<Long>>()
    private val stopParkingRequest = MutableLiveData<Event<Long>>()
    private val addValidationRequest = MutableLiveData<Event<ValidationRequest>>()
    private val updateEmailRequest = MutableLiveData<Event<String>>()

    /**
     * Created at construction but attached to `state` only from the cards callback, and only when
     * the feature flag allows it.
     */
    private var savedSessions: LiveData<Resource<List<QPSavedSessionResponse>>> =
        repository.getSavedSessions()
    private var cards: LiveData<Resource<List<Card>>>
    private var wallets: LiveData<Resource<List<Wallet>>>

    /**
     * Set to true while a quote is LOADING and to false on every other quote status. It starts as
     * false.
     */
    private val loadingState = MutableLiveData<Boolean>()

    init {
        cards = cardRepository.getAll()
        wallets = walletRepository.getWallets(true)
        loadingState.postValue(false)
        val settings = settingsRepo.load(true)
        // LOADING emissions are skipped. Other emissions update state only when they carry
        // settings data.
        state.addSource(settings) { resource ->
            if (resource.status == Status.LOADING) {
                return@addSource
            }
            resource.data?.let { settings ->
                updateState(reducer.reduce(viewState, Actions.ActionAppSettingsLoaded(settings)))
            }
        }

        // A trigger whose content is null maps to a null source, so switchMap emits nothing for
        // it.
        val sessionLiveData = zoneIdRequest.switchMap { zoneIdEvent ->
            zoneIdEvent.content?.let { sessionId ->
                repository.get(sessionId)
            }
        }
        state.addSource(sessionLiveData) { sessionResource ->
            updateState(reducer.reduce(viewState, Actions.ActionLoadSession(sessionResource)))
        }

        val openSessionLiveData =
            openSessionIdRequest.switchMap { sessionIdEvent ->
                sessionIdEvent.content?.let { sessionId ->
                    repository.getOpenSessionDetails(sessionId)
                }
            }
        state.addSource(openSessionLiveData) { sessionResource ->
            updateState(reducer.reduce(viewState, Actions.ActionLoadOpenSession(sessionResource)))
        }

        val receiptLiveData = receiptRequest.switchMap { sessionIdEvent ->
            sessionIdEvent.content?.let { sessionId ->
                repository.sendReceipts(sessionId)
            }
        }
        state.addSource(receiptLiveData) { loadingResource ->
            updateState(reducer.reduce(viewState, Actions.ActionReceiptRequest(loadingResource)))
        }

        // A null, zero or negative id never reaches the repository. It gets a fresh LiveData that
        // posts an ERROR with HTTP 500 instead. For example, requestStopParking with session id 0
        // ends here and the reducer sees a failure.
        val stopParkingLiveData = stopParkingRequest.switchMap { sessionIdEvent ->
            val sessionId = sessionIdEvent.content
            if (sessionId != null && sessionId > 0) {
                repository.stopParking(sessionId)
            } else {
                MutableLiveData<Resource<StopResponse>>().apply {
                    postValue(
                        Resource(
                            status = Status.ERROR,
                            error = Resource.Error(
                                HttpURLConnection.HTTP_INTERNAL_ERROR
                            )
                        )
                    )
                }
            }
        }
        state.addSource(stopParkingLiveData) { responseResource ->
            updateState(
                reducer.reduce(
                    viewState,
                    Actions.ActionStopParkingRequest(responseResource)
                )
            )
        }

        // Uses the quote repository rather than the session repository, because the validation
        // code is applied to the active session's pricing call.
        val addValidationLiveData = addValidationRequest.switchMap { validationEvent ->
            validationEvent.content?.let { request ->
                quoteRepository.addValidationCodeToActiveSession(
                    request.sessionId,
                    request.validationCode
                )
            }
        }
        state.addSource(addValidationLiveData) { responseResource ->
            updateState(
                reducer.reduce(
                    viewState,
                    Actions.ActionAddValidationRequest(responseResource)
                )
            )
        }

        // The event content is ignored, so each new Event(Unit) starts a fresh
        // userRepository.load().
        val userLiveData = userRefreshRequest.switchMap {
            userRepository.load()
        }
        state.addSource(userLiveData) { userResource ->
            updateState(reducer.reduce(viewState, Actions.ActionLoadUserRequest(userResource)))
        }

        val updateEmailLiveData = updateEmailRequest.switchMap { emailEvent ->
            emailEvent.content?.let { email ->
                userRepository.update(UserService.UserUpdates(email = email))
            }
        }
        state.addSource(updateEmailLiveData) { emailUpdateResource ->
            updateState(
                reducer.reduce(
                    viewState,
                    Actions.ActionUpdateEmailRequest(emailUpdateResource)
                )
            )
            // Called after every emission of the update stream, whatever its status, so the user
            // record is reloaded after each change.
            requestUserRefresh()
        }

        // Runs on every cards emission. Saved sessions are attached here, which means they load
        // only after cards have produced a value.
        state.addSource(cards) { cardsResource ->
            updateState(reducer.reduce(viewState, Actions.ActionCardsRequest(cardsResource)))
            // Saved sessions are wanted only when the flag is on and no open-session id (null or
            // empty) has been requested.
            val shouldRequest =
                settingsRepo.settings.featureFlags.lorvoTorEnabled &&
                    openSessionIdRequest.value?.content.isNullOrEmpty()
            if (shouldRequest) {
                // addSource throws if the same LiveData is added again with a different observer,
                // and this lambda is new on each call. Removing the source first allows
                // re-registering on every cards emission, and re-adding re-delivers the current
                // saved-sessions value while `state` is active.
                state.removeSource(savedSessions)
                state.addSource(savedSessions) { savedSessionsResource ->
                    updateState(
                        reducer.reduce(
                            viewState,
                            Actions.ActionSavedLorvoTorSessionsRequest(savedSessionsResource)
                        )
                    )
                }
            }
        }

        state.addSource(wallets) { walletsResource ->
            updateState(reducer.reduce(viewState, Actions.ActionWalletsRequest(walletsResource)))
        }
    }

    /**
     * Prices a LorvoTor session starting now for the given length. A space or vehicle id is
     * forwarded only when the old session had one.
     */
    private fun requestQuote(
        zoneId: Long,
        spaceId: Long? = null,
        vehicleId: Long? = null,
        durationMinutes: Long
    ): LiveData<Resource<Quote>> =
        quoteRepository.requestQuote(
            TimeProvider.now(),
            durationMinutes,
            zoneId,
            vehicleId,
            spaceId,
            option = CalculationOption.LorvoTor
        )

    fun requestReceipts(sessionId: Long) {
        receiptRequest.value = Event(sessionId)
    }

    /**
     * The AppInfo flag is true exactly when the resource reader returns a non-null single zone.
     */
    fun refreshLoginPreference(context: Context) {
        updateState(
            reducer.reduce(
                viewState,
                Actions.ActionDefault(SessionDetailReducer.AppInfo(operatorLoginPreferenceUtil.getSingleZone() != null))
            )
        )
    }

    /**
     * Does nothing until a session with an id has been loaded into viewState.
     */
    fun requestStopParking() {
        viewState.session?.peekContent()?.data?.id?.let { sessionId ->
            stopParkingRequest.value = Event(sessionId)
        }
    }

    fun requestEmailUpdate(email: String) {
        updateEmailRequest.value = Event(email)
    }

    /**
     * Unlike the other request methods, this one uses postValue, so it may be called off the main
     * thread. Assigning `value` requires the main thread. The call is dropped when no session id
     * is loaded.
     */
    fun submitValidationCode(validationCode: String) {
        val sessionId = viewState.session?.peekContent()?.data?.id
        if (sessionId != null) {
            addValidationRequest.postValue(
                Event(
                    ValidationRequest(
                        sessionId,
                        validationCode
                    )
                )
            )
        }
    }

    fun clearSession() {
        updateState(reducer.reduce(viewState, Actions.ActionClearQuote()))
    }

    fun deleteSavedSession(lorvoTorId: String): LiveData<Resource<SessionService.DeleteSavedQPResponse>> {
        return repository.deleteSession(lorvoTorId)
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    /**
     * A non-empty term from state wins. A null or empty one falls back to the operator's term for
     * the context.
     */
    fun getLocationPhrase(context: Context): String {
        val operatorPreferredTerm = operatorLoginPreferenceUtil.getLocationType(context)
        val clientTerm = viewState.locationPhrase
        return if (clientTerm.isNullOrEmpty()) {
            operatorPreferredTerm
        } else {
            clientTerm
        }
    }

    /**
     * Sets both triggers, so the open-session details and the session with id `zoneId` reload
     * together. A null `openSessionId` also enables saved sessions on the next cards emission.
     */
    fun requestOpenSession(
        zoneId: Long?,
        openSessionId: String?
    ) {
        openSessionIdRequest.value = Event(openSessionId)
        zoneIdRequest.value = Event(zoneId)
    }

    fun getQuoteRepository(): QuoteRepository = quoteRepository

    fun getSessionRepository(): SessionRepository {
        return repository
    }

    /**
     * Reloads through the same stream as requestOpenSession but leaves the open-session trigger
     * untouched.
     */
    fun requestZoneSession(sessionId: Long?) {
        zoneIdRequest.value = Event(sessionId)
    }

    fun getSettingsRepository(): ConfigRepository {
        return settingsRepo
    }

    fun getState(): MediatorLiveData<ViewState> {
        return state
    }

    fun requestUserRefresh() {
        userRefreshRequest.value = Event(Unit)
    }

    fun getUserRepository(): UserRepository {
        return userRepository
    }

    /**
     * Builds a new quote that repeats an old session's length. For example, a start at 10:00:00
     * and an end at 11:30:00 give 5400 s, and 5400 / 60 gives 90 minutes; integer division drops
     * leftover seconds. The quote stream is then tracked until it finishes.
     */
    @Suppress("LongMethod")
    fun fetchQuote(oldSession: Session) {
        // end minus start in epoch seconds, converted to minutes
        val durationInMinutes: Long = (
            (
                (
                    oldSession.initialPurchasedEndTime
                        ?.let {
                            // The purchased end time is used only when the flag is on and it lies
                            // after the start. Otherwise the session's endTime is used, and a
                            // missing endTime counts as 0 epoch seconds.
                            if (settingsRepo.settings.featureFlags.lorvoTorUsePurchasedEndTime &&
                                it.isAfter(oldSession.startTime)
                            ) {
                                it
                            } else {
                                null
                            }
                        } ?: oldSession.endTime
                    )?.toEpochSecond() ?: 0L
                ) - oldSession.startTime.toEpochSecond()
            ).div(60)
        val quoteLiveData =
            requestQuote(
                zoneId = oldSession.zone.id,
                spaceId = oldSession.space?.id,
                vehicleId = oldSession.vehicle?.id,
                durationMinutes = durationInMinutes
            )
        // Each call adds a separate source. It stays attached through LOADING and is removed on
        // SUCCESS or ERROR, so finished quotes stop updating state.
        state.addSource(quoteLiveData) { quoteResource ->
            val newState = when (quoteResource.status) {
                Status.SUCCESS -> {
                    loadingState.postValue(false)
                    state.removeSource(quoteLiveData)
                    // The plate number is preferred for spaceOrLPN, then the space number, then an
                    // empty string. A success with null data is reported as QUICK_PARK_UNAVAILABLE
                    // instead.
                    quoteResource.data?.let { quote ->
                        val quoteInfo = Actions.QuoteInfo(
                            quote.id,
                            oldSession.zone.id,
                            oldSession.zone.name,
                            oldSession.zone.number,
                            oldSession.vehicle?.licensePlateNumber ?: oldSession.space?.number ?: "",
                            oldSession.zone.settings.smsEnabled,
                            oldSession.zone.settings.isCommercial,
                            quote.isWalletOnly()
                        )
                        reducer.reduce(viewState, Actions.ActionQuoteLoaded(quoteInfo))
                    } ?: reducer.reduce(
                        viewState,
                        Actions.ActionError(Actions.ErrorInfo(ViewState.ErrorType.QUICK_PARK_UNAVAILABLE))
                    )
                }
                // The spinner flag and the reducer are both told the request is in flight.
                Status.LOADING -> {
                    loadingState.postValue(true)
                    reducer.reduce(viewState, Actions.ActionRequestQuote())
                }
                // The resource message is passed along and becomes serverErrorMessage in the
                // state.
                Status.ERROR -> {
                    loadingState.postValue(false)
                    state.removeSource(quoteLiveData)
                    reducer.reduce(
                        viewState,
                        Actions.ActionError(Actions.ErrorInfo(ViewState.ErrorType.QUOTE_REQUEST, quoteResource.message))
                    )
                }
            }
            updateState(newState)
        }
    }

    /**
     * Resets the error through the same ActionError path using NONE, so the reducer handles all
     * error changes in one place.
     */
    fun clearErrorType() {
        updateState(reducer.reduce(viewState, Actions.ActionError(Actions.ErrorInfo(ViewState.ErrorType.NONE))))
    }

    fun saveSession(session: SessionService.LorvoTorSessionBody): LiveData<Resource<QPSavedSessionResponse>> {
        return repository.saveSession(session)
    }

    /**
     * Single path from reducer output to the stored and posted state.
     */
    internal fun updateState(newState: ViewState) {
        viewState = newState
    }
}
