/*
 * Retrofit binding of SpaceService to the v1 zone endpoints. The overrides inherit the interface's
 * default offset and limit, which Retrofit sends as query parameters.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData

import io.parking.core.data.api.ApiResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SpaceServiceLegacy : SpaceService {

    @GET("/v1/parking/zones/{id}/spaces")
    override fun getSpaces(
        @Path("id") zoneId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): LiveData<ApiResponse<List<Space>>>

    /**
     * Uses the same endpoint as getSpaces but returns a Call, which nextPage executes
     * synchronously.
     */
    @GET("/v1/parking/zones/{id}/spaces")
    override fun getSpacesCall(
        @Path("id") zoneId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<List<Space>>

    @GET("/v1/parking/zones/{zoneId}/spaces/{number}")
    override fun getSpaceByNumber(@Path("zoneId") zoneId: Long, @Path("number") number: String): LiveData<ApiResponse<Space>>

}
