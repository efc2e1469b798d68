/*
 * Retrofit endpoint contract for the authcode, user and documents routes, with Gson body and
 * response types. Each @SerializedName maps a Kotlin property to a snake_case or renamed JSON key.
 * Calls return Single, Completable or LiveData of ApiResponse, so callers use either RxJava or
 * lifecycle observers depending on the endpoint.
 */
package io.parking.core.data.auth

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.user.UserService
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {
    enum class Method {
        EMAIL,
        PHONE,
        VOICE
    }

    /**
     * Either phone or email may be set; useVoice is sent as use_voice and defaults to false.
     */
    data class RequestBody(
        val phone: String? = null,
        val email: String? = null,
        @SerializedName("use_voice") val useVoice: Boolean = false
    )
    /**
     * The code field has no default, so it must always be given, while the phone and email fields
     * are optional.
     */
    data class ConfirmationBody(
        val phone: String? = null,
        val email: String? = null,
        val code: String
    )
    /**
     * tempPassword goes out under the JSON name token, the same name ConfirmationResponse reads
     * its token from.
     */
    data class VerifyPinBody(
        val phone: String? = null,
        val email: String? = null,
        @SerializedName("token") val tempPassword: String? = null,
        val pin: String
    )
    /**
     * Both fields are required; tempPassword is also serialized as token.
     */
    data class ResetPinBody(
        val pin: String,
        @SerializedName("token") val tempPassword: String
    )

    /**
     * token is nullable and defaults to null, so callers must handle a response that has no token.
     */
    data class ConfirmationResponse(
        @SerializedName("user_exists") val userExists: Boolean,
        val token: String? = null
    )
    /**
     * user_id is read into a Long, and password is non-null in Kotlin.
     */
    data class VerificationResponse(
        @SerializedName("user_id") val userId: Long,
        val password: String
    )

    @GET("/v1/parking/documents")
    fun getDocumentsAsync(): Single<List<TermsAndConditions>>

    /**
     * The response type is Void?, so only the status wrapped in ApiResponse carries meaning.
     */
    @POST("/v1/parking/authcodes/request")
    fun request(@Body body: RequestBody): LiveData<ApiResponse<Void?>>

    @POST("/v1/parking/authcodes/verify")
    fun verify(@Body body: VerifyPinBody): Single<VerificationResponse>

    @POST("/v1/parking/authcodes/confirm")
    fun confirm(@Body body: ConfirmationBody): LiveData<ApiResponse<ConfirmationResponse>>

    @POST("/v1/parking/users")
    fun createUser(
        @Body body: UserService.CreateUserBody
    ): Single<UserService.CreateUserResponse>

    @POST("/v1/parking/users/reset")
    fun resetPin(@Body body: ResetPinBody): Completable
}
