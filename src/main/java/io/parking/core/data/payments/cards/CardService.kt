/*
 * Declares the Retrofit endpoints for a user's stored parking cards (list, add, fetch, update,
 * delete) and for the card types an operator accepts. Each call returns LiveData wrapping an
 * ApiResponse, so Retrofit needs a call adapter that produces LiveData. Request bodies are the
 * nested data classes, whose @SerializedName values set the JSON keys.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.payments.AcceptedCardTypeResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CardService {
    /**
     * Lists every card on the account in one response, with no paging parameters.
     */
    @GET("/v1/parking/cards/")
    fun getCards(): LiveData<ApiResponse<List<Card>>>


    /**
     * Registers a card from a hash plus its bin and tail digits; no full card number is part of
     * the body.
     */
    @POST("/v1/parking/cards/")
    fun addCardNonPCI(@Body addCard: AddCardNonPCI): LiveData<ApiResponse<Card>>


    @GET("/v1/parking/cards/{id}")
    fun getCardById(@Path("id") cardId: Long): LiveData<ApiResponse<Card>>

    /**
     * Both update methods PUT to this same path and differ only in the body class they send.
     */
    @PUT("/v1/parking/cards/{id}")
    fun updateCard(@Path("id") cardId: Long, @Body card: UpdateCard?): LiveData<ApiResponse<Card>>

    /**
     * Sends the wider UpdateCardTSP body, which can also change the cardholder name and billing
     * address.
     */
    @PUT("/v1/parking/cards/{id}")
    fun updateCardTSP(
        @Path("id") cardId: Long,
        @Body update: UpdateCardTSP?
    ): LiveData<ApiResponse<Card>>

    /**
     * The response is typed as a Card, so the body is parsed as a card record.
     */
    @DELETE("/v1/parking/cards/{id}")
    fun delete(@Path("id") cardId: Long): LiveData<ApiResponse<Card>>

    @GET("/v1/parking/mobile-app-uisvc/operatorcardtypes")
    fun getOperatorCardTypes(): LiveData<ApiResponse<AcceptedCardTypeResponse>>


    /**
     * Expiry month and year are strings here but Int in both update bodies, and only the postal
     * code is required among the address fields.
     */
    data class AddCardNonPCI(
        @SerializedName("cardhash") val cardHash: String,
        @SerializedName("cardtype") val cardType: String,
        @SerializedName("month") val month: String,
        @SerializedName("year") val year: String,
        @SerializedName("bin") val bin: String,
        @SerializedName("tail") val tail: String,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("address2") val address2: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("stateabbreviation") val state: String?,
        @SerializedName("postal_code") val postalCode: String,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("default") val isDefault: Boolean?
    )

    /**
     * Every field except the id is nullable.
     */
    data class UpdateCard(
        @SerializedName("id") val cardId: Long,
        @SerializedName("month") val month: Int?,
        @SerializedName("year") val year: Int?,
        @SerializedName("postal_code") val postalCode: String?,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("default") val isDefault: Boolean?
    )

    /**
     * The name and address fields default to null, so callers can leave them out.
     */
    data class UpdateCardTSP(
        @SerializedName("id") val cardId: Long,
        @SerializedName("month") val month: Int?,
        @SerializedName("year") val year: Int?,
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("address2") val address2: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("stateabbreviation") val state: String? = null,
        @SerializedName("postal_code") val postalCode: String?,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("default") val isDefault: Boolean?
    )
}
