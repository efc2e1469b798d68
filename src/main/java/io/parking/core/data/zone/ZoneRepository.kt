/*
 * Serves zone data as LiveData of Resource values by combining the ZoneDao cache with ZoneService
 * network calls. Lookups by uuid or numeric id read the cache and ask for the network only when
 * nothing is stored. Lookup by zone number goes straight to the service. Nearby searches always
 * refetch while handing out cached zones with computed distances. A zone fetched on its own keeps
 * the nearby flag that getNearbyZones stored, and every zone saved here gets a fresh updated
 * timestamp.
 */
package io.parking.core.data.zone

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.getDistinct

class ZoneRepository(
    val appExecutors: AppExecutors,
    val zoneDao: ZoneDao,
    val zoneService: ZoneService
) {

    /**
     * Cache-first lookup. loadFromDb reads the zone using CachePolicy.SECOND's minValidTime.
     * shouldFetch asks for a network call only when that read gives no zone. withMetadata is
     * forwarded as with_entity_metadata.
     */
    fun getZoneByUuid(zoneId: String, withMetadata: Boolean? = null): LiveData<Resource<Zone>> {
        return object : NetworkBoundResource<Zone, Zone>(appExecutors, CachePolicy.SECOND) {
            override fun loadFromDb(): LiveData<Zone> {
                return zoneDao.findById(zoneId, cachePolicy.minValidTime())
            }

            override fun shouldFetch(zone: Zone?): Boolean {
                return zone == null
            }

            override fun createCall(): LiveData<ApiResponse<Zone>> {
                return zoneService.getZoneByUuid(zoneId, withEntityMetadata = withMetadata)
            }

            override fun saveCallResult(item: Zone) {
                // The nearby flag is a local marker set by getNearbyZones. Copying it from the
                // stored row stops insert from overwriting it with the fetched value. The stored
                // row is found by the returned zone's own id.
                zoneDao.findByIdAsEntity(item.id)?.let {
                    item.nearby = it.nearby
                }
                // updated records the save time in epoch milliseconds.
                item.updated = System.currentTimeMillis()
                zoneDao.insert(item)
            }
        }.asLiveData().getDistinct()
    }

    /**
     * Same cache-first flow as getZoneByUuid, keyed by a numeric id.
     */
    fun getZoneById(zoneId: Long, withMetadata: Boolean? = null): LiveData<Resource<Zone>> {
        return object : NetworkBoundResource<Zone, Zone>(appExecutors, CachePolicy.SECOND) {
            override fun loadFromDb(): LiveData<Zone> {
                return zoneDao.findById(zoneId, cachePolicy.minValidTime())
            }

            override fun shouldFetch(zone: Zone?): Boolean {
                return zone == null
            }

            override fun createCall(): LiveData<ApiResponse<Zone>> {
                return zoneService.getZoneById(zoneId, withEntityMetadata = withMetadata)
            }

            override fun saveCallResult(item: Zone) {
                // Here the stored row is looked up by the requested zoneId rather than by the
                // returned item's id.
                zoneDao.findByIdAsEntity(zoneId)?.let {
                    item.nearby = it.nearby
                }
                item.updated = System.currentTimeMillis()
                zoneDao.insert(item)
            }
        }.asLiveData().getDistinct()
    }

    fun getZoneByNumber(
        zoneNumber: String,
        userLocation: Location?,
        showInMap: Boolean?
    ): LiveData<Resource<List<Zone>>> {
        // Only createCall is supplied, so nothing is read from or written to ZoneDao.
        return object : NetworkUnboundResource<List<Zone>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<List<Zone>>> {
                return zoneService.getZoneByNumber(
                    zoneNumber, userLocation?.latitude ?: 0.0, userLocation?.longitude ?: 0.0,
                    mapOnly = showInMap
                )
            }
        }.asLiveData().getDistinct()
    }

    /**
     * userLocation defaults to searchLocation, so distances are measured from the search point
     * unless another position is given. limit defaults to 100.
     */
    fun getNearbyZones(
        searchLocation: Location,
        userLocation: Location = searchLocation,
        distance: Int? = null,
        limit: Int? = 100,
        offset: Int? = null,
        isEvEnabled: Boolean = false,
        type: String? = null,
    ): LiveData<Resource<List<Zone>>> {
        return object : NetworkBoundResource<List<Zone>, List<Zone>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<Zone>> {
                // Sets each cached zone's distance from the user's location
                return zoneDao.getNearbyZones().map {
                    // Location.distanceBetween writes the distance in meters into result[0]. For
                    // example, a zone 0.001 degrees of latitude north of the user gets about 111.
                    // A null cached list becomes an empty list.
                    it?.map { zone ->
                        FloatArray(1).let { result ->
                            Location.distanceBetween(
                                userLocation.latitude, userLocation.longitude,
                                zone.location.lat, zone.location.lng, result
                            )
                            zone.distance = result[0]
                            zone
                        }
                    } ?: emptyList()
                }

            }

            /**
             * Always true, so every load asks for a network call whatever the cache holds.
             */
            override fun shouldFetch(zones: List<Zone>?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<List<Zone>>> {
                // EV mode picks the overload that sends zoneType. mapOnly is left at the interface
                // default of true in both branches.
                return if (isEvEnabled) {
                    zoneService.getNearbyZones(
                        searchLocation.latitude,
                        searchLocation.longitude,
                        distance,
                        offset,
                        limit,
                        zoneType = type
                    )
                } else {
                    zoneService.getNearbyZones(
                        searchLocation.latitude,
                        searchLocation.longitude,
                        distance,
                        offset,
                        limit,
                    )
                }
            }

            /**
             * Each returned zone is marked nearby and stamped before ZoneDao.updateNearby stores
             * the batch. The single-zone lookups preserve these nearby flags when they save.
             */
            override fun saveCallResult(item: List<Zone>) {
                item.forEach {
                    it.nearby = true
                    it.updated = System.currentTimeMillis()
                }
                zoneDao.updateNearby(item)
            }
        }.asLiveData()
    }
}
