/*
 * Describes one payment choice as parsed by Gson through the snake_case keys given in
 * SerializedName. It holds the accepted method names, the total, line items, adjustments and end
 * time, plus optional wallet, offer and wallet-state data. Nested classes carry the wallet id, the
 * offer details and the wallet flags. The enums list method, card brand and key names as
 * constants. The two getters read the wallet line items, matching each item's type against a
 * lower-cased key name.
 */
package io.parking.core.data.payments

import com.google.gson.annotations.SerializedName
import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.wallet.ChargeOptions
import org.threeten.bp.OffsetDateTime
import java.util.Locale

class PaymentOption(
    @SerializedName("payment_methods")
    var paymentMethods: ArrayList<String>,
    var total: Float,
    var items: ArrayList<LineItem>,
    var adjustments: Float,
    @SerializedName("end_time")
    var endTime: OffsetDateTime,
    @SerializedName("wallet_items")
    var walletItems: ArrayList<LineItem>?,
    var wallet: ShortWallet?,
    var offer: ShortOffer?,
    @SerializedName("wallet_attributes")
    var walletAttributes: WalletAttributes?
) {
    data class ShortWallet(
        var id: Long,
    )

    data class ShortOffer(
        var id: Long,
        var name: String,
        var description: String,
        @SerializedName("initial_charge")
        var initialCharge: ChargeOptions?,
        @SerializedName("payment_methods")
        var paymentMethods: ArrayList<String>,
    )

    data class WalletAttributes(
        @SerializedName("auto_recharge_enabled")
        var autoRechargeEnabled: Boolean,
        @SerializedName("has_funding_source")
        var hasFundingSource: Boolean,
        @SerializedName("recharge_required")
        var rechargeRequired: Boolean
    )

    enum class PaymentMethodTypes {
        CREDIT_CARD,
        PAYPAL,
        OFFER,
        WALLET,
        GOOGLEPAY;
    }

    enum class PaymentOptionCreditCards {
        AMEX,
        VISA,
        MASTERCARD,
        DISCOVER,
        DINERS,
        JCB,
        UNIONPAY,
        INTERAC;
    }

    enum class PaymentOptionKeys {
        OFFER,
        WALLET,
        CHARGE_AMOUNT,
        CHARGE_VALUE,
        REMAINING_BALANCE,
        PAYPAL;
    }

    /**
     * Returns the amount of the first wallet item whose type is "charge_value"; null when
     * walletItems is null or no item matches.
     */
    fun getOfferBalance(): Float? {
        return walletItems?.firstOrNull {
            it.type == "CHARGE_VALUE".lowercase(Locale.getDefault())
        }?.amount
    }

    /**
     * Same lookup for "charge_amount", except a missing list or item gives 0 rather than null.
     */
    fun getOfferCost(): Float {
        return walletItems?.firstOrNull {
            it.type == "CHARGE_AMOUNT".lowercase(Locale.getDefault())
        }?.amount ?: 0.0F
    }
}
