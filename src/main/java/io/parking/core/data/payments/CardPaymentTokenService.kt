/*
 * Declares a Retrofit endpoint that trades raw card and billing details for a CardPaymentToken.
 * Callers build a BillingAddress, wrap it in BillingInfo, then pass it with the card fields as
 * CardPaymentData, which Gson serializes as the snake_case JSON request body.
 */
package io.parking.core.data.payments

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CardPaymentTokenService {

    /**
     * Being suspend, it must run in a coroutine; returning Response lets callers check the HTTP
     * status and a possibly null body instead of receiving only the token.
     */
    @POST("/payments/payment-tokens")
    suspend fun getPaymentTokenAsync(@Body paymentData: CardPaymentData) : Response<CardPaymentToken>

    /**
     * Only accountKey may be null; expiration month and year are sent as strings, not numbers.
     */
    data class CardPaymentData(@SerializedName("account_key")
                               val accountKey: String?,
                               @SerializedName("billing_info")
                               val billingInfo: BillingInfo,
                               @SerializedName("card_number")
                               val cardNumber: String,
                               val cvv: String,
                               @SerializedName("expiration_month")
                               val expMonth: String,
                               @SerializedName("expiration_year")
                               val expYear: String) {

    }

    /**
     * Sent nested under the billing_info key, with every name required.
     */
    data class BillingInfo (
        @SerializedName("billing_address")
        val billingAddress: BillingAddress,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String
    )

    /**
     * The address property goes out as address_line_1, while city and state keep their Kotlin
     * names as keys.
     */
    data class BillingAddress(
        @SerializedName("address_line_1")
        val address: String,
        val city: String,
        @SerializedName("country_code")
        val countryCode: String,
        @SerializedName("postal_code")
        val postalCode: String,
        val state: String
    )
}
