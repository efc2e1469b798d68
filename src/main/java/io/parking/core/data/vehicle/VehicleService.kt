package io.parking.core.data.vehicle

import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import io.parking.core.data.api.ApiResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each list and single-vehicle endpoint has two variants: one returns LiveData wrapped in
 * ApiResponse, the other is a suspend function returning the raw Retrofit Response.
 */
interface VehicleService {
    @GET("/v1/parking/vehicles/")
    fun getVehicles(): LiveData<ApiResponse<List<Vehicle>>>

    /**
     * Same endpoint as getVehicles. The caller must check isSuccessful on the Response, because
     * the body is null on an error status.
     */
    @GET("/v1/parking/vehicles/")
    suspend fun getVehiclesAsync(): Response<MutableList<Vehicle>>

    /**
     * Add a new Vehicle
     */
    @POST("/v1/parking/vehicles/")
    fun addVehicle(@Body vehicle: AddVehicle): LiveData<ApiResponse<Vehicle>>

    /**
     * Update details of an existing Vehicle
     */
    @PUT("/v1/parking/vehicles/{id}")
    fun updateVehicle(@Path("id") id: Long, @Body vehicle: UpdateVehicle): LiveData<ApiResponse<Vehicle>>

    /**
     * Get single Vehicle information by its ID
     */
    @GET("v1/parking/vehicles/{id}")
    fun getVehicleById(@Path("id") id: Long): LiveData<ApiResponse<Vehicle>>


    /**
     * This path has no leading slash, as does getVehicleById. Retrofit resolves such paths against
     * the base URL's path, not the host root.
     */
    @GET("v1/parking/vehicles/{id}")
    suspend fun getVehicleByIdAsync(@Path("id") id: Long): Response<Vehicle>

    /**
     * Delete a Vehicle
     */
    @DELETE("/v1/parking/vehicles/{id}")
    fun delete(@Path("id") id: Long): LiveData<ApiResponse<Vehicle>>

    // region Models to be sent to API

    data class AddVehicle(
            /**
             * Vehicle jurisdiction
             */
            @SerializedName("jurisdiction") val jurisdiction: String,

            /**
             * Vehicle LPN (license plate number)
             */
            @SerializedName("lpn") val lpn: String,

            /**
             * Optional nickname.
             */
            @SerializedName("nickname") val nickname: String?,

            /**
             * Date when object expires (if ever).
             */
            @SerializedName("expires_at") val expiresAt: String?
    )

    /**
     * Every field is nullable here, while AddVehicle requires jurisdiction and lpn.
     */
    data class UpdateVehicle(
            /**
             * Vehicle jurisdiction
             */
            @SerializedName("jurisdiction") val jurisdiction: String?,

            /**
             * Vehicle LPN (license plate number)
             */
            @SerializedName("lpn") val lpn: String?,

            /**
             * Optional nickname.
             */
            @SerializedName("nickname") val nickname: String?,

            /**
             * Date when object expires (if ever).
             */
            @SerializedName("expires_at") val expiresAt: String?
    )

    // endregion
}
