/*
 * Maps ZoneService onto the /v1/parking/zones paths with Retrofit. Only the zone-type nearby
 * search goes to the mobile-app-uisvc map-zones path. Retrofit leaves out query parameters whose
 * value is null, so a missing distance, offset, limit or flag is not sent.
 */
package io.parking.core.data.zone

import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ZoneServiceLegacy : ZoneService {

    @GET("/v1/parking/zones")
    override fun getNearbyZones(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("distance") distance: Int?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("map_only") mapOnly: Boolean?
    ): LiveData<ApiResponse<List<Zone>>>

    @GET("/v1/parking/mobile-app-uisvc/map-zones")
    override fun getNearbyZones(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("distance") distance: Int?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("zone_type") zoneType: String?,
        @Query("map_only") mapOnly: Boolean?
    ): LiveData<ApiResponse<List<Zone>>>

    /**
     * getZoneById and getZoneByUuid share this path template, and the numeric id or the uuid
     * string fills the same segment.
     */
    @GET("/v1/parking/zones/{id}")
    override fun getZoneById(
        @Path("id") id: Long,
        @Query("with_entity_metadata") withEntityMetadata: Boolean?
    ): LiveData<ApiResponse<Zone>>

    @GET("/v1/parking/zones/{id}")
    override fun getZoneByUuid(
        @Path("id") id: String,
        @Query("with_entity_metadata") withEntityMetadata: Boolean?
    ): LiveData<ApiResponse<Zone>>

    /**
     * Number search shares the plain nearby-list path and is told apart by the number query.
     */
    @GET("/v1/parking/zones")
    override fun getZoneByNumber(
        @Query("number") number: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("map_only") mapOnly: Boolean?
    ): LiveData<ApiResponse<List<Zone>>>
}
