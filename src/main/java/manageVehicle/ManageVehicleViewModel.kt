/*
 * Backs a screen for adding, editing and deleting a saved vehicle, with optional enrolment in a
 * gated (LPR) vehicle list. All screen data lives in one state flow that the UI reads as uiState,
 * and one-time events such as messages and navigation go out through effectFlow. load must be
 * called first: it sets the mode and may prefill the jurisdiction, the gated enrolment and the
 * stored vehicle fields. After that the UI sends actions through dispatch. Save checks the fields,
 * then calls update or addNew depending on whether the mode holds a vehicle id, may sync the gated
 * list, and then sends a message, VehicleSaved and NavigateBack in that order.
 */
package manageVehicle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import io.parking.core.R
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Either
import io.parking.core.data.Status
import io.parking.core.data.jurisdiction.JurisdictionRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.vehicle.VehicleRepository
import jurisdiction.JurisdictionOption
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every coroutine here runs in viewModelScope, so pending loads, saves and deletes are cancelled
 * when the ViewModel is cleared.
 */
class ManageVehicleViewModel(
  private val vehicleRepository: VehicleRepository,
  private val userRepository: UserRepository,
  private val settingsProvider: UserSettingsProvider,
  private val settingsRepository: ConfigRepository,
  private val jurisdictionRepository: JurisdictionRepository,
) : ViewModel() {

  /**
   * Every change goes through update, which retries its lambda on a fresh copy, so coroutines
   * writing at the same time do not overwrite each other's fields.
   */
  private val state = MutableStateFlow(ManageVehicleState())
  val uiState = state.asStateFlow()

  /**
   * This is a rendezvous channel: send suspends until a collector takes the event, and each event
   * reaches only one collector and is never replayed.
   */
  private val effectChannel = Channel<ScreenAction>()
  val effectFlow: Flow<ScreenAction> = effectChannel.receiveAsFlow()

  fun load(
    id: Long?,
    isLpr: Boolean,
    enableLprOnSave: Boolean,
    wasGatedSelected: Boolean,
    provinceOrState: String?,
    province: String?
  ) {
    // The jurisdiction is prefilled only when both values are given. Otherwise it stays empty or
    // comes from loadVehicle.
    if(provinceOrState != null && province != null) {
      initJurisdiction(provinceOrState, province)
    }

    // In LprEnrolled mode the caller supplies the enrolment flag. The default mode loads the user
    // to work it out.
    val vehicleToManage = if(isLpr){
      ManageVehicleMode.LprEnrolled(
        vehicleEnrolled = wasGatedSelected,
        vehicleId = id,
        isOutlinedTextFields = enableLprOnSave
      )
    }else{
      loadUser(id)
      ManageVehicleMode.DefaultLprState(
        vehicleId = id,
        isOutlinedTextFields = enableLprOnSave
      )
    }
    state.update {
      it.copy(
        mode = vehicleToManage
      )
    }
    // Without an id this is a new vehicle, so nothing is fetched and the fields stay at their
    // defaults.
    id?.let { loadVehicle(it) }
  }

  /**
   * Enrolment is known only when the user has a gated user token, LPR auto reload is on and plate
   * entry is enabled. In any other case isEnrollInLpr becomes null, and toggleGated then skips the
   * gated update.
   */
  private fun loadUser(targetVectorId: Long?) {
    viewModelScope.launch {
      setLoadState(NetworkState.LOADING)
      val result = userRepository.loadAsync()

      when(result.status){
        Status.SUCCESS -> {
          val user = result.data
          if(user?.gated?.gatedToken?.userToken != null &&
            settingsProvider.lprAutoReloadEnabled &&
            settingsRepository.settings.featureFlags.licencePlateEntryEnabled){
            // Example: cached ids [3, 7] with targetVectorId 7 gives isEnrollInLpr true. A null
            // targetVectorId or a null list gives false.
            val cachedIds = user.gated?.vehicles?.map { it.id }
            state.update {
              it.copy(
                isEnrollInLpr = cachedIds != null && cachedIds.contains(targetVectorId),
                cachedGatedVehiclesIds = cachedIds
              )
            }
          }else {
            state.update {
              it.copy(
                isEnrollInLpr = null
              )
            }
          }
          setLoadState(NetworkState.NONE)
        }
        Status.ERROR -> {
          setLoadState(NetworkState.NONE)
        }
        // A LOADING result leaves the load state as it is.
        Status.LOADING -> Unit
      }
    }
  }

  private fun loadVehicle(id: Long) {
    viewModelScope.launch {
      setLoadState(NetworkState.LOADING)
      when (val result = vehicleRepository.getByIdAsync(id)) {
        is Either.Success -> {
          val vehicle = result.value
          state.update {
            it.copy(
              plateNumber = vehicle.licensePlateNumber,
              provinceOrState = JurisdictionOption(
                vehicle.jurisdiction.name,
                vehicle.jurisdiction.subdivision?.split("-")?.getOrElse(1) { "" } ?: "",
                vehicle.jurisdiction.countryCode
              ),
              nickname = vehicle.nickname ?: ""
            )
          }
          // A null expiry leaves the rental fields unchanged. A value that fails to parse sets
          // isRental to false.
          setExpiresAt(vehicle.expiresAt)
          setLoadState(NetworkState.NONE)
        }
        is Either.Error -> {
          // A 404 error shows a not-found message and any other error goes to the general server
          // error handler. In both cases the screen navigates back about one second after the
          // message is sent.
          if(result.value.errorCode == 404) {
            effectChannel.send(ScreenAction.ShowError(R.string.mydmv_vehicleNotFound_description))
          }else{
            effectChannel.send(ScreenAction.HandleServerError)
          }
          delay(1000)
          setLoadState(NetworkState.NONE)
          effectChannel.send(ScreenAction.NavigateBack)
        }
      }
    }
  }

  /**
   * Field actions update the state at once. Save, Delete and NavigateBack start coroutine work
   * instead.
   */
  fun dispatch(action: ManageVehicleAction) {
    when (action) {
      is ManageVehicleAction.SetLicensePlate -> setLicensePlate(action.value)
      is ManageVehicleAction.SetJurisdiction -> setJurisdiction(action.value)
      is ManageVehicleAction.SetColor -> setColor(action.value)
      is ManageVehicleAction.SetModel -> setModel(action.value)
      is ManageVehicleAction.SetNickname -> setNickname(action.value)
      is ManageVehicleAction.SetDate -> setDate(action.value)
      is ManageVehicleAction.SetTime -> setTime(action.hour, action.minute)
      is ManageVehicleAction.SetLprEnabled -> setLprEnabled(action.value)
      is ManageVehicleAction.SetGatedSelected -> setGatedSelected(action.value)
      is ManageVehicleAction.Save -> save()
      is ManageVehicleAction.Delete -> delete()
      is ManageVehicleAction.SetSaving -> setSaving(action.value)
      is ManageVehicleAction.SetError -> setError(action.value)
      is ManageVehicleAction.NavigateBack -> viewModelScope.launch { effectChannel.send(ScreenAction.NavigateBack) }
    }
  }

  private fun setLicensePlate(value: String) {
    state.update {
      it.copy(plateNumber = value)
    }
  }

  private fun setJurisdiction(value: JurisdictionOption?) {
    state.update {
      it.copy(provinceOrState = value)
    }
  }

  private fun setColor(value: String) {
    state.update {
      it.copy(make = value)
    }
  }

  private fun setModel(value: String) {
    state.update {
      it.copy(model = value)
    }
  }

  private fun setNickname(value: String) {
    state.update {
      it.copy(nickname = value)
    }
  }

  private fun setDate(value: LocalDate?) {
    state.update {
      it.copy(endRentalDate = value)
    }
  }

  /**
   * Hour and minute are stored apart from the date. buildExpiresAt needs all three to be set.
   */
  private fun setTime(hour: Int, minute: Int) {
    state.update {
      it.copy(
        endRentalHour = hour,
        endRentalMinute = minute,
      )
    }
  }

  private fun setLprEnabled(value: Boolean) {
    state.update {
      it.copy(isElectric = value)
    }
  }

  private fun setGatedSelected(value: Boolean) {
    state.update {
      it.copy(isEnrollInLpr = value)
    }
  }

  private fun setLoadState(value: NetworkState) {
    state.update {
      it.copy(networkState = value)
    }
  }

  /**
   * The input must match the pattern "yyyy-MM-dd HH:mm:ss" and is read as UTC, then converted to
   * the device zone. Example: 14:30:00 UTC on a device at UTC+2 gives hour 16 and minute 30.
   */
  private fun setExpiresAt(value: String?) {
    value?.let {
      try {
        val expiresAtLocalDateTime = LocalDateTime.parse(
          value,
          DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        ).atOffset(ZoneOffset.UTC).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()

        state.update {
          it.copy(
            isRental = true,
            endRentalDate = expiresAtLocalDateTime.toLocalDate(),
            endRentalHour = expiresAtLocalDateTime.hour,
            endRentalMinute = expiresAtLocalDateTime.minute
          )
        }
      } catch (e: Exception) {
        state.update {
          it.copy(isRental = false)
        }
      }
    }
  }

  private fun setSaving(value: Boolean) {
    state.update {
      it.copy(isRental = value)
    }
  }

  private fun setError(value: RentalAction?) {
    state.update { it.copy(visibleDialog = value ?: RentalAction.None) }
  }

  /**
   * Returns true only when the gated update succeeds, after sending its own LPR success message.
   * If the vehicle list cannot be loaded or the update fails, it returns false and sends no
   * message.
   */
  private suspend fun updateGatedVehicles(currentGated: List<Long>): Boolean {
    setLoadState(NetworkState.LOADING)
    val allVehicles = vehicleRepository.getAllAsync().data
    if (allVehicles == null) {
      setLoadState(NetworkState.NONE)
      return false
    }
    // Ids in currentGated that are missing from the fetched list are left out of the update.
    val gatedVehicles = allVehicles.filter { currentGated.contains(it.id) }
    val gateVehiclesResult = userRepository.updateForObriNixAsync(true, gatedVehicles)
    setLoadState(NetworkState.NONE)
    if (gateVehiclesResult is Either.Success) {
      val successText = if(uiState.value.mode.hasId) R.string.your_vehicle_has_been_updated_lpr_mydmv else R.string.your_vehicle_has_been_saved_lpr_mydmv
      effectChannel.send(ScreenAction.ShowSuccess(successText))
      return true
    }
    return false
  }

  /**
   * Plate errors are checked in order: an empty plate first, then the alphanumeric rule, which
   * applies only when the settings enable plate validation. Example: "AB-123" fails when
   * validation is on and passes when it is off.
   */
  private fun validate() {
    var plateNumberError: Int? = null
    var provinceOrStateError = false

    val plateNumber = uiState.value.plateNumber

    if (plateNumber.isEmpty()) plateNumberError = R.string.your_vehicle_no_license_number_error
    else if (settingsRepository.settings.vehicle_license_plate_validation() &&
      !plateNumber.matches(Regex("^[a-zA-Z0-9]*\$"))
    ) plateNumberError = R.string.vehicleInformation_alphanumericOnly

    if (uiState.value.provinceOrState == null) provinceOrStateError = true

    state.update {
      it.copy(
        plateNumberError = plateNumberError,
        isProvinceOrStateError = provinceOrStateError
      )
    }
  }

  private fun save() {
    validate()
    // If the state's isValid returns false, nothing is sent. The error fields set by validate stay
    // in place for the UI.
    if (!uiState.value.isValid()) return
    val jurisdiction = uiState.value.provinceOrState
    // An existing id means an update and no id means a new vehicle. The jurisdiction code is
    // regionCode if present, else displayCode, else "".
    val parkEntry = uiState.value.mode.vehicleId?.let { id ->
      vehicleRepository.update(
        id,
        jurisdiction?.regionCode ?: jurisdiction?.displayCode ?: "",
        uiState.value.plateNumber,
        uiState.value.nickname,
        buildExpiresAt()
      )
    } ?: vehicleRepository.addNew(
      jurisdiction?.regionCode ?: jurisdiction?.displayCode ?: "",
      uiState.value.plateNumber,
      uiState.value.nickname,
      buildExpiresAt()
    )

    // The repository's LiveData becomes a flow collected in viewModelScope, and each emitted
    // status is handled as it arrives.
    parkEntry.asFlow()
      .onEach { result ->
        when (result.status) {
          Status.LOADING -> setLoadState(NetworkState.LOADING)
          Status.SUCCESS -> {
            setLoadState(NetworkState.NONE)
            // A success result with no data ends this emission without sending any effects.
            val data = result.data ?: return@onEach
            // a successful gated update has already shown its own message
            when(uiState.value.mode is ManageVehicleMode.DefaultLprState &&
              toggleGated(data.id)){
              true -> null
              false -> {
                val successText = if(uiState.value.mode.hasId) R.string.your_vehicle_has_been_updated_mydmv else R.string.your_vehicle_has_been_saved_mydmv
                effectChannel.send(ScreenAction.ShowSuccess(successText))
              }
            }
            // The effects go out in a fixed order. Each send waits for the collector, so
            // NavigateBack always follows the messages.
            effectChannel.send(ScreenAction.VehicleSaved(data.id))
            effectChannel.send(ScreenAction.NavigateBack)
          }
          Status.ERROR -> {
            setLoadState(NetworkState.NONE)
            // Only error codes from 400 through 500 inclusive show a message. Any other code, or a
            // missing error, just clears the loading state.
            when (result.error?.code) {
              in 400..500 -> effectChannel.send(ScreenAction.ShowError(R.string.manage_vehicle_onError))
            }
          }
        }
      }
      .launchIn(viewModelScope)
  }

  /**
   * Returns null unless the date, hour and minute are all set and isRental is true. The result is
   * the local time in the device zone with seconds set to 1, written as a UTC instant. Example:
   * 16:30 at UTC+2 becomes T14:30:01Z.
   */
  private fun buildExpiresAt(): String? {
    uiState.value.endRentalDate ?: return null
    uiState.value.endRentalHour ?: return null
    uiState.value.endRentalMinute ?: return null
    if (!uiState.value.isRental) return null

    LocalDateTime.of(
      uiState.value.endRentalDate,
      LocalTime.of(
        uiState.value.endRentalHour!!,
        uiState.value.endRentalMinute!!,
        1, // seconds
      )
    ).atZone(ZoneId.systemDefault()).let { localDateTime ->
      return localDateTime.toInstant().toString()
    }
  }

  /**
   * Does nothing when the mode has no vehicle id, so a new, unsaved vehicle cannot be deleted.
   */
  private fun delete() {
    uiState.value.mode.vehicleId?.let {
      vehicleRepository.delete(it).asFlow().onEach { result ->
        when (result.status) {
          Status.LOADING -> setLoadState(NetworkState.LOADING)
          Status.SUCCESS -> {
            setLoadState(NetworkState.NONE)
            effectChannel.send(ScreenAction.ShowSuccess(R.string.my_dmv_saved_vehicle_deleted))
            effectChannel.send(ScreenAction.NavigateBack)
          }
          Status.ERROR -> {
            setLoadState(NetworkState.NONE)
            effectChannel.send(ScreenAction.ShowError(R.string.manage_vehicle_onDeleteError))
          }
        }
      }.launchIn(viewModelScope)
    }
  }

  /**
   * Uses only the first value the jurisdiction flow emits. It matches the country by code and then
   * the subdivision whose code after the hyphen equals region. If either has no match, the state
   * is left unchanged.
   */
  private fun initJurisdiction(countryCode: String, region: String) {
    viewModelScope.launch {
      JurisdictionFlow(jurisdictionRepository.loadCountries().asFlow()).first().data?.let { countries ->
        countries.find { it.code == countryCode }?.let { c ->
          c.subdivisions?.let { subdivisions ->
            subdivisions.find { region == it.code.split("-").getOrElse(1) { "" } }?.let { s ->
              state.update {
                it.copy(
                  provinceOrState = JurisdictionOption(
                    s.name,
                    region,
                    countryCode
                  )
                )
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns false when the cached ids or the enrolment choice is null. Otherwise it adds or
   * removes vehicleId and calls the update only when the list changed. Example: removing 9 from
   * [3, 7] leaves the list unchanged and returns false, while adding 9 gives [3, 7, 9] and
   * triggers the update.
   */
  private suspend fun toggleGated(vehicleId: Long) : Boolean{
    val gated = uiState.value.cachedGatedVehiclesIds ?: return false
    val isEnrollInLpr = uiState.value.isEnrollInLpr ?: return false
    val newGated = if(isEnrollInLpr){
      gated + vehicleId
    }else{
      gated - vehicleId
    }
    return if(newGated != gated){
      updateGatedVehicles(newGated)
    }else{
      false
    }
  }
}
