package io.parking.core.data.session

import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import io.parking.core.data.api.ApiResponse
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.zone.Zone

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A Session service.
 *
 * This service manages the current user's parking sessions.
 */
interface SessionService {

    /**
     * Get all the sessions.
     *
     * @return  A [LiveData] which emits an [ApiResponse] of [List] of [Session]s.
     */
    @GET("/v1/parking/sessions/v2")
    fun getAll(): LiveData<ApiResponse<List<Session>>>

    /**
     * Request the details of an existing session.
     *
     * @param   id          The session ID.
     * @return  A [LiveData] which emits an [ApiResponse] of session details.
     */
    @GET("/v1/parking/sessions/{id}")
    fun getById(@Path("id") id: Long): LiveData<ApiResponse<Session>>

    /**
     * Request the details of an open session.
     *
     * @param   id          The session ID.
     * @return  A [LiveData] which emits an [ApiResponse] of session details.
     */
    @GET("/v1/parking/mobile-app-uisvc/sessions/open-sessions/{id}")
    fun getOpenSessionById(@Path("id") id: String): LiveData<ApiResponse<OpenSessionDetails>>

    /**
     * Start a new parking session.
     *
     * @param   body        The request body for starting a new session.
     * @return  A [LiveData] which emits an [ApiResponse] of the session details.
     */
    @POST("/v1/parking/sessions")
    fun start(
        @Body body: StartRequestBody
    ): LiveData<ApiResponse<Session>>

    /**
     * Only quoteId is required. Payment and location may be null, so a start request can carry
     * just the quote.
     */
    data class StartRequestBody(
        @SerializedName("quote_id")
        val quoteId: Long,
        @SerializedName("payment")
        val payment: SessionPayment?,
        @SerializedName("location_details")
        val location: SessionLocation?
    )

    /**
     * Start a new parking session.
     *
     * @param   body        The request body for starting a new session.
     * @return  A [LiveData] which emits an [ApiResponse] of the session details.
     */
    @POST("/v1/parking/sessions")
    fun start(
        @Body body: ValidationStartRequestBody
    ): LiveData<ApiResponse<Session>>

    /**
     * Posts to the same endpoint as the other start overload. The compiler picks the overload from
     * the body type, so both bodies share the quote_id and location_details keys and differ only
     * in the payment shape.
     */
    data class ValidationStartRequestBody(
        @SerializedName("quote_id")
        val quoteId: Long,
        @SerializedName("payment")
        val payment: ValidationSessionPayment?,
        @SerializedName("location_details")
        val location: SessionLocation?
    )

    /**
     * The payment details for a parking session.
     *
     * @property    id              The identification number of the wallet.
     * @property    type            The type of payment.
     * @property    card            Defines a new wallet.
     * @property    paypal          Defines a new paypal wallet.
     * @property    third_party     Defines a reference to a external method
     *                              of payment.
     * @property    token           A wallet/token reference.
     */
    data class SessionPayment(
        val id: Long?,
        val type: String,
        val card: WalletFundingSource? = null, // wallet
        val paypal: PayPalFundingSource? = null, // paypal
        val third_party: ThirdPartyFundingSource? = null, // 3rd party
        val token: String? = null
    )

    /**
     * Unlike SessionPayment, the id is a String and is required. The type defaults to
     * "validation", so callers normally pass only the id. With no SerializedName, Gson writes the
     * property names id and type as they are.
     */
    data class ValidationSessionPayment(
        val id: String,
        val type: String = "validation"
    )

    /**
     * The payment details for a parking session that uses a wallet.
     *
     * @property    id          The identification of the wallet to use.
     * @property    type        The source type of this wallet.
     */
    data class WalletFundingSource(
        val id: Long,
        val type: String
    )

    /**
     * The payment details for a parking session that uses Paypal.
     *
     * @property    type        The source type of this Paypal wallet.
     */
    data class PayPalFundingSource(
        val type: String /* paypal */ = "paypal"
    )

    /**
     * The payment details for a parking session that uses on-device payment
     * source.
     *
     * @property    type        The source type of this payment method.
     * @property    token       Source type specific payment token or
     *                          identification.
     */
    data class ThirdPartyFundingSource(
        val type: String /* googlepay */ = "googlepay",
        val token: String? = null
    )

    /**
     * The details of a parking session's location.
     *
     * @property    longitude       The coordinates of the parking session.
     * @property    latitude        The coordinates of the parking session.
     */
    data class SessionLocation(
        val longitude: Double,
        val latitude: Double
    )

    /**
     * Update the validation of an active session.
     * @param   id             The session ID to be updated.
     * @param   body           The request body for the session validation.
     * @return  A [LiveData] which emits an [ApiResponse] of the session details.
     */
    @PUT("/v1/parking/sessions/{id}/validation")
    fun activeSessionValidation(@Path("id") id: Long,
                                @Body body: UpdateSessionBody): LiveData<ApiResponse<Session>>
    /**
     * quoteId defaults to null, so an instance built with no arguments sends no quote.
     */
    data class UpdateSessionBody(
            @SerializedName("quote_id")
            val quoteId: Long? = null
    )

    /**
     * Extend an existing parking session.
     *
     * @param   id          The session ID.
     * @param   body        The request body for extending a session.
     * @return  A [LiveData] which emits an [ApiResponse] of the session details.
     */
    @PUT("/v1/parking/sessions/{id}")
    fun extend(
        @Path("id") id: Long,
        @Body body: ExtensionRequestBody
    ): LiveData<ApiResponse<Session>>

    /**
     * Every field is optional, so one body type can carry a quote, a payment, a validation code,
     * or any mix of them. Only quoteId and validationCode are renamed to snake_case; payment keeps
     * its property name.
     */
    data class ExtensionRequestBody(
        @SerializedName("quote_id")
        val quoteId: Long? = null,
        val payment: ExtensionPayment? = null,
        @SerializedName("validation_code")
        val validationCode: String? = null
    )

    /**
     * With no SerializedName here, the keys go out as the property names third_party, type and
     * token. Keep the Kotlin names in step with the JSON keys.
     */
    data class ExtensionPayment(
        val third_party: ThirdPartyFundingSource? = null,
        val type: String? = null,
        val token: String? = null
    )

    /**
     * Stop an existing parking session.
     *
     * @param   id          The session ID.
     * @return  A [LiveData] which emits an [ApiResponse] of the session details.
     */
    @DELETE("/v1/parking/sessions/{id}")
    fun stop(
        @Path("id") id: Long
    ): LiveData<ApiResponse<StopResponse>>

    /**
     * Both fields are nullable, so callers must handle a missing session and treat a null canceled
     * as neither true nor false. The session field is var and can be replaced after parsing.
     */
    data class StopResponse(
        var session: Session?,
        val canceled: Boolean?
    )

    /**
     * Sends the session receipt by email.
     *
     * @param   sessionId   The session ID.
     * @return  A [LiveData] which emits an [ApiResponse].
     */
    @POST("/v1/parking/sessions/{sessionId}/email")
    fun sendReceipts(
        @Path("sessionId") sessionId: Long
    ): LiveData<ApiResponse<Any>>

    /**
     * Retrieves zones, vehicles, spaces etc from saved quick park sessions
     */
    @GET("v1/parking/mobile-app-uisvc/lorvotor/")
    fun getSavedLorvoTor(): LiveData<ApiResponse<List<QPSavedSessionResponse>>>

    /**
     * The ids here are Strings, while the session endpoints above use Long ids, so sessionId
     * cannot be passed to getById without conversion. Zone is declared non-null, while vehicle and
     * space may be absent.
     */
    data class QPSavedSessionResponse(
        val id: String?,
        val duration: Long?,
        @SerializedName("session_id") val sessionId: String?,
        @SerializedName("created_date") val createdDate: String?,
        var zone: Zone,
        var vehicle: Vehicle?,
        var space: Space?
    )

    /**
     * Save a Quick Park session.
     * @param   body        The request body for saving a quick park session.
     * @return  A [LiveData] which emits an [ApiResponse] of the [QPSavedSessionResponse].
     */
    @POST("/v1/parking/mobile-app-uisvc/lorvotor/")
    fun saveSession(
        @Body body: LorvoTorSessionBody
    ): LiveData<ApiResponse<QPSavedSessionResponse>>

    /**
     * Quick session body case for [SessionService.saveSession]
     * @param zoneId The zone ID of the saved session
     * @param sessionId This is session id.
     */
    data class LorvoTorSessionBody(
        @SerializedName("duration") val duration: Long,
        @SerializedName("vehicle_id") val vehicleId: String?,
        @SerializedName("space_id") val spaceId: String?,
        @SerializedName("zone_id") val zoneId: String?,
        @SerializedName("session_id") val sessionId: String?,
    )


    /**
     * Delete Saved Session
     * @param id Follows the id path to remove saved session.
     * @return  A [LiveData] which emits an [ApiResponse].
     */
    @DELETE("/v1/parking/mobile-app-uisvc/lorvotor/{quick_park_id}/")
    fun deleteSession(@Path("quick_park_id") id:String): LiveData<ApiResponse<DeleteSavedQPResponse>>

    /**
     * Response for delete saved session
     */
    data class DeleteSavedQPResponse(val status:String)

    /**
     * The command name START_SESSION is fixed in the path. The response is typed Any, so its body
     * is not mapped to a model.
     */
    @POST("/v1/parking/mobile-app-uisvc/ocpi/flo/commands/START_SESSION")
    fun startEvSession(
        @Body body: StartEvSessionRequestBody
    ): LiveData<ApiResponse<Any>>

    /**
     * All three ids are required Strings, sent under the snake_case keys given here.
     */
    data class StartEvSessionRequestBody(
            @SerializedName("location_id") var locationId: String,
            @SerializedName("evse_uid") var evseUid: String,
            @SerializedName("zone_id") var zoneId: String,
    )

}
