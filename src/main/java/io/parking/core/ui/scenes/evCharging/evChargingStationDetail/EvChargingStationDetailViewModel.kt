/*
 * Holds the state of an EV charging station detail screen and exposes it as live data. Every
 * assignment to currentState goes through its setter, which pushes the value into stateLiveData,
 * so reducer results and direct updateState calls reach observers the same way. Session lists are
 * fetched into stateLiveData as mediator sources, filtered to active sessions and folded into the
 * state by the reducer. startTimer repeats that fetch on a schedule. Zone lookups, session starts
 * and config reads pass straight through to the repositories, and the chosen zone is kept in
 * zoneLiveData.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.session.SessionService
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.utils.CoroutineContextProvider
import io.parking.core.utils.EventBus

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

import app.session.order.isSessionActive

class EvChargingStationDetailViewModel(
    private val zoneRepository: ZoneRepository,
    private val sessionRepository: SessionRepository,
    private val operatorLoginPreferenceUtil: AppResourceReader,
    private val appSettingsRepository: ConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventBus: EventBus
) : ViewModel() {

    private val stateLiveData = MediatorLiveData<EvChargingStationDetailState>()
    private val zoneLiveData = MutableLiveData<Zone>()
    private val stateReducer = EvChargingStationDetailReducer()

    /**
     * The setter runs on each assignment, including every reduce result, and LiveData value writes
     * must happen on the main thread.
     */
    private var currentState = EvChargingStationDetailState()
        set(value) {
            field = value
            stateLiveData.value = field
        }

    private fun resetState() {
        currentState = stateReducer.reduce(currentState, EvChargingStationDetailReducer.Companion.ActionClearSession())
    }


    private fun loadSessions(setCount: Boolean) {
        val sessionSource = sessionRepository.getAllNotCached()
        // Adds the repository's LiveData as a source, and the callback runs on each emission of
        // it.
        stateLiveData.addSource(sessionSource) { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    // Keeps only active sessions. A null data list stays null for ActionSessions,
                    // while the count falls back to 0. For example, 5 sessions with 2 active sets
                    // the count to 2.
                    val allSessions: List<Session>? = resource.data?.filter {
                        it.isSessionActive()
                    }
                    if (setCount)
                        currentState = stateReducer.reduce(
                            currentState,
                            EvChargingStationDetailReducer.Companion.ActionSetCount(allSessions?.size ?: 0)
                        )
                    currentState = stateReducer.reduce(
                        currentState,
                        EvChargingStationDetailReducer.Companion.ActionSessions(allSessions)
                    )
                }
                // Loading and error both clear the session state, so a reload that emits LOADING
                // first leaves the state empty until SUCCESS arrives.
                Status.ERROR, Status.LOADING -> {
                    resetState()
                }
                else -> {
                }
            }
        }
    }

    fun getAppConfig(): AppSettings = appSettingsRepository.settings

    /**
     * Emits true on the event bus from viewModelScope, so the emission is cancelled along with the
     * ViewModel.
     */
    fun emitGoToActiveSession() {
        viewModelScope.launch {
            eventBus.emit(true)
        }
    }

    /**
     * Prefers the configured nameOverride, and a null or empty override falls back to the location
     * type read from the context. For example, an override of "City" gives "City", while a null
     * override gives the location type.
     */
    fun getOperatorLabel(context: Context): String {
        return operatorLoginPreferenceUtil.getLocationType(context).let {
            (getAppConfig().nameOverride ?: "").let { operatorLabel ->
                if (operatorLabel.isEmpty()) it else operatorLabel
            }
        }
    }

    fun getStateReducer(): EvChargingStationDetailReducer {
        return stateReducer
    }

    fun getZoneById(zoneId: Long, isRefresh: Boolean?): LiveData<Resource<Zone>> {
        return zoneRepository.getZoneById(zoneId, isRefresh)
    }

    fun getZoneByUuid(id: String, isRefresh: Boolean?): LiveData<Resource<Zone>> {
        return zoneRepository.getZoneByUuid(id, isRefresh)
    }

    fun startEvSession(
        locationId: String,
        zoneId: String,
        evsesUid: String
    ): LiveData<Resource<Any>> {
        // The request body takes evsesUid before zoneId, which is the reverse of this method's
        // parameter order.
        return sessionRepository.startEvSession(
            SessionService.StartEvSessionRequestBody(
                locationId,
                evsesUid,
                zoneId
            )
        )
    }


    fun getStateLiveData() = stateLiveData

    fun updateState(newState: EvChargingStationDetailState) {
        currentState = newState
    }

    fun getCurrentState() = currentState

    fun getZoneLiveData() = zoneLiveData

    fun updateZone(zoneData: Zone) {
        zoneLiveData.value = zoneData
    }

    /**
     * The callback runs once, 30 seconds later, unless viewModelScope is cancelled first.
     */
    fun startTextChangeTimer(callback: () -> Unit) {
        viewModelScope.launch {
            delay(30.seconds)
            callback.invoke()
        }
    }

    // Reloads the sessions three times, 20 seconds apart, and calls back after the last wait.
    fun startTimer(callback: () -> Unit) {
        // The timeline is an immediate load that also sets the count, then reloads without the
        // count at 20 and 40 seconds. At 60 seconds the callback runs, followed by a last reload.
        // All of these stop if viewModelScope is cancelled.
        loadSessions(true)
        viewModelScope.launch(coroutineContextProvider.io) {
            delay(20.seconds)
            // Loads are posted back to the main context because they add LiveData sources and
            // write state, while the waits run on the io context.
            viewModelScope.launch(coroutineContextProvider.main) {
                loadSessions(false)
            }
            delay(20.seconds)
            viewModelScope.launch(coroutineContextProvider.main) {
                loadSessions(false)
            }
            delay(20.seconds)
            viewModelScope.launch(coroutineContextProvider.main) {
                callback.invoke()
                loadSessions(false)
            }
        }
    }
}
