/*
 * Plain ViewModel holding a parking session's chosen zone, space and vehicle, a nullable flag and
 * a Boolean result stream, with no logic.
 */
package app.payment.methods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.zone.Zone

class ParkingSessionViewModel() : ViewModel() {

    var zone: Zone? = null
    var space: Space? = null
    var vehicle: Vehicle? = null

    var flag:Boolean? = null

    val result = MutableLiveData<Boolean>()


}
