/*
 * Declares the zone calls the repository makes, independent of which backend path set implements
 * them. Callers hold this type, so the defaults declared here apply, such as mapOnly = true for
 * nearby searches.
 */
package io.parking.core.data.zone

import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse

interface ZoneService {

    fun getNearbyZones(
        lat: Double,
        lng: Double,
        distance: Int? = null,
        offset: Int? = null,
        limit: Int? = null,
        mapOnly: Boolean? = true,
    ): LiveData<ApiResponse<List<Zone>>>

    /**
     * Differs from the first overload only by zoneType, and passing zoneType by name selects this
     * one.
     */
    fun getNearbyZones(
        lat: Double,
        lng: Double,
        distance: Int? = null,
        offset: Int? = null,
        limit: Int? = null,
        zoneType: String? = null,
        mapOnly: Boolean? = true,
    ): LiveData<ApiResponse<List<Zone>>>

    fun getZoneByUuid(
        id: String, withEntityMetadata: Boolean?
    ): LiveData<ApiResponse<Zone>>

    fun getZoneById(
        id: Long, withEntityMetadata: Boolean?
    ): LiveData<ApiResponse<Zone>>

    fun getZoneByNumber(
        number: String,
        lat: Double,
        lng: Double,
        mapOnly: Boolean? = null,
    ): LiveData<ApiResponse<List<Zone>>>

}
