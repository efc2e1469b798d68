/*
 * Contract for fetching a zone's spaces as a Call or as LiveData, or a single space by number;
 * paging defaults to offset 0 and limit 20.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData

import io.parking.core.data.api.ApiResponse

import retrofit2.Call

interface SpaceService {

    fun getSpacesCall(zoneId: Long, offset: Int = 0, limit: Int = 20): Call<List<Space>>

    fun getSpaces(zoneId: Long, offset: Int = 0, limit: Int = 20): LiveData<ApiResponse<List<Space>>>

    fun getSpaceByNumber(zoneId: Long, spaceNumber: String): LiveData<ApiResponse<Space>>

}
