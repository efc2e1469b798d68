/*
 * Declares a Retrofit call that posts a provider name and a raw JSON payload to the token endpoint
 * and returns the parsed token response.
 */
package io.parking.core.data.payments

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentTokenService {

  @POST("/v1/payments/tokens/")
  suspend fun getTokenAsync(@Body paymentData: PaymentData): Response<PaymentToken>

  data class PaymentData(
      @SerializedName("provider") val provider: String = Provider.GOOGLE,
      @SerializedName("payload") val payload: JsonElement
  ) {
    object Provider {
      const val GOOGLE = "google"
    }
  }
}
