/*
 * Turns the current ViewState and one incoming action into the next ViewState for the
 * session-creation flow, without doing any I/O itself. The companion holds the action types, each
 * a data class that passes its payload to the Action base. reduce dispatches on the action's
 * class; error actions go to reduceError, and the helpers pick the next screen from the zone type,
 * the EV flag or the zone's additional-info items. The resulting screen value tells the caller
 * which step to run next. A few actions rebuild state from a fresh ViewState() and keep only
 * appSettings, plus sometimes the selected zone.
 */
package session.create

import android.location.Location
import io.parking.core.config.AppSettings
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.Rate
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.zone.Zone
import app.base.Action
import session.create.CreateSessionViewModel.Screen
import session.create.CreateSessionViewModel.Screen.*
import session.create.CreateSessionViewModel.ViewState
import session.create.CreateSessionViewModel.ViewState.ErrorType.*

/**
 * Finite state machine for creating a session.
 * This reducer only contains validation on if we can continue and doesn't contain any logic on how to get there.
 */
class ZoneReducer {
    // Each action is a data class whose constructor argument becomes the Action payload. reduce
    // reads that payload either through the named property or through payload, so the two must
    // stay the same value.
    companion object Actions {

        /**
         * Handled only by reduceError, which switches on errorWrapper.errorType.
         */
        data class ActionError(
            val errorWrapper: ErrorActionWrapper
        ) : Action<ErrorActionWrapper>(errorWrapper)

        /**
         * httpErrorCode defaults to 0 and is read only for FETCH_RATES_FAILED. There, 500..599
         * counts as a server error, so the default 0 is treated as a non-server error.
         * errorMessage is read only for FETCH_QUOTE_FAILED.
         */
        data class ErrorActionWrapper(
            val errorType: ViewState.ErrorType,
            val httpErrorCode: Int = 0,
            val errorMessage: String? = null
        )

        data class ActionNextSpacePageLoading(val space: Space?) : Action<Space?>(space)

        /**
         * The constructor argument is not forwarded: the base always receives null. reduce ignores
         * the payload and only moves to ENTER_ZONE.
         */
        data class ActionSkipEnterZoneState(val any: Any?) : Action<Any?>(null)

        /**
         * gotPage is copied straight into state.gotPage. isNextSpacePage is set to true alongside
         * it.
         */
        data class ActionNextSpacePageLoaded(val gotPage: Boolean) : Action<Boolean>(gotPage)

        data class ActionFetchSpacesLoaded(val spaces: List<Space>?) : Action<List<Space>?>(spaces)

        data class ActionFetchSpacesLoading(val spaces: List<Space>?) : Action<List<Space>?>(spaces)

        data class ActionFetchRatesLoaded(val rate: Rate?) : Action<Rate?>(rate)

        data class ActionFetchRatesLoading(val rate: Rate?) : Action<Rate?>(rate)

        data class ActionFetchQuoteLoading(val quote: Quote?) : Action<Quote?>(quote)

        data class ActionFetchQuoteLoaded(val quote: Quote?) : Action<Quote?>(quote)

        /**
         * The zone payload of ActionChangeSpace, ActionChangeVehicle and ActionChangeZone is not
         * read by reduce. Those branches rebuild the state from the current one instead.
         */
        data class ActionChangeSpace(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionChangeVehicle(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionChangeZone(val zone: Zone?) : Action<Zone?>(zone)

        /**
         * hasCard becomes state.isCardSaved, and a null payload falls back to false.
         */
        data class ActionPaymentCardFetched(val hasCard: Boolean) : Action<Boolean>(hasCard)

        data class ActionUserNavigatedToPayment(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionUserRequestedQuote(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionAppSettingsLoaded(val appSettings: AppSettings) : Action<AppSettings>(appSettings)

        data class ActionRecentZonesLoading(val zones: List<Zone>?) : Action<List<Zone>?>(zones)

        data class ActionRecentZonesLoaded(val zones: List<Zone>?) : Action<List<Zone>?>(zones)

        data class ActionNearbyZonesLoading(val zones: List<Zone>?) : Action<List<Zone>?>(zones)

        data class ActionNearbyZonesLoaded(val zones: List<Zone>?) : Action<List<Zone>?>(zones)

        data class ActionNearbyZonesUnavailable(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionLocationLoaded(val location: Location?) : Action<Location?>(location)

        data class ActionLocationPermissionUpdated(val enabled: Boolean) : Action<Boolean>(enabled)

        data class ActionUserPickedZoneByIdLoaded(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionUserPickedZoneByIdLoading(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionEvZonesOnly(val evOnly: Boolean) : Action<Boolean>(evOnly)

        /**
         * Defaults to a null zone. reduce clears selectedZone for this action whatever the payload
         * is.
         */
        data class ActionZoneUnavailableInMultiZone(val zone: Zone? = null) : Action<Zone?>(zone)

        /**
         * The ActionUserPicked* and ActionUserSelectedZoneFromFindParking payloads are non-null,
         * so their branches copy them without null checks.
         */
        data class ActionUserPickedZone(val zone: Zone) : Action<Zone>(zone)

        data class ActionUserPickedVehicle(val vehicle: Vehicle) : Action<Vehicle>(vehicle)

        data class ActionUserPickedSpace(val space: Space) : Action<Space>(space)

        data class ActionUserSelectedZoneFromFindParking(val zone: Zone) : Action<Zone>(zone)

        data class ActionFetchUserEnteredZoneLoading(val zones: List<Zone>?) : Action<List<Zone>?>(zones)

        data class ActionFetchUserEnteredZoneLoaded(val zones: List<Zone>?) : Action<List<Zone>?>(zones)

        data class ActionFetchSingleZoneLoading(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionFetchSingleZoneLoaded(val zone: Zone?) : Action<Zone?>(zone)

        data class ActionFetchVehicleLoading(val vehicle: Vehicle?) : Action<Vehicle?>(vehicle)

        data class ActionFetchVehicleLoaded(val vehicle: Vehicle?) : Action<Vehicle?>(vehicle)

        data class ActionFetchVehiclesLoading(val vehicles: List<Vehicle>?) : Action<List<Vehicle>?>(vehicles)

        data class ActionFetchVehiclesLoaded(val vehicles: List<Vehicle>?) : Action<List<Vehicle>?>(vehicles)

        data class ActionFetchUserEnteredSpaceLoading(val space: Space?) : Action<Space?>(space)

        data class ActionFetchUserEnteredSpaceLoaded(val space: Space?) : Action<Space?>(space)

        /**
         * Despite the property name, the payload is a Zone. A null value keeps the check in its
         * loading state.
         */
        data class ActionCheckZoneAvailabilityLoading(val availability: Zone?) : Action<Zone?>(availability)

        data class ActionCheckZoneAvailabilityLoaded(val availability: Zone?) : Action<Zone?>(availability)

        data class ActionCheckSpaceAvailabilityLoading(val availability: Space?) : Action<Space?>(availability)

        /**
         * Declared var with a null default, unlike its siblings. reduce treats a null availability
         * as still loading.
         */
        data class ActionCheckSpaceAvailabilityLoaded(var availability: Space? = null) : Action<Space?>(availability)

        data class ActionUserEnteredAdditionalInfo(val enteredAdditionalInfo: Boolean) : Action<Boolean>(enteredAdditionalInfo)

    }

    // Returns ENTER_ADDITIONAL_INFO only when the zone has at least one additional-info item. A
    // null zone, a null list or an empty list all go to FETCH_RATES. For example, a zone with 2
    // items gives ENTER_ADDITIONAL_INFO, and one with 0 items gives FETCH_RATES.
    private fun zoneNextStep(zone: Zone?): Screen {
        zone?.let {
            if ((it.additionalInfoItems?.size ?: 0) > 0) {
                return ENTER_ADDITIONAL_INFO
            }
        }
        return FETCH_RATES
    }

    // Zones of type "space" or "single" are entered by space. Any other type value, including one
    // not listed here, is entered by vehicle.
    private fun entryStepForZone(zone: Zone): Screen =
        if (zone.type != "space" && zone.type != "single") ENTER_VEHICLE else ENTER_SPACE

    // The EV flag wins over the zone type. Without it, "space" and "single" zones fetch spaces and
    // every other type fetches vehicles, the same split as entryStepForZone.
    private fun selectFetchStep(zone: Zone, evChargerZones: Boolean): Screen =
        if (evChargerZones) OPEN_EV_CHARGER_SELECTION
        else if (zone.type != "space" && zone.type != "single") FETCH_VEHICLES
        else FETCH_SPACES

    // state.apply makes copy, selectedZone, screen and numRetries refer to the incoming state. The
    // return inside the inlined lambda exits reduceError, so the apply result itself is never
    // used.
    private fun reduceError(
        state: ViewState,
        action: ActionError
    ): ViewState = state.apply {
        // The errorType alone picks the branch. The other wrapper fields are consulted only by the
        // rates and quote branches.
        val error = action.errorWrapper
        return when (error.errorType) {
            // Also clears isZoneByIdLoading, because this error can end a lookup of a zone by id.
            ZONE_NOT_FOUND -> copy(
                screen = ENTER_ZONE,
                errorType = error.errorType,
                isZoneByIdLoading = false
            )
            // SPACE_CLOSED and SPACE_NOT_FOUND produce the same state apart from the stored
            // errorType.
            SPACE_CLOSED -> copy(
                screen = ENTER_SPACE,
                errorType = error.errorType
            )
            SPACE_NOT_FOUND -> copy(
                screen = ENTER_SPACE,
                errorType = error.errorType
            )
            // Returns to zone entry and drops the zone loading flag, so the zone check no longer
            // reads as in progress.
            ZONE_AVAILABILITY_CHECK_FAILED -> copy(
                screen = ENTER_ZONE,
                errorType = error.errorType,
                isZoneLoading = false
            )
            // Returns to space entry and clears isSpaceLoading for the failed space check.
            SPACE_AVAILABILITY_CHECK_FAILED -> copy(
                screen = ENTER_SPACE,
                errorType = error.errorType,
                isSpaceLoading = false
            )
            // A vehicle fetch failure sends the user back to zone selection, not to vehicle entry.
            FETCH_VEHICLES_FAILED -> copy(
                screen = ENTER_ZONE,
                errorType = error.errorType,
                isZoneLoading = false,
                isVehicleLoading = false
            )
            // Mirrors FETCH_VEHICLES_FAILED, but clears the spaces loading flag instead.
            FETCH_SPACES_FAILED -> copy(
                screen = ENTER_ZONE,
                errorType = error.errorType,
                isZoneLoading = false,
                isSpacesLoading = false
            )
            // A 503 code is a server error and returns to the zone's entry step, vehicle or space.
            // A 404 or the default 0 goes to ENTER_RATE_QUOTE_EXPIRED instead. The 5xx path
            // dereferences selectedZone with !!, so a zone must already be selected.
            FETCH_RATES_FAILED -> {
                // The range is inclusive, so both 500 and 599 count as server errors.
                val serverError = error.httpErrorCode in 500..599
                // Sets retry to true and clears every loading flag involved in reaching rates.
                // This lets the chosen screen start fresh.
                copy(
                    screen = if (serverError) { entryStepForZone(selectedZone!!) } else ENTER_RATE_QUOTE_EXPIRED,
                    errorType = error.errorType,
                    retry = true,
                    isSpacesLoading = false,
                    isVehicleLoading = false,
                    isSpaceLoading = false,
                    isRateLoading = false,
                    isServerError = serverError
                )
            }
            // isZoneClosed is true only when errorMessage is non-null and contains the ZONE_CLOSED
            // error text. A null message yields false through the == true comparison.
            FETCH_QUOTE_FAILED -> copy(
                screen = ENTER_RATE,
                errorType = error.errorType,
                errorMessage = error.errorMessage,
                isRateLoading = false,
                isQuoteLoading = false,
                isZoneClosed = error.errorMessage?.contains(QuoteService.QuoteErrorType.ZONE_CLOSED.errorType) == true
            )
            // The RETRY_* and RETURN_HOME errors form a ladder that sets numRetries to 1, 2 and 3.
            // Each clears retry and leaves the screen unchanged.
            RETRY_FIRST -> copy(
                retry = false,
                errorType = error.errorType,
                numRetries = 1
            )
            RETRY_SECOND -> copy(
                retry = false,
                errorType = error.errorType,
                numRetries = 2
            )
            // RETURN_HOME reaches numRetries 3, the top of the ladder.
            RETURN_HOME -> copy(
                retry = false,
                errorType = error.errorType,
                numRetries = 3
            )
            else -> state.copy(screen = screen, errorType = error.errorType, numRetries = numRetries)
        }
    }

    // Pure function: it builds a new ViewState from the inputs and never mutates the state passed
    // in, except that branches may return that same instance.
    fun reduce(
        state: ViewState,
        action: Action<*>
    ): ViewState {

        // Each action class matches at most one branch, and Loading/Loaded pairs sometimes share a
        // branch. Unknown actions fall to the final else and return state unchanged. Picking a
        // zone goes to CHECK_ZONE_AVAILABILITY, and picking a space goes to
        // CHECK_SPACE_AVAILABILITY. Picking a vehicle goes through zoneNextStep, so a zone with
        // additional-info items asks for them before rates.
        return when (action) {

            is ActionUserPickedZone -> state.copy(
                screen = CHECK_ZONE_AVAILABILITY,
                selectedZone = action.zone
            )

            is ActionUserPickedVehicle -> state.copy(
                selectedVehicle = action.vehicle,
                screen = zoneNextStep(state.selectedZone),
                isRateLoading = false
            )

            is ActionUserPickedSpace -> state.copy(
                selectedSpace = action.space,
                screen = CHECK_SPACE_AVAILABILITY,
                isSpaceLoading = false
            )

            is ActionNextSpacePageLoaded -> state.copy(
                screen = FETCH_SPACES,
                retry = false,
                isSpacesLoading = false,
                isNextSpacePage = true,
                gotPage = action.gotPage
            )

            is ActionFetchSpacesLoading -> state.copy(
                spaces = action.spaces,
                isSpacesLoading = true
            )

            is ActionAppSettingsLoaded -> state.copy(
                appSettings = action.appSettings
            )

            is ActionFetchSingleZoneLoading, is ActionFetchSingleZoneLoaded -> action.payload?.let {
                // Both single-zone actions take this branch, so the cast to Zone depends on both
                // carrying Zone?. A non-null zone is selected and checked for availability. A null
                // payload only sets autoSelectedZone.
                state.copy(
                    selectedZone = it as Zone,
                    screen = CHECK_ZONE_AVAILABILITY,
                    autoSelectedZone = true
                )
            } ?: state.copy(
                autoSelectedZone = true
            )

            is ActionEvZonesOnly -> ViewState().copy(
                isEvChargerZones = action.evOnly
            )

            is ActionUserPickedZoneByIdLoading -> state.copy(
                isZoneByIdLoading = true
            )

            is ActionUserPickedZoneByIdLoaded -> if (action.zone != null) {
                // A zone found by id is selected and sent to the availability check, the same as a
                // manual pick.
                state.copy(
                    isZoneByIdLoading = false,
                    selectedZone = action.zone,
                    screen = CHECK_ZONE_AVAILABILITY
                )
            } else {
                // A null result means no zone matched the id. This yields the same screen and
                // error as reduceError's ZONE_NOT_FOUND branch.
                state.copy(
                    isZoneByIdLoading = false,
                    screen = ENTER_ZONE,
                    errorType = ZONE_NOT_FOUND
                )
            }

            is ActionPaymentCardFetched -> state.copy(
                screen = CARD_FETCHED,
                isCardSaved = action.payload ?: false
            )

            is ActionNearbyZonesLoading, is ActionRecentZonesLoading -> state.copy(
                isNearbyLoading = true
            )

            is ActionNearbyZonesLoaded -> {
                // Precondition: the payload must be a non-null list, because it is cast to the
                // non-null type List<Zone>.
                val zones = action.payload as List<Zone>
                // While the user is on ENTER_SPACE, late nearby results neither replace
                // nearbyZones nor pull the screen back to zone entry. Only retry is cleared.
                if (state.screen != ENTER_SPACE) state.copy(
                    nearbyZones = zones,
                    screen = ENTER_ZONE,
                    retry = false,
                    nearbyZonesLoaded = true
                ) else state.copy(
                    retry = false
                )
            }

            is ActionNearbyZonesUnavailable -> state.copy(
                nearbyZones = emptyList(),
                screen = ENTER_ZONE,
                retry = false,
                isNearbyLoading = true,
                nearbyZonesLoaded = false
            )

            is ActionLocationPermissionUpdated -> if (action.enabled) {
                // Granting permission moves to LOAD_ZONE_CONFIGURATION. Denial returns an equal
                // copy with nothing changed.
                state.copy(
                    screen = LOAD_ZONE_CONFIGURATION,
                    isNearbyLoading = false
                )
            } else {
                // copy() with no arguments gives a separate instance equal to state.
                state.copy()
            }

            is ActionRecentZonesLoaded -> state.copy(
                recentZones = action.payload as List<Zone>,
                screen = ENTER_ZONE,
                retry = false
            )

            is ActionCheckZoneAvailabilityLoading -> state.copy(
                isZoneLoading = true
            )

            is ActionCheckZoneAvailabilityLoaded -> action.availability?.let { zone ->
                val isOpen = zone.occupancy?.open == true || zone.isOpen
                // An EV charger zone counts as open when it has charging zones and no required notification
                val isOpenChargingZone = (zone.chargingZones?.isNotEmpty() == true && zone.notifications?.none { it.required } != false)
                // In EV mode the charging-zone test replaces the general open test. For example,
                // an EV zone with isOpen true but one required notification gives ZONE_IS_CLOSED.
                // A non-EV zone is open if either occupancy.open or isOpen is true.
                val errorType = when {
                    state.isEvChargerZones -> if (isOpenChargingZone) { NONE } else { ZONE_IS_CLOSED }
                    isOpen -> NONE
                    else -> ZONE_IS_CLOSED
                }
                // The screen and loading flag are chosen together. A closed zone goes to
                // ENTER_ZONE with loading false, and an open one goes to the fetch step with
                // loading true. The fetch step reads the type of the previously selected zone via
                // !!, not the returned zone.
                val (screen, isZoneLoading) = when {
                    state.isEvChargerZones -> if (!isOpenChargingZone) ENTER_ZONE to false else selectFetchStep(state.selectedZone!!, true) to true
                    !isOpen -> ENTER_ZONE to false
                    else -> selectFetchStep(state.selectedZone!!, false) to true
                }

                // The returned zone replaces selectedZone. Space paging flags reset so paging for
                // this zone starts from the beginning.
                state.copy(
                    isZoneLoading = isZoneLoading,
                    errorType = errorType,
                    selectedZone = zone,
                    screen = screen,
                    isNextSpacePage = false,
                    gotPage = false
                )
            } ?: state.copy(
                isZoneLoading = true
            )

            is ActionUserEnteredAdditionalInfo -> state.copy(
                screen = FETCH_RATES
            )

            is ActionCheckSpaceAvailabilityLoading -> state.copy(
                isSpaceLoading = true,
                isRateLoading = false
            )

            is ActionUserRequestedQuote -> state.copy(
                screen = FETCH_QUOTE,
                isQuoteLoading = false,
                isNavigatedToPayment = false
            )

            is ActionChangeSpace -> ViewState().copy(
                selectedZone = state.selectedZone,
                screen = FETCH_SPACES,
                isZoneLoading = true,
                appSettings = state.appSettings
            )

            is ActionChangeZone -> ViewState().copy(
                appSettings = state.appSettings
            )

            is ActionUserNavigatedToPayment -> state.copy(
                screen = ENTER_RATE,
                isNavigatedToPayment = true
            )

            is ActionFetchRatesLoading, is ActionFetchRatesLoaded -> action.payload?.let {
                // Rates Loading and Loaded share this branch. A null payload only sets
                // isRateLoading.
                val rate = it as Rate
                // Without valid rates the state is rebuilt from scratch. errorMessage comes from
                // closedReasonCode's errorType and is null when there is no code.
                if (!rate.hasValidRates) {
                    // Without valid rates the flow starts over, only the app settings are kept
                    ViewState().copy(
                        errorType = FETCH_RATES_FAILED,
                        errorMessage = rate.closedReasonCode?.errorType,
                        appSettings = state.appSettings
                    )
                } else {
                    // Valid rates move to ENTER_RATE and clear isNavigatedToPayment, so the
                    // payment step is entered again from rates.
                    state.copy(
                        rate = rate,
                        screen = ENTER_RATE,
                        isRateLoading = true,
                        isNavigatedToPayment = false
                    )
                }
            } ?: state.copy(
                isRateLoading = true
            )

            is ActionFetchQuoteLoading, is ActionFetchQuoteLoaded -> action.payload?.let {
                // Any non-null quote from either quote action moves to QUOTE_RECEIVED. A null
                // quote only sets isQuoteLoading.
                state.copy(
                    quote = it as Quote,
                    screen = QUOTE_RECEIVED,
                    isQuoteLoading = true
                )
            } ?: state.copy(
                isQuoteLoading = true
            )

            is ActionSkipEnterZoneState -> state.copy(
                screen = ENTER_ZONE,
                retry = false
            )

            is ActionFetchSpacesLoaded -> if (state.screen == FETCH_SPACES) {
                // Spaces are accepted only while the screen is FETCH_SPACES. Otherwise state is
                // returned unchanged, dropping results that arrive after the user has moved on.
                action.spaces?.let {
                    // retry flips on every accepted list: false becomes true, and true becomes
                    // false on the next list.
                    state.copy(
                        spaces = it,
                        screen = ENTER_SPACE,
                        retry = !state.retry,
                        isSpacesLoading = true
                    )
                } ?: state.copy(
                    isSpacesLoading = true
                )
            } else state

            is ActionError -> reduceError(state, action)

            is ActionCheckSpaceAvailabilityLoaded -> action.availability?.let { space ->
                state.copy(
                    selectedSpace = space,
                    screen = if (space.isOpen) zoneNextStep(state.selectedZone) else ENTER_SPACE,
                    errorType = if (space.isOpen) NONE else SPACE_CLOSED,
                    isSpaceLoading = space.isOpen
                )
            } ?: state.copy(
                isSpaceLoading = true
            )

            is ActionZoneUnavailableInMultiZone -> state.copy(
                selectedZone = null,
                screen = ENTER_ZONE,
                retry = true,
                autoSelectedZone = false,
                isZoneLoading = false
            )

            is ActionFetchUserEnteredZoneLoaded -> action.zones?.let {
                // Looks at the zones matching the user's entry. 0 matches gives ZONE_NOT_FOUND, 1
                // match goes straight to the availability check, and 2 or more show
                // MULTI_ZONE_OPTION with the list. A null list is treated like an empty one.
                when {
                    it.isEmpty() -> state.copy(screen = ENTER_ZONE, errorType = ZONE_NOT_FOUND)
                    it.size == 1 -> state.copy(screen = CHECK_ZONE_AVAILABILITY, selectedZone = it.first())
                    else -> state.copy(screen = MULTI_ZONE_OPTION, multiZones = it)
                }
            } ?: state.copy(screen = ENTER_ZONE, errorType = ZONE_NOT_FOUND)

            is ActionChangeVehicle -> ViewState().copy(
                selectedZone = state.selectedZone,
                screen = FETCH_VEHICLES,
                isZoneLoading = true,
                appSettings = state.appSettings
            )

            is ActionUserSelectedZoneFromFindParking -> state.copy(
                selectedZone = action.zone,
                screen = selectFetchStep(action.zone, false)
            )

            is ActionFetchUserEnteredSpaceLoading -> state.copy(
                retry = false
            )

            is ActionFetchUserEnteredSpaceLoaded -> action.space?.let { space ->
                if (state.skipSpaceAvailabilityCheck) {
                    // A closed space may still allow free parking, announced by one of its notifications
                    val errorType = if (space.isOpen) {
                        // An open space needs no error.
                        NONE
                    } else if (space.notifications?.any { it.freeParkingAllowed } == true) {
                        // A closed space that has a notification allowing free parking shows that
                        // notice instead of the closed error.
                        FREE_PARKING_COMMUNICATION
                    } else {
                        // A closed space with no free-parking notification is reported as closed.
                        SPACE_CLOSED
                    }
                    // Here the availability step is skipped. errorMessage takes the first
                    // free-parking notification's message even when the space is open, and
                    // isSpaceLoading mirrors isOpen.
                    state.copy(
                        selectedSpace = space,
                        screen = if (space.isOpen) zoneNextStep(state.selectedZone) else ENTER_SPACE,
                        errorType = errorType,
                        errorMessage = space.notifications?.firstOrNull { it.freeParkingAllowed }?.message,
                        isSpaceLoading = space.isOpen
                    )
                } else {
                    // Without the skip flag, the space is only stored, and its state is judged
                    // later by the CHECK_SPACE_AVAILABILITY step.
                    state.copy(
                        selectedSpace = space,
                        screen = CHECK_SPACE_AVAILABILITY
                    )
                }
            } ?: state.copy(
                screen = ENTER_SPACE,
                errorType = SPACE_NOT_FOUND
            )

            is ActionFetchVehiclesLoading, is ActionFetchVehicleLoading -> state.copy(
                isVehicleLoading = true
            )

            is ActionFetchVehiclesLoaded -> action.vehicles?.let {
                // An empty list is stored as null, so state.vehicles is never set to an empty list
                // by this branch. A null payload only marks vehicles as loading.
                state.copy(
                    vehicles = if (it.isNotEmpty()) it else null,
                    screen = ENTER_VEHICLE,
                    isVehicleLoading = true
                )
            } ?: state.copy(
                isVehicleLoading = true
            )

            is ActionFetchVehicleLoaded -> action.vehicle?.let {
                // A single fetched vehicle is selected directly, skipping ENTER_VEHICLE and
                // continuing through zoneNextStep.
                state.copy(
                    selectedVehicle = it,
                    screen = zoneNextStep(state.selectedZone),
                    isVehicleLoading = true,
                    isRateLoading = false
                )
            } ?: state.copy(
                isVehicleLoading = true
            )

            is ActionLocationLoaded -> action.location?.let {
                // A non-null location replaces the stored one, and a null location clears it.
                state.copy(
                    location = it
                )
            } ?: state.copy(
                location = null
            )

            else -> state
        }
    }
}
