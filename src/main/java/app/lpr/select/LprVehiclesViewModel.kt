/*
 * Drives a vehicle-selection screen whose whole UI state sits in one StateFlow. The init block
 * collects the repository's vehicle list into sorted LprVehicle rows. On the first successful list
 * it loads the user once, to pre-check vehicles already among the user's gated vehicles. dispatch
 * either toggles a row or submits the checked vehicles, registering or updating depending on
 * whether the user has a gated user token. One-off outcomes such as errors and navigation go out
 * through a Channel read as eventFlow, while progress is kept in networkState.
 */
package app.lpr.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.vehicles.VehicleFormatter
import io.parking.core.data.Either
import io.parking.core.data.Status
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.vehicle.VehicleRepository
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LprVehiclesViewModel(
    private val userRepository: UserRepository,
    private val vehicleRepository: VehicleRepository,
    private val settingsProvider: UserSettingsProvider
) : ViewModel() {

    /**
     * Guards initCheckedVehicles so the user load and the first check marks happen only once; it
     * stays false after a failed user load, so the next SUCCESS emission retries.
     */
    private var initialized = false

    private val mutableState = MutableStateFlow(LprVehiclesState())
    val stateFlow = mutableState.asStateFlow()

    /**
     * With the default rendezvous capacity, send suspends until a collector receives, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val eventChannel = Channel<LprEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            vehicleRepository.getAll()
                .asFlow()
                .onEach { res ->
                    when (res.status) {
                        Status.LOADING -> {
                            setLoadingStateFrom(LoadingState.FILL_LOADING)
                        }
                        Status.SUCCESS -> {
                            val sortedVehicles = (res.data ?: emptyList())
                                .map { vehicle ->
                                    val sortedVehiclesOld = mutableState.value.vehicles
                                    // Reuses the existing row by id so its isChecked survives a
                                    // list refresh; only the title and backing vehicle are
                                    // replaced.
                                    val existingVehicle = sortedVehiclesOld.find { it.vehicleId == vehicle.id }
                                    if (existingVehicle != null) {
                                        existingVehicle.copy(
                                            title = VehicleFormatter.format(vehicle),
                                            origVehicle = vehicle
                                        )
                                    } else {
                                        VehicleMapper.fromVehicle(vehicle)
                                    }
                                }.sortedBy { it.title.lowercase(Locale.ROOT) }
                            mutableState.update { it.copy(vehicles = sortedVehicles, networkState = LoadingState.NONE) }
                            // Runs inside the collector, so the suspending user load delays
                            // handling of any later list emissions.
                            initCheckedVehicles(sortedVehicles)
                        }
                        Status.ERROR -> {
                            setLoadingStateFrom(LoadingState.NONE)
                            eventChannel.send(LprEvent.ShowError)
                        }
                        else -> {
                            // Nothing to do
                        }
                    }
                }
                .collect()
        }
    }

    fun dispatch(action: LprVehiclesAction) {
        when (action) {
            is LprVehiclesAction.ToggleVehicle -> toggleVehicle(action.vehicle)
            is LprVehiclesAction.EnrollVehicles -> enrollVehicles()
        }
    }

    fun storeLprVehicleEnrolled(enrolled: Boolean) {
        settingsProvider.lprVehicleEnrolled = enrolled
    }

    private fun enrollVehicles() {
        viewModelScope.launch {
            // Nothing is sent until a user is loaded, and user is only set by initCheckedVehicles.
            val user = mutableState.value.user ?: return@launch
            val checkedVehicles = mutableState.value.vehicles.filter { it.isChecked }
            val checkedGateParkingVehicles = checkedVehicles.map { it.origVehicle }
            setLoadingStateFrom(LoadingState.BUTTON_LOADING)
            // Clears any previous conflict result before the request, so it does not linger while
            // the new request runs.
            mutableState.update { it.copy(associatedLabelVehicles = null) }
            // A null or empty gated user token takes the registration call; otherwise the existing
            // enrollment is updated with the checked vehicles.
            val result = if (user.gated?.gatedToken?.userToken.isNullOrEmpty()) {
                userRepository.registerForObriNixAsync(checkedGateParkingVehicles)
            } else {
                userRepository.updateForObriNixAsync(true, checkedGateParkingVehicles)
            }
            when (result) {
                is Either.Success -> {
                    setLoadingStateFrom(LoadingState.NONE)
                    eventChannel.send(LprEvent.NavigateToFinishLpr)
                }
                is Either.Error -> {
                    setLoadingStateFrom(LoadingState.NONE)
                    // A 409 error code stores the submitted vehicles in associatedLabelVehicles
                    // instead of emitting ShowError.
                    if (result.value.errorCode == 409) {
                        mutableState.update { it.copy(associatedLabelVehicles = checkedVehicles) }
                    } else {
                        eventChannel.send(LprEvent.ShowError)
                    }
                }
            }
        }
    }

    private suspend fun initCheckedVehicles(vehicles: List<LprVehicle>) {
        if (initialized) return
        // Overrides the NONE just set by the SUCCESS branch, so loading stays on until the user
        // load ends.
        setLoadingStateFrom(LoadingState.FILL_LOADING)
        val result = userRepository.loadAsync()
        when (result.status) {
            Status.SUCCESS -> {
                val checkedIds = result
                    .data
                    ?.gated
                    ?.vehicles
                    ?.map { it.id }
                    ?.toSet() ?: emptySet()

                // A row is checked only when its id is among the user's gated vehicle ids; gated
                // ids with no matching row are ignored.
                val checkedVehicles = vehicles.map { vehicle ->
                    vehicle.copy(isChecked = checkedIds.contains(vehicle.vehicleId))
                }
                // initialVehicles keeps this snapshot of the starting check marks alongside the
                // editable list.
                mutableState.update {
                    it.copy(
                        vehicles = checkedVehicles,
                        initialVehicles = checkedVehicles,
                        networkState = LoadingState.NONE,
                        user = result.data
                    )
                }
            }
            else -> {
                setLoadingStateFrom(LoadingState.NONE)
                eventChannel.send(LprEvent.ShowError)
                return
            }
        }
        initialized = true
    }

    private fun toggleVehicle(vehicle: LprVehicle) {
        val vehicles = mutableState.value.vehicles.map { lprVehicle ->
            if (lprVehicle.vehicleId == vehicle.vehicleId) {
                // Only the row whose id matches is flipped; every other row keeps its state.
                lprVehicle.copy(isChecked = !lprVehicle.isChecked)
            } else lprVehicle
        }
        mutableState.update { it.copy(vehicles = vehicles) }
    }

    private fun setLoadingStateFrom(state: LoadingState) {
        mutableState.update { it.copy(networkState = state) }
    }
}
