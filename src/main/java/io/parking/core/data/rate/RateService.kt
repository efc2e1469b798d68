/*
 * Retrofit interface declaring two GET rate endpoints, each taking an arbitrary query map and
 * returning LiveData<ApiResponse<Rate>>.
 */
package io.parking.core.data.rate

import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RateService {
    @GET("/v1/parking/mobile-app-uisvc/rates")
    fun getRate(
        @QueryMap
        queryArgs:Map<String,@JvmSuppressWildcards Any> = emptyMap()
    ): LiveData<ApiResponse<Rate>>

    @GET("/v1/parking/rates")
    fun getLegacyRate(
        @QueryMap
        queryArgs:Map<String,@JvmSuppressWildcards Any> = emptyMap()
    ): LiveData<ApiResponse<Rate>>
}
