/*
 * Runs the start-parking flow as one state machine. Each request method puts a new Event on a
 * private MutableLiveData. The observers attached in init link those triggers to the single
 * MediatorLiveData stateLiveData, most of them through switchMap onto a repository call. Every
 * emitted resource status becomes a ZoneReducer action, and the reduced state goes through
 * updateState, which keeps currentState and stateLiveData.value the same object. Server errors on
 * some fetches become a retry prompt through retryFetch. App settings are fetched in the
 * background at start and must arrive before the nearby-zone pipeline is attached.
 */
package session.create

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.util.Event
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.rate.Rate
import io.parking.core.data.rate.RateRepository
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.space.Space
import io.parking.core.data.space.SpaceRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleRepository
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.utils.CoroutineContextProvider
import kotlinx.coroutines.launch
import session.create.ZoneReducer.Actions
import session.create.ZoneReducer.Actions.ErrorActionWrapper

/**
 * operatorLoginPreferenceUtil is used for three things here: whether the retry popup is enabled,
 * the saved single zone, and the location type text. coroutineContextProvider supplies the io and
 * main contexts used by loadAppSettings.
 */
class CreateSessionViewModel(
    private val zoneRepository: ZoneRepository,
    private val vehicleRepository: VehicleRepository,
    private val spaceRepository: SpaceRepository,
    private val rateRepository: RateRepository,
    private val quoteRepository: QuoteRepository,
    private val operatorLoginPreferenceUtil: AppResourceReader,
    private val sessionRepository: SessionRepository,
    private val userSettingsProvider: UserSettingsProvider,
    private val userRepository: UserRepository,
    private val cardRepository: CardRepository,
    private val appSettingsRepository: ConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * The only state output. As a MediatorLiveData it observes its sources only while it has an
     * active observer itself. Until the screen observes viewStateLiveData, triggers are held as
     * their latest value and handled on activation.
     */
    private val stateLiveData = MediatorLiveData<ViewState>()
    /**
     * Every state change goes through reducer.reduce with currentState, except two: the empty
     * state set in init and the settings copy in loadAppSettings.
     */
    private val reducer = ZoneReducer()
    /**
     * Holds the same object as stateLiveData.value after each updateState. The switchMap lambdas
     * read it synchronously to build request arguments, so a selection must be reduced before the
     * request that depends on it is posted.
     */
    private var currentState = ViewState()

    /**
     * Each trigger below is written by one request method and read by exactly one observer.
     * Triggers whose content is never read carry Unit, and a new Event is created on every call.
     */
    private val restartTrigger = MutableLiveData<Event<Any?>>()
    private val exitTrigger = MutableLiveData<Event<Any?>>()
    private val homeTrigger = MutableLiveData<Event<Any?>>()
    private val spaceAvailabilityRequest = MutableLiveData<Event<Space?>>()
    private val zoneAvailabilityRequest = MutableLiveData<Event<Zone?>>()
    private val quoteRequest = MutableLiveData<Event<Long?>>()
    private val legacyRateRequest = MutableLiveData<Event<Any?>>()
    private val rateRequest = MutableLiveData<Event<Any?>>()
    private val zoneSpacesRequest = MutableLiveData<Event<Long?>>()
    /**
     * fetchVehicles puts the zone in this event, but observeVehicles ignores the content and loads
     * all vehicles on every emission.
     */
    private val vehiclesRequest = MutableLiveData<Event<Any?>>()
    private val vehicleRequest = MutableLiveData<Event<Long?>>()
    private val locationUpdate = MutableLiveData<Event<Location?>>()
    private val nextPageRequest = MutableLiveData<Event<Any?>>()
    private val nearbyZonesRequest = MutableLiveData<Event<Any?>>()
    private val zoneIdRequest = MutableLiveData<Event<Long?>>()
    private val spaceNumberRequest = MutableLiveData<Event<String?>>()
    private val zoneNumberRequest = MutableLiveData<Event<String?>>()
    private val multiZoneOptionRequest = MutableLiveData<Event<Any?>>()
    private val selectedSpace = MutableLiveData<Event<Space?>>()
    private val selectedVehicle = MutableLiveData<Event<Vehicle?>>()
    private val quoteExpiredTrigger = MutableLiveData<Event<Any?>>()
    private val selectedZone = MutableLiveData<Event<Zone?>>()
    /**
     * The pair's first value is the zone id used for the lookup; observeZoneIds never reads the
     * second value.
     */
    private val zoneIdsSelection = MutableLiveData<Event<kotlin.Pair<Long, String>>>()
    private val enterRateTrigger = MutableLiveData<Event<Any?>>()
    private val zoneSelection = MutableLiveData<Event<Zone?>>()
    private val spaceConfirmTrigger = MutableLiveData<Event<Any?>>()


    /**
     * The empty state is set first, so that stateLiveData.value is never null when observers read
     * numRetries or isEvChargerZones from it. loadAppSettings only launches a coroutine, so the
     * sources below are attached before the settings arrive. The nearby-zone source is attached
     * later, from that coroutine.
     */
    init {
        updateState(ViewState())
        loadAppSettings()
        observeRecentZones()
        observeZoneByNumber()
        observeSelectedZone()
        observeZoneIds()
        observeZoneSelection()
        observeZoneAvailability()
        observeSpaceConfirm()
        observeZoneById()
        observeSpaces()
        observeSpaceByNumber()
        observeSpaceAvailability()
        observeSelectedSpace()
        observeNextPage()
        observeVehicles()
        observeVehicle()
        observeSelectedVehicle()
        observeQuoteExpired()
        observeEnterRate()
        observeQuote()
        observeRestart()
        observeHome()
        observeExit()
        observeLegacyRate()
        observeRate()
        observeMultiZoneOption()
    }

    /**
     * Loads the spaces of the zone id posted by fetchSpaces. A null or already-handled event makes
     * switchMap return null, which detaches the previous request and starts none.
     */
    private fun observeSpaces() {
        stateLiveData.addSource(zoneSpacesRequest.switchMap {
            val zoneId = it?.getContentIfNotHandled()
            if (zoneId != null) {
                spaceRepository.getSpaces(zoneId)
            } else null
        }) {
            val reduced = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchSpacesLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchSpacesLoaded(it.data)
                )
                // A server error becomes a retry prompt only if the popup is enabled. Any other
                // error, including a non-server error, is reported as FETCH_SPACES_FAILED.
                Status.ERROR -> when {
                    it.error?.isServerError() == true
                            && operatorLoginPreferenceUtil.isRetryPopupEnabled() -> retryFetch(
                        stateLiveData,
                        currentState,
                        CreateSessionFragment.ContentType.SPACE_LIST
                    )
                    else -> reducer.reduce(
                        currentState,
                        Actions.ActionError(
                            ErrorActionWrapper(
                                errorType = ViewState.ErrorType.FETCH_SPACES_FAILED
                            )
                        )
                    )
                }
            }
            updateState(reduced)
        }
    }

    /**
     * Loads a single vehicle by the id posted by fetchVehicle. A server error goes to the same
     * VEHICLE retry type as the all-vehicles fetch.
     */
    private fun observeVehicle() {
        stateLiveData.addSource(vehicleRequest.switchMap {
            // The event is read without a null-safe call, unlike most other triggers, so it relies
            // on the trigger only ever holding non-null events.
            val vehicleId = it.getContentIfNotHandled()
            if (vehicleId != null) {
                vehicleRepository.get(vehicleId)
            } else null
        }) {
            val reduced = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchVehicleLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchVehicleLoaded(it.data)
                )
                Status.ERROR -> when {
                    it.error?.isServerError() == true
                            && operatorLoginPreferenceUtil.isRetryPopupEnabled() -> retryFetch(
                        stateLiveData,
                        currentState,
                        CreateSessionFragment.ContentType.VEHICLE
                    )
                    else -> reducer.reduce(
                        currentState,
                        Actions.ActionError(
                            ErrorActionWrapper(
                                errorType = ViewState.ErrorType.FETCH_VEHICLES_FAILED
                            )
                        )
                    )
                }
            }
            updateState(reduced)
        }
    }

    /**
     * Every emission of vehiclesRequest starts a new getAll, whatever the event holds and whether
     * or not it was already handled.
     */
    private fun observeVehicles() {
        stateLiveData.addSource(vehiclesRequest.switchMap {
            vehicleRepository.getAll()
        }) {
            val reduced = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchVehiclesLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchVehiclesLoaded(it.data)
                )
                Status.ERROR -> when {
                    it.error?.isServerError() == true
                            && operatorLoginPreferenceUtil.isRetryPopupEnabled() -> retryFetch(
                        stateLiveData,
                        currentState,
                        CreateSessionFragment.ContentType.VEHICLE
                    )
                    else -> reducer.reduce(
                        currentState,
                        Actions.ActionError(
                            ErrorActionWrapper(
                                errorType = ViewState.ErrorType.FETCH_VEHICLES_FAILED
                            )
                        )
                    )
                }
            }
            updateState(
                reduced
            )
        }
    }

    /**
     * Attached only when settings exist and enable nearby zones, with the radius taken from those
     * settings. It is attached from loadAppSettings and again on every loadZones call, and each
     * call adds a new switchMap source.
     */
    private fun observeNearbyZones(radius: Int) {
        currentState.appSettings?.let { appSettings ->
            if (appSettings.nearby_zones_enabled()) {
                stateLiveData.addSource(locationUpdate.switchMap {
                    // A location event that holds null means no location is available, so the flow
                    // is told nearby zones are unavailable and no request is made. A non-null
                    // event that was already handled also starts no request, but reports nothing.
                    if (it.peekContent() != null) {
                        val location = it.getContentIfNotHandled()
                        if (location != null) {
                            zoneRepository.getNearbyZones(
                                location,
                                distance = radius
                            )
                        } else null
                    } else {
                        updateState(
                            reducer.reduce(
                                currentState,
                                Actions.ActionNearbyZonesUnavailable(null)
                            )
                        )
                        return@switchMap null
                    }
                }) {
                    val nextState = when (it.status) {
                        Status.LOADING -> reducer.reduce(
                            currentState, Actions.ActionNearbyZonesLoading(it.data)
                        )
                        // Zones that fail isValidZoneType are dropped before the reducer sees the
                        // list. For example, four returned zones with one invalid type reach the
                        // state as three.
                        Status.SUCCESS -> reducer.reduce(
                            currentState,
                            Actions.ActionNearbyZonesLoaded(it.data?.filter { zone -> zone.isValidZoneType() })
                        )
                        Status.ERROR -> reducer.reduce(
                            currentState, Actions.ActionError(
                                ErrorActionWrapper(ViewState.ErrorType.NEARBY_ZONES_UNAVAILABLE)
                            )
                        )
                    }
                    updateState(nextState)
                }
            }
        }
    }

    /**
     * Requests the next page for the zone currently in stateLiveData. This requires a selected
     * zone when the trigger fires, otherwise the double-bang throws.
     */
    private fun observeNextPage() {
        stateLiveData.addSource(nextPageRequest.switchMap {
            spaceRepository.nextPage(stateLiveData.value!!.selectedZone!!.id)
        }) {
            // status is read null-safely, so any status other than SUCCESS or LOADING, including a
            // null one, is reported as a next-page failure. SUCCESS also requires non-null data.
            val nextState = when (it?.status) {
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionNextSpacePageLoaded(it.data!!)
                )
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionNextSpacePageLoading(null)
                )
                else -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.FETCH_SPACE_NEXT_PAGE_FAILED)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * A quote needs a fetched rate and a selected zone in currentState at the moment the duration
     * arrives. Vehicle and space ids are optional and are passed as null when nothing was picked.
     */
    private fun observeQuote() {
        stateLiveData.addSource(quoteRequest.switchMap {
            val duration = it?.getContentIfNotHandled()
            if (duration != null) {
                quoteRepository.requestQuote(
                    currentState.rate!!.createdAt,
                    duration,
                    currentState.selectedZone!!.id,
                    currentState.selectedVehicle?.id,
                    currentState.selectedSpace?.id
                )
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionFetchQuoteLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionFetchQuoteLoaded(it.data)
                )
                // quote errors never show the retry popup
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.FETCH_QUOTE_FAILED, errorMessage = it.message)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * Two chained switchMaps: the first loads all sessions, and each session result feeds
     * getRecentZones. A new session emission therefore replaces the recent-zone request. Only the
     * status of the recent-zone result is reduced.
     */
    private fun observeRecentZones() {
        stateLiveData.addSource(nearbyZonesRequest.switchMap {
            sessionRepository.getAll()
        }.switchMap { allSessions ->
            sessionRepository.getRecentZones(allSessions)
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionRecentZonesLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionRecentZonesLoaded(it.data)
                )
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.RECENT_ZONES_UNAVAILABLE)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * Fed by zoneSelected when no zone is given but a single zone is saved. A failure is reported
     * as SINGLE_ZONE_NOT_FOUND, unlike the other zone lookups here.
     */
    private fun observeZoneById() {
        stateLiveData.addSource(zoneIdRequest.switchMap {
            val zoneId = it?.getContentIfNotHandled()
            if (zoneId != null) {
                zoneRepository.getZoneById(zoneId)
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionFetchSingleZoneLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionFetchSingleZoneLoaded(it.data)
                )
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.SINGLE_ZONE_NOT_FOUND)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * Looks up a typed space number inside the selected zone, so a zone must be selected before
     * selectSpaceNumber is called.
     */
    private fun observeSpaceByNumber() {
        stateLiveData.addSource(spaceNumberRequest.switchMap {
            val userEnteredSpaceNumber = it?.getContentIfNotHandled()
            if (userEnteredSpaceNumber != null) {
                spaceRepository.getSpaceByNumber(
                    currentState.selectedZone!!.id,
                    userEnteredSpaceNumber
                )
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionFetchUserEnteredSpaceLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionFetchUserEnteredSpaceLoaded(it.data)
                )
                Status.ERROR -> when {
                    it.error?.isServerError() == true
                            && operatorLoginPreferenceUtil.isRetryPopupEnabled() -> retryFetch(
                        stateLiveData,
                        currentState,
                        CreateSessionFragment.ContentType.SPACE
                    )
                    else -> reducer.reduce(
                        currentState,
                        Actions.ActionError(
                            ErrorActionWrapper(ViewState.ErrorType.SPACE_NOT_FOUND)
                        )
                    )
                }
            }
            updateState(nextState)
        }
    }

    /**
     * Searches by the typed zone number and passes the current location, which may be null. The
     * third argument is always null here.
     */
    private fun observeZoneByNumber() {
        stateLiveData.addSource(zoneNumberRequest.switchMap {
            val userEnteredZoneNumber = it.getContentIfNotHandled()
            if (userEnteredZoneNumber != null) {
                zoneRepository.getZoneByNumber(
                    userEnteredZoneNumber,
                    currentState.location,
                    null
                )
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionFetchUserEnteredZoneLoading(it.data)
                )
                // As with nearby zones, invalid zone types are filtered out before the reducer
                // sees the search result.
                Status.SUCCESS -> reducer.reduce(
                    currentState,
                    Actions.ActionFetchUserEnteredZoneLoaded(it.data?.filter { zone ->
                        zone.isValidZoneType()
                    })
                )
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.ZONE_NOT_FOUND)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * This trigger is not switch-mapped: each emission dispatches ActionUserNavigatedToPayment
     * directly, whatever it holds.
     */
    private fun observeMultiZoneOption() {
        stateLiveData.addSource(multiZoneOptionRequest) {
            updateState(reducer.reduce(currentState, Actions.ActionUserNavigatedToPayment(null)))
        }
    }

    /**
     * The event is read with peekContent, not getContentIfNotHandled, so it stays unhandled for
     * any other reader. A null space is ignored.
     */
    private fun observeSelectedSpace() {
        stateLiveData.addSource(selectedSpace) { event ->
            if (event != null) {
                val space = event.peekContent()
                if (space != null) {
                    updateState(reducer.reduce(currentState, Actions.ActionUserPickedSpace(space)))
                }
            }
        }
    }

    /**
     * Same pattern as space selection: the content is peeked, and only a non-null vehicle is
     * reduced.
     */
    private fun observeSelectedVehicle() {
        stateLiveData.addSource(selectedVehicle) { event ->
            if (event != null) {
                val vehicle = event.peekContent()
                if (vehicle != null) {
                    updateState(
                        reducer.reduce(
                            currentState,
                            Actions.ActionUserPickedVehicle(vehicle)
                        )
                    )
                }
            }
        }
    }

    /**
     * If the current state is in EV-charger mode, true is passed as the extra lookup argument.
     * Otherwise the one-argument getZoneById is used.
     */
    private fun observeZoneIds() {
        stateLiveData.addSource(zoneIdsSelection.switchMap {
            val currentValue = it.getContentIfNotHandled()
            if (currentValue != null) {
                if (stateLiveData.value?.isEvChargerZones == true) {
                    zoneRepository.getZoneById(currentValue.first, true)
                } else {
                    zoneRepository.getZoneById(currentValue.first)
                }
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionUserPickedZoneByIdLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionUserPickedZoneByIdLoaded(it.data)
                )
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.ZONE_NOT_FOUND)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * Unlike space and vehicle selection, the zone event is consumed with getContentIfNotHandled,
     * so each zone is reduced at most once per event.
     */
    private fun observeSelectedZone() {
        stateLiveData.addSource(selectedZone) { event ->
            if (event != null) {
                val current = event.getContentIfNotHandled()
                if (current != null) {
                    updateState(
                        reducer.reduce(
                            currentState,
                            Actions.ActionUserPickedZone(current)
                        )
                    )
                }
            }
        }
    }

    /**
     * Each emission asks the reducer to move toward the quote step with ActionUserRequestedQuote.
     */
    private fun observeEnterRate() {
        stateLiveData.addSource(enterRateTrigger) {
            updateState(
                reducer.reduce(
                    currentState,
                    Actions.ActionUserRequestedQuote(null)
                )
            )
        }
    }

    /**
     * Reduces a zone chosen from the find-parking list. zoneSelected is the only writer.
     */
    private fun observeZoneSelection() {
        stateLiveData.addSource(zoneSelection) { event ->
            if (event != null) {
                val current = event.getContentIfNotHandled()
                if (current != null) {
                    updateState(
                        reducer.reduce(
                            currentState,
                            Actions.ActionUserSelectedZoneFromFindParking(current)
                        )
                    )
                }
            }
        }
    }

    /**
     * Each non-null event reduces ActionZoneUnavailableInMultiZone. requestSpaceConfirm writes
     * Unit, which is non-null, so every first read passes.
     */
    private fun observeSpaceConfirm() {
        stateLiveData.addSource(spaceConfirmTrigger) { event ->
            if (event != null) {
                val current = event.getContentIfNotHandled()
                if (current != null) {
                    updateState(reducer.reduce(currentState, Actions.ActionZoneUnavailableInMultiZone()))
                }
            }
        }
    }

    /**
     * Each emission reduces ActionUserEnteredAdditionalInfo with true. Unlike the other observers
     * this method is internal.
     */
    internal fun observeQuoteExpired() {
        stateLiveData.addSource(quoteExpiredTrigger) {
            updateState(
                reducer.reduce(
                    currentState,
                    Actions.ActionUserEnteredAdditionalInfo(true)
                )
            )
        }
    }

    /**
     * Returns 0 when no single zone is saved. zoneSelected only calls it after hasSavedZoneId is
     * true.
     */
    private fun getSavedZoneId(): Long = operatorLoginPreferenceUtil.getSingleZone() ?: 0

    /**
     * Picks the retry prompt from the retry count in stateLiveData. For example, 0 gives
     * RETRY_FIRST, 1 gives RETRY_SECOND, and 2 or more, or a null state, gives RETURN_HOME. This
     * method does not change numRetries.
     */
    private fun retryFetch(
        stateLiveData: MediatorLiveData<ViewState>,
        state: ViewState,
        contentType: CreateSessionFragment.ContentType
    ): ViewState {
        // retryType is a var, so this writes it into the passed state object, which is
        // currentState. The reducer then starts from a state that already holds the content type
        // to retry.
        state.retryType = contentType
        return reducer.reduce(
            state,
            Actions.ActionError(
                ErrorActionWrapper(
                    errorType = when (stateLiveData.value?.numRetries) {
                        0 -> ViewState.ErrorType.RETRY_FIRST
                        1 -> ViewState.ErrorType.RETRY_SECOND
                        else -> ViewState.ErrorType.RETURN_HOME
                    }
                )
            )
        )
    }

    /**
     * The fetch runs on the io context, and the follow-up hops to main. This is needed because
     * LiveData.setValue and MediatorLiveData.addSource must be called on the main thread.
     */
    private fun loadAppSettings() = viewModelScope.launch(coroutineContextProvider.io) {
        val settings = appSettingsRepository.fetch()
        viewModelScope.launch(coroutineContextProvider.main) {
            // The settings are copied into the current state directly, without the reducer, and
            // before observeNearbyZones reads currentState.appSettings.
            updateState(currentState.copy(appSettings = settings))
            observeNearbyZones(settings.nearby_zones_default_radius())
        }
    }

    /**
     * Must run on the main thread, since it uses setValue. Assigning currentState first means any
     * observer fired by setValue already sees the new state through currentState.
     */
    private fun updateState(viewState: ViewState) {
        currentState = viewState
        stateLiveData.value = currentState
    }

    /**
     * restartTrigger dispatches ActionChangeSpace, exitTrigger dispatches ActionChangeVehicle and
     * homeTrigger dispatches ActionChangeZone. Each dispatch happens on every emission.
     */
    private fun observeRestart() {
        stateLiveData.addSource(restartTrigger) {
            updateState(reducer.reduce(currentState, Actions.ActionChangeSpace(null)))
        }
    }

    private fun observeExit() {
        stateLiveData.addSource(exitTrigger) {
            updateState(reducer.reduce(currentState, Actions.ActionChangeVehicle(null)))
        }
    }

    private fun observeHome() {
        stateLiveData.addSource(homeTrigger) {
            updateState(reducer.reduce(currentState, Actions.ActionChangeZone(null)))
        }
    }

    /**
     * Re-checks a picked space by looking its number up again in the selected zone, so a zone must
     * still be selected when checkSpaceAvailability is called.
     */
    private fun observeSpaceAvailability() {
        stateLiveData.addSource(spaceAvailabilityRequest.switchMap {
            val space = it?.getContentIfNotHandled()
            if (space != null) {
                spaceRepository.getSpaceByNumber(currentState.selectedZone!!.id, space.number)
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionCheckSpaceAvailabilityLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionCheckSpaceAvailabilityLoaded(it.data)
                )
                Status.ERROR -> when {
                    it.error?.isServerError() == true
                            && operatorLoginPreferenceUtil.isRetryPopupEnabled() -> retryFetch(
                        stateLiveData,
                        currentState,
                        CreateSessionFragment.ContentType.SPACE_AVAILABILITY
                    )
                    else -> reducer.reduce(
                        currentState, Actions.ActionError(
                            ErrorActionWrapper(ViewState.ErrorType.SPACE_AVAILABILITY_CHECK_FAILED)
                        )
                    )
                }
            }
            updateState(nextState)
        }
    }

    /**
     * Re-fetches the zone by id, and adds the EV-charger argument in the same way as
     * observeZoneIds. Errors never open the retry prompt here.
     */
    private fun observeZoneAvailability() {
        stateLiveData.addSource(zoneAvailabilityRequest.switchMap {
            val zone = it?.getContentIfNotHandled()
            if (zone != null) {
                if (stateLiveData.value?.isEvChargerZones == true) {
                    zoneRepository.getZoneById(zone.id, true)
                } else {
                    zoneRepository.getZoneById(zone.id)
                }
            } else null
        }) {
            val nextState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionCheckZoneAvailabilityLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionCheckZoneAvailabilityLoaded(it.data)
                )
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(ViewState.ErrorType.ZONE_AVAILABILITY_CHECK_FAILED)
                    )
                )
            }
            updateState(nextState)
        }
    }

    /**
     * The lookup key depends on the zone type. An "lpn" zone asks for a vehicle rate with the
     * selected vehicle's id; any other type asks for a space rate with the selected space's id.
     * Whichever is needed must be non-null, or the double-bang throws.
     */
    private fun observeLegacyRate() {
        stateLiveData.addSource(legacyRateRequest.switchMap {
            rateRepository.getLegacyRateForZone(
                currentState.selectedZone!!.id,
                if (currentState.selectedZone!!.type == "lpn") Rate.Type.VEHICLE else Rate.Type.SPACE,
                if (currentState.selectedZone!!.type == "lpn") currentState.selectedVehicle!!.id else currentState.selectedSpace!!.id
            )
        }) {
            val newState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionFetchRatesLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionFetchRatesLoaded(it.data)
                )
                Status.ERROR -> when {
                    it.error?.isServerError() == true
                            && operatorLoginPreferenceUtil.isRetryPopupEnabled() -> retryFetch(
                        stateLiveData,
                        currentState,
                        CreateSessionFragment.ContentType.RATES
                    )
                    else -> reducer.reduce(
                        currentState, Actions.ActionError(
                            ErrorActionWrapper(
                                ViewState.ErrorType.FETCH_RATES_FAILED,
                                httpErrorCode = it.error?.code ?: 0
                            )
                        )
                    )
                }
            }
            updateState(newState)
        }
    }

    /**
     * Looks up the rate by zone uuid. Space number, plate and jurisdiction are added only when a
     * space or vehicle is selected. This path never uses retryFetch.
     */
    private fun observeRate() {
        stateLiveData.addSource(rateRequest.switchMap {
            rateRepository.getRateForZone(
                currentState.selectedZone!!.uuid,
                currentState.selectedSpace?.number,
                currentState.selectedVehicle?.licensePlateNumber,
                currentState.selectedVehicle?.jurisdiction?.toStateInitials(),
                currentState.selectedVehicle?.jurisdiction?.countryCode
            )
        }) {
            val newState = when (it.status) {
                Status.LOADING -> reducer.reduce(
                    currentState, Actions.ActionFetchRatesLoading(it.data)
                )
                Status.SUCCESS -> reducer.reduce(
                    currentState, Actions.ActionFetchRatesLoaded(it.data)
                )
                Status.ERROR -> reducer.reduce(
                    currentState, Actions.ActionError(
                        ErrorActionWrapper(
                            ViewState.ErrorType.FETCH_RATES_FAILED,
                            httpErrorCode = it.error?.code ?: 0
                        )
                    )
                )
            }
            updateState(newState)
        }
    }

    /**
     * Immutable apart from numRetries and retryType, which retryFetch and the reducer can change
     * in place. Defaults describe the start of the flow: no data loaded, no error and the
     * LOAD_ZONE_CONFIGURATION screen.
     */
    data class ViewState(
        val nearbyZones: List<Zone>? = null,
        val recentZones: List<Zone>? = null,
        val multiZones: List<Zone>? = null,
        val selectedZone: Zone? = null,
        val spaces: List<Space>? = null,
        val vehicles: List<Vehicle>? = null,
        val selectedSpace: Space? = null,
        val selectedVehicle: Vehicle? = null,
        val rate: Rate? = null,
        val quote: Quote? = null,
        val isCardSaved: Boolean = false,
        val hasWallet: Boolean = false,
        val location: Location? = null,
        val screen: Screen = Screen.LOAD_ZONE_CONFIGURATION,
        val changeScene: Boolean = true,
        val errorType: ErrorType? = ErrorType.NONE,
        var numRetries: Int = 0,
        var retryType: CreateSessionFragment.ContentType = CreateSessionFragment.ContentType.NONE,
        val errorMessage: String? = null,
        val checkedForSingleZone: Boolean = false,
        val checkedZoneAvailability: Boolean = false,
        val fetchedUserPickedZone: Boolean = false,
        val fetchedSpaces: Boolean = false,
        val fetchedVehicles: Boolean = false,
        val checkedSpaceAvailability: Boolean = false,
        val fetchedRates: Boolean = false,
        val fetchedQuote: Boolean = false,
        val fetchedZoneSuggestions: Boolean = false,
        val showedQuote: Boolean = false,
        val isServerError: Boolean = false,
        val nearbyZonesLoaded: Boolean = true,
        val isNextSpacePage: Boolean = false,
        val gotPage: Boolean = false,
        val preloadRates: Boolean = false,
        val appSettings: AppSettings? = null,
        val isZoneClosed: Boolean = false,
        val isEvChargerZones: Boolean = false,
        val retry: Boolean = false,
        val autoSelectedZone: Boolean = false,
        val skipSpaceAvailabilityCheck: Boolean = false,
        val isNavigatedToPayment: Boolean = false,
        val isNearbyLoading: Boolean = false,
        val isZoneByIdLoading: Boolean = false,
        val isZoneLoading: Boolean = false,
        val isSpacesLoading: Boolean = false,
        val isSpaceLoading: Boolean = false,
        val isVehicleLoading: Boolean = false,
        val isRateLoading: Boolean = false,
        val isQuoteLoading: Boolean = false,
        val selectedZoneChanged: Boolean = false
    ) {
        // The names the screen reads: each request is made once, when its loading flag is not set yet.
        val errorState get() = errorType
        // Each property below returns the field named on its right unchanged.
        val message get() = errorMessage
        val space get() = selectedSpace
        val spacesFetched get() = isSpacesLoading
        val vehiclesFetched get() = isVehicleLoading
        val spaceAvailabilityChecked get() = isSpaceLoading
        val ratesFetched get() = isRateLoading
        val ratePickerShown get() = isNavigatedToPayment
        val hasPreferredPayment get() = isCardSaved
        val zoneSelectionLocked get() = autoSelectedZone
        val config get() = appSettings

        // NONE is the cleared state used by onErrorShown. RETRY_FIRST, RETRY_SECOND and
        // RETURN_HOME come only from retryFetch.
        enum class ErrorType {
            NEARBY_ZONES_UNAVAILABLE,
            RECENT_ZONES_UNAVAILABLE,
            SINGLE_ZONE_NOT_FOUND,
            ZONE_IS_CLOSED,
            ZONE_NOT_FOUND,
            SPACE_CLOSED,
            SPACE_NOT_FOUND,
            ZONE_AVAILABILITY_CHECK_FAILED,
            SPACE_AVAILABILITY_CHECK_FAILED,
            FETCH_VEHICLES_FAILED,
            FETCH_SPACES_FAILED,
            FETCH_RATES_FAILED,
            FETCH_QUOTE_FAILED,
            FETCH_SPACE_NEXT_PAGE_FAILED,
            RETRY_FIRST,
            RETRY_SECOND,
            RETURN_HOME,
            FREE_PARKING_COMMUNICATION,
            NONE
        }
    }

    /**
     * The steps the reducer can put into ViewState.screen. A new ViewState starts at
     * LOAD_ZONE_CONFIGURATION.
     */
    enum class Screen {
        LOAD_ZONE_CONFIGURATION,
        ENTER_ZONE,
        MULTI_ZONE_OPTION,
        CHECK_ZONE_AVAILABILITY,
        FETCH_SPACES,
        FETCH_VEHICLES,
        ENTER_SPACE,
        CHECK_SPACE_AVAILABILITY,
        ENTER_VEHICLE,
        ENTER_ADDITIONAL_INFO,
        FETCH_RATES,
        ENTER_RATE,
        ENTER_RATE_QUOTE_EXPIRED,
        FETCH_QUOTE,
        QUOTE_RECEIVED,
        CARD_FETCHED,
        OPEN_EV_CHARGER_SELECTION
    }

    /**
     * Returns the mutable mediator itself, whereas viewStateLiveData exposes the same object typed
     * as read-only LiveData.
     */
    internal fun getStateLiveDataState() = stateLiveData

    /** The state the screen renders. */
    internal val viewStateLiveData: LiveData<ViewState>
        get() = stateLiveData

    /**
     * Each read of this property calls getUserIdLiveData again.
     */
    val userIdLiveData: LiveData<Long>
        get() = userRepository.getUserIdLiveData()

    /**
     * Requires a selected zone in the state, because observeNextPage dereferences it.
     */
    fun loadMoreSpaces() {
        nextPageRequest.value = Event(Unit)
    }

    /**
     * Feeds the nearby-zone source. Nothing happens until settings have enabled nearby zones and
     * that source has been attached.
     */
    internal fun updateLocation(location: Location) {
        locationUpdate.value = Event(location)
    }

    /** Starts loading the zones near the location the screen reports. */
    internal fun loadZones() {
        // Does nothing until app settings have been stored by loadAppSettings.
        currentState.appSettings?.let { observeNearbyZones(it.nearby_zones_default_radius()) }
    }

    /**
     * Despite its name, this triggers the session and recent-zone chain in observeRecentZones.
     */
    internal fun requestNearbyZones() {
        nearbyZonesRequest.value = Event(Unit)
    }

    /**
     * Clears the error by reducing an error action whose type is NONE.
     */
    internal fun onErrorShown() {
        updateState(
            reducer.reduce(
                currentState,
                Actions.ActionError(ErrorActionWrapper(ViewState.ErrorType.NONE))
            )
        )
    }

    /**
     * Stores the location through the reducer. observeZoneByNumber later reads it from
     * currentState as the search position.
     */
    internal fun setLocation(location: Location) {
        updateState(reducer.reduce(currentState, Actions.ActionLocationLoaded(location)))
    }

    internal fun resetEvOnlyZonesIfNeeded(hasWallet: Boolean) {
        updateState(reducer.reduce(currentState, Actions.ActionEvZonesOnly(hasWallet)))
    }

    /**
     * Returns true only while the stored flag for this zone and legacy value is unset, and sets
     * the flag on the same call. For example, the first call for zone 12 returns true and the next
     * one returns false.
     */
    internal fun shouldShowRatePickerHint(zoneId: Long, legacy: Boolean?): Boolean {
        return if (!userSettingsProvider.getRatePickerHintShown(zoneId, legacy)) {
            userSettingsProvider.setRatePickerHintShown(zoneId, legacy)
            true
        } else {
            false
        }
    }

    /**
     * Reduces ActionSkipEnterZoneState with no payload.
     */
    internal fun resetSelection() {
        updateState(reducer.reduce(currentState, Actions.ActionSkipEnterZoneState(null)))
    }

    /** Location permission was granted: nearby zones can be loaded. */
    internal fun onLocationPermissionGranted() = setNearbyZonesAvailable(true)

    /**
     * The value is passed to the reducer as ActionLocationPermissionUpdated.
     * onLocationPermissionGranted always passes true.
     */
    internal fun setNearbyZonesAvailable(isAvailable: Boolean) {
        updateState(
            reducer.reduce(currentState, Actions.ActionLocationPermissionUpdated(isAvailable))
        )
    }

    /**
     * Forwards to the user repository and returns whatever that call returns.
     */
    fun updateUser(userUpdates: UserService.UserUpdates) = userRepository.update(userUpdates)

    @Suppress("unused")
    fun requestQuoteExpired() {
        quoteExpiredTrigger.value = Event(Unit)
    }

    @Suppress("unused")
    fun selectSpaceNumber(space: String) {
        spaceNumberRequest.value = Event(space)
    }

    @Suppress("unused")
    fun searchZone(number: String) {
        zoneNumberRequest.value = Event(number)
    }

    internal fun requestMultiZoneOption() {
        multiZoneOptionRequest.value = Event(Unit)
    }

    /**
     * Selection setters must be called on the main thread, because they use setValue.
     */
    internal fun selectSpace(space: Space) {
        selectedSpace.value = Event(space)
    }

    internal fun selectVehicle(vehicle: Vehicle) {
        selectedVehicle.value = Event(vehicle)
    }

    internal fun selectZone(zone: Zone) {
        selectedZone.value = Event(zone)
    }

    /**
     * Only the first value of the pair is used for the lookup.
     */
    internal fun selectZone(ids: kotlin.Pair<Long, String>) {
        zoneIdsSelection.value = Event(ids)
    }

    internal fun requestEnterRate() {
        enterRateTrigger.value = Event(Unit)
    }

    internal fun requestSpaceConfirm() {
        spaceConfirmTrigger.value = Event(Unit)
    }

    internal fun requestRestart() {
        restartTrigger.value = Event(Unit)
    }

    internal fun requestExit() {
        exitTrigger.value = Event(Unit)
    }

    internal fun requestHome() {
        homeTrigger.value = Event(Unit)
    }

    /**
     * A given zone is always used. A null zone falls back to the saved single zone when there is
     * one, and otherwise nothing is posted.
     */
    internal fun zoneSelected(zone: Zone?) {
        when {
            zone != null -> zoneSelection.value = Event(zone)
            hasSavedZoneId() -> zoneIdRequest.value = Event(getSavedZoneId())
        }
    }

    internal fun checkSpaceAvailability(space: Space) {
        spaceAvailabilityRequest.value = Event(space)
    }

    internal fun requestZoneAvailability(zone: Zone) {
        zoneAvailabilityRequest.value = Event(zone)
    }

    /**
     * Starts the legacy rate lookup. fetchRatesV2 starts the uuid-based one instead. Both reduce
     * into the same rate actions.
     */
    internal fun fetchRates() {
        legacyRateRequest.value = Event(Unit)
    }

    /**
     * The quote request reads rate and zone from currentState when this value is processed, not
     * when it is posted.
     */
    internal fun requestQuote(duration: Long) {
        quoteRequest.value = Event(duration)
    }

    internal fun fetchRatesV2() {
        rateRequest.value = Event(Unit)
    }

    internal fun fetchSpaces(zone: Zone) {
        zoneSpacesRequest.value = Event(zone.id)
    }

    internal fun fetchVehicle(vehicleId: Long) {
        vehicleRequest.value = Event(vehicleId)
    }

    /**
     * The zone only fills the event; observeVehicles does not read it.
     */
    internal fun fetchVehicles(zone: Zone) {
        vehiclesRequest.value = Event(zone)
    }

    /**
     * Each call gets a new cards LiveData and adds it as a source. It is removed after the first
     * SUCCESS or ERROR, while LOADING leaves it attached. Null or empty data on either status
     * reduces to false; one or more cards reduces to true.
     */
    internal fun loadCards() {
        val cards = cardRepository.getAll(false)
        stateLiveData.addSource(cards) { response ->
            if (response != null) {
                when (response.status) {
                    Status.SUCCESS,
                    Status.ERROR -> updateState(
                        reducer.reduce(
                            currentState,
                            Actions.ActionPaymentCardFetched(response.data?.isNotEmpty() == true)
                        )
                    )
                    Status.LOADING -> return@addSource
                }
                // stop observing once the cards have been fetched or failed
                stateLiveData.removeSource(cards)
            }
        }
    }

    /**
     * A non-empty location_phrase from the app settings wins. For example, an empty phrase or
     * missing settings falls back to the text from getLocationType.
     */
    internal fun getVehicleName(context: Context): String {
        val displayName = operatorLoginPreferenceUtil.getLocationType(context)
        val appSettingsName = stateLiveData.value?.appSettings?.location_phrase()
        return if (appSettingsName?.isNotEmpty() == true) appSettingsName else displayName
    }

    /**
     * True whenever the reader returns any saved single zone, including one stored as 0.
     */
    fun hasSavedZoneId(): Boolean {
        return operatorLoginPreferenceUtil.getSingleZone() != null
    }
}
