/*
 * Sends a new card's full number, expiry and optional billing fields to a region-specific endpoint
 * and receives the stored Card as LiveData of ApiResponse.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CardPCIService {

  @POST("/v1/cards/{region}")
  fun addCard(
      @Path("region") region: String,
      @Body card: AddCard
  ): LiveData<ApiResponse<Card>>

  /**
   * Request body only; the reply is parsed into Card, which keeps bin and tail rather than the
   * full number.
   */
  data class AddCard(
      @SerializedName("number") val cardNumber: String,
      @SerializedName("month") val month: Int,
      @SerializedName("year") val year: Int,
      @SerializedName("cvv") val cvv: Int?,
      @SerializedName("postal_code") val postalCode: String?,
      @SerializedName("nickname") val nickname: String?,
      @SerializedName("account_key") val accountKey: String?,
      @SerializedName("default") val isDefault: Boolean?
  )
}
