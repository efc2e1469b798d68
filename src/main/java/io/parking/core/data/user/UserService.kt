/*
 * Declares the Retrofit calls for the parking user account, gated-user registration, PayPal, push
 * subscriptions and PCI auth tokens, along with the JSON bodies they send and receive. One
 * endpoint is often declared several times with different return types: a suspend Response, a
 * LiveData of ApiResponse, or an RxJava Flowable. Callers pick whichever suits their threading
 * style. The nested data classes use @SerializedName to map camelCase properties to snake_case
 * JSON keys.
 */
package io.parking.core.data.user

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.auth.PCIToken
import io.parking.core.data.vehicle.VehicleLpn
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserService {
    /**
     * Same GET as getUser and getUserFlowable, but this suspend form returns the raw Retrofit
     * Response, so the caller checks the status and body itself.
     */
    @GET("/v1/parking/users")
    suspend fun getUserAsync(): Response<User>

    @PUT("/v1/parking/users")
    fun updateUser(@Body body: UserUpdates): LiveData<ApiResponse<UserUpdates>>

    @DELETE("/v1/parking/users")
    fun deactivateAccount(): LiveData<ApiResponse<Unit>>

    @POST("/v1/parking/mobile-app-uisvc/push-notifications/subscriptions")
    suspend fun registerForPushNotifications(@Body body: RegisterPushNotificationBody): Response<Unit>

    /**
     * Three declarations hit this same POST: a suspend form and a LiveData form that both send a
     * vehicle list, and a LiveData overload below that sends no body.
     */
    @POST("/v1/parking/users/gated-user")
    suspend fun registerForObriNixAsync(@Body body: RegisterGatedToken): Response<Gated>

    @POST("/v1/parking/users/gated-user")
    fun registerForObriNix(@Body body: RegisterGatedToken): LiveData<ApiResponse<Gated>>

    @POST("/v1/parking/users/gated-user")
    fun registerForObriNix(): LiveData<ApiResponse<Gated>>

    /**
     * The PUT body carries the rotate_user_token flag alongside the vehicle list.
     */
    @PUT("/v1/parking/users/gated-user")
    suspend fun updateForObriNixAsync(@Body body: UpdateGatedToken): Response<Gated>

    @PUT("/v1/parking/users/gated-user")
    fun updateForObriNix(@Body body: UpdateGatedToken): LiveData<ApiResponse<Gated>>

    @DELETE("/v1/parking/users/gated-user")
    fun deleteForObriNix(): LiveData<ApiResponse<Unit>>

    /**
     * Uses POST rather than GET, and the PayPal token comes back in the response body.
     */
    @POST("/v1/parking/users/payments/paypal")
    fun getPayPalToken(): LiveData<ApiResponse<PayPalToken>>

    @DELETE("/v1/parking/users/payments/paypal")
    fun deletePayPal(): LiveData<ApiResponse<Unit>>

    @GET("/v1/parking/users")
    fun getUser(): LiveData<ApiResponse<User>>

    @GET("/v1/parking/users")
    fun getUserFlowable(): Flowable<User>

    @POST("/v1/parking/users/payments/auth_token")
    suspend fun getPCIAuthTokenAsync(): Response<PCIToken>

    /**
     * Only pin is required; phone, email and token default to null.
     */
    data class CreateUserBody(val phone: String? = null, val email: String? = null, val token: String? = null, val pin: String)

    data class CreateUserResponse(@SerializedName("user_id") val userId: Long, val password: String)

    data class RegisterPushNotificationBody(@SerializedName("user_id") var userId: String? = null, @SerializedName("application_id") var applicationId: String? = null, @SerializedName("device_id") var deviceId: String? = null, @SerializedName("registration_token") var registrationToken: String? = null)

    /**
     * Every field is nullable and defaults to null, so a caller can fill in only what it changes;
     * updateUser also uses this type for its response.
     */
    data class UserUpdates(@SerializedName("first_name") var firstName: String? = null, @SerializedName("last_name") var lastName: String? = null, var phone: String? = null, var email: String? = null, @SerializedName("terms_version") var termsVersion: String? = null, @SerializedName("user_settings") var userSettings: UserSettings? = null, var locale: String? = null, @SerializedName("zone_id") var zoneId: Long? = null, @SerializedName("additional_info_responses") var additionalInfoResponses: java.util.ArrayList<AdditionalInfoResponseItem>? = null)

    data class RegisterGatedToken(@SerializedName("vehicles") var vehicles: List<VehicleLpn>)

    /**
     * emailOnFailure defaults to false, so callers only have to pass the rotate flag and vehicles.
     */
    data class UpdateGatedToken(@SerializedName("rotate_user_token") val rotateToken: Boolean, @SerializedName("vehicles") var vehicles: List<VehicleLpn>, @SerializedName("email_on_failure") val emailOnFailure: Boolean = false)
}
