/*
 * Declares the Retrofit endpoints for quotes and the Gson request bodies they send, each endpoint
 * returning LiveData of ApiResponse<Quote>. Requesting a new quote and validating an active
 * session both POST to the same path and differ only in body. Adding a code to an existing quote
 * POSTs to that quote's own path instead. QuoteErrorType pairs server error text with a string
 * resource for display.
 */
package io.parking.core.data.quote

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import io.parking.core.R
import io.parking.core.data.api.ApiResponse

import org.threeten.bp.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface QuoteService {
    @POST("/v1/parking/quotes")
    fun getQuote(@Body body: RequestBody): LiveData<ApiResponse<Quote>>

    @POST("/v1/parking/quotes")
    fun activeSessionValidation(@Body body: ValidationBody): LiveData<ApiResponse<Quote>>

    @POST("/v1/parking/quotes/{quote_id}")
    fun addValidation(@Path("quote_id") quote_id: Long, @Body body: ValidationQuote)
            : LiveData<ApiResponse<Quote>>


    /**
     * Several entries share a string resource: both reuse cases map to EValidationReUse, and
     * session-not-found and not-found both map to ENotFound.
     */
    enum class QuoteErrorType(val errorType: String, @StringRes val errorString: Int) {
        INVALID_SESSION("Invalid Session", R.string.EInvalidSession),
        INVALID_VEHICLE("Invalid Vehicle", R.string.EInvalidVehicle),
        BAD_REQUEST("Bad Request", R.string.EBadRequest),
        ZONE_CLOSED("Closed", R.string.EZoneClosed),
        SESSION_NOT_FOUND("Session Not Found", R.string.ENotFound),
        ZONE_NOT_VEHICLE_BASED("Zone Is Not Vehicle Based", R.string.EZoneNotBased),
        VALIDATION_NOT_ENABLED("Validation Not Enabled", R.string.EValidationNotEnabled),
        VALIDATION_CODE_REUSE("Validation Code Has Already Been Used", R.string.EValidationReUse),

        NOT_FOUND("Not found", R.string.ENotFound),
        INVALID_VALIDATION_CODE("Invalid code", R.string.EInvalidCode),
        USER_VALIDATION_CODE_REUSE("The code is already submitted by a user", R.string.EValidationReUse),
        ARGUMENT_MISSING("Arguments Missing", R.string.EArgumentsMissing),
        REQUEST_TIMED_OUT("Endpoint request timed out", R.string.ERequestTimedOut)
    }

    /**
     * duration is the only field without a default, so every request must supply it. calc_options
     * defaults to DefaultOption.
     */
    data class RequestBody(
        @SerializedName("zone_id") val zone: Long? = null,
        @SerializedName("vehicle_id") val vehicle: Long? = null,
        @SerializedName("session_id") val session: Long? = null,
        @SerializedName("space_id") val space: Long? = null,
        @SerializedName("start_time") val startTime: OffsetDateTime? = null,
        @SerializedName("duration") val duration: Long,
        @SerializedName("calc_options") val calculationOptions: CalculationOption? = CalculationOption.DefaultOption
    )

    data class ValidationBody(
        @SerializedName("validation_code") val code: String,
        @SerializedName("session_id") val sessionId: Long,
        @SerializedName("calc_options") val calculationOptions: CalculationOption? = CalculationOption.DefaultOption
        )

    /**
     * validation_code has no SerializedName, so Gson writes it under the property name, which
     * already matches the snake_case key. The quote id travels in the path, not in this body.
     */
    data class ValidationQuote(
        val validation_code: String,
        @SerializedName("calc_options") val calculationOptions: CalculationOption? = CalculationOption.DefaultOption
    )
}
