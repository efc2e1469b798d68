/*
 * Turns a posted zone id into a LiveData of the repository's zone resource. Each new id swaps the
 * observed source, and a null id gives an absent source. postValue delivers the id asynchronously
 * on the main thread.
 */
package zone.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository

class ZoneInfoViewModel(repository: ZoneRepository) : ViewModel() {

    private val zoneId = MutableLiveData<Long>()

    private val zone: LiveData<Resource<Zone>> = zoneId.switchMap { zoneId ->
        zoneId?.let {
            repository.getZoneById(it)
        } ?: AbsentLiveData.create()
    }

    fun getZone() = zone

    fun setZoneId(id: Long) {
        zoneId.postValue(id)
    }
}
