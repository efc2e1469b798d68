package vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of one activity: a vehicle screen leaves here the vehicle it saved, and the screen
 * that opened it picks that vehicle when it is shown again.
 */
class VehicleSharedViewModel : ViewModel() {
    /** Set when a vehicle was added, changed or deleted. */
    val vehicleChanged = MutableLiveData<Boolean>()

    /** The vehicle to pick on return; the screen that picks it clears it. */
    var selectedVehicleId: Long? = null
}
