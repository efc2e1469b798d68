/*
 * Declares the wallet REST endpoints as a Retrofit interface, together with the JSON request
 * bodies they send. Each call returns LiveData wrapping an ApiResponse, so the Retrofit instance
 * needs a call adapter that produces LiveData, and callers observe the result instead of blocking.
 * Wallet ids go into the URL path. Creation, settings updates and reload changes travel as bodies
 * whose Kotlin fields map to snake_case keys through SerializedName.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.session.SessionService
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface WalletService {

    data class CreateWalletBody(
            @SerializedName("offer_id")
            val offerId: Long,
            @SerializedName("payment")
            val payment: SessionService.SessionPayment?,
            @SerializedName("initial_amount")
            val initialAmount: Float,
            @SerializedName("recharge_amount")
            val rechargeAmount: Float
    )

    /**
     * Body for the reload endpoint; paymentType defaults to null, and with default Gson settings a
     * null field is left out of the JSON.
     */
    data class UpdateAutoReloadWalletBody(
            @SerializedName("card_id")
            val cardId: Long?,
            @SerializedName("payment")
            val paymentType: Type? = null
    ) {
        data class Type(
                @SerializedName("type")
                val type: String)
    }

    /**
     * Fields are var, so a body can be adjusted after it is built and before it is passed to
     * updateWallet.
     */
    data class UpdateWalletBody(
            @SerializedName("payment")
            val payment: SessionService.SessionPayment?,
            @SerializedName("auto_recharge")
            var autoRecharge: Boolean,
            @SerializedName("recharge_amount")
            var rechargeAmount: Float?
    )

    @POST("/v1/parking/wallets")
    fun createWallet(@Body body: CreateWalletBody): LiveData<ApiResponse<Wallet>>

    @PUT("/v1/parking/wallets/{id}")
    fun updateWallet(@Path("id") id: Long,
                     @Body body: UpdateWalletBody): LiveData<ApiResponse<Wallet>>

    @PUT("/v1/parking/wallets/{id}/reload")
    fun updateReloadWallet(@Path("id") id: Long,
                           @Body body: UpdateAutoReloadWalletBody): LiveData<ApiResponse<Wallet>>

    @GET("/v1/parking/wallets/offers")
    fun getOffers(): LiveData<ApiResponse<List<Offer>>>

    @GET("/v1/parking/wallets/{id}/transactions")
    fun getTransactions(@Path("id") id: Long): LiveData<ApiResponse<List<Wallet.Transaction>>>

    @GET("/v1/parking/wallets/{id}")
    fun get(@Path("id") id: Long): LiveData<ApiResponse<Wallet>>

    @GET("/v1/parking/wallets")
    fun getAll(): LiveData<ApiResponse<List<Wallet>>>
}
