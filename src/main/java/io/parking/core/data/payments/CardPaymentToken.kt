/*
 * Models a stored card payment token as Gson maps it from snake_case JSON keys, including nested
 * card verification details.
 */
package io.parking.core.data.payments

import app.payments.ui.CardType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field except token is nullable, and all are var, so values can be reassigned after
 * parsing.
 */
data class CardPaymentToken(
    @SerializedName("card_type")
    var cardType: CardType?,
    @SerializedName("created_at")
    var createdAt: Date?,
    var token: String,
    @SerializedName("payment_originator")
    var paymentOriginator: String?,
    @SerializedName("payment_type")
    var paymentType: String?,
    @SerializedName("card_verification")
    var cardVerification: CardVerification?
) {

    /**
     * Both fields are nullable; verified is read as a Date rather than a flag.
     */
    public data class CardVerification(@SerializedName("transaction_id") var transactionId: String?,
                                       @SerializedName("verified") var verified: Date?)
}
