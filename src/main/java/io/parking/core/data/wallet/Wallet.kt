/*
 * Holds a wallet's balance, its auto-recharge settings, its main and reload payment sources, its
 * offer and any third-party selection. Gson reads it using the SerializedName keys, and Android
 * components pass it to each other as a Parcelable. The secondary constructor reads the fields in
 * the exact order that writeToParcel writes them. Each nullable card or PayPal id is preceded by
 * an int flag, 0 for absent and 1 for present. CREATOR rebuilds instances through that
 * constructor.
 */
package io.parking.core.data.wallet

import android.os.Parcel
import android.os.Parcelable
import app.payments.ui.CardType
import com.google.gson.annotations.SerializedName
import io.parking.core.data.payments.cards.Card
import kotlinx.parcelize.parcelableCreator

data class Wallet(
    var id: Long = 0L,
    @SerializedName("auto_recharge")
    var autoRecharge: Boolean,
    var balance: Float,
    var card: Card?,
    var reload: Card?,

    var paypal_id: Long?,
    var reload_paypal_id: Long?,

    var offer: Offer,
    @SerializedName("recharge_amount")
    var rechargeAmount: Float,
    // Marks a third-party payment option (e.g. Google Pay) as the selected one.
    @SerializedName("third_party")
    var thirdParty: String?
) : Parcelable {

    /**
     * One entry in the wallet's history, where amount is the change and newBalance is the balance
     * reported with it.
     */
    data class Transaction(
        var id: Long = 0L,
        val amount: Float,
        @SerializedName("new_balance")
        val newBalance: Float,
        val type: Type,
        val date: String,
        @SerializedName("payment_method")
        val paymentMethod: PaymentMethod? = null
    ) {

        data class PaymentMethod(
            val id: Long,
            val type: CardType?
        )

        /**
         * In JSON these values appear as the lowercase strings given in SerializedName, not as the
         * constant names.
         */
        enum class Type {
            @SerializedName("debit")
            DEBIT,
            @SerializedName("credit")
            CREDIT,
            @SerializedName("adjustment")
            ADJUSTMENT,
            @SerializedName("refund")
            REFUND
        }
    }

    /**
     * The reads must match writeToParcel field for field, because changing one side alone shifts
     * every later value. For example, a 0 flag before card skips the Card body, so the next int
     * read is the reload flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcelableCreator<Card>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Card>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        Offer.createFromParcel(parcel),
        parcel.readFloat(),
        parcel.readString()
    ) {
    }

    /**
     * For example, a wallet with no card and paypal_id 5 writes the card flag 0, the reload flag,
     * then 1 followed by 5 for paypal_id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(if (autoRecharge) 1 else 0)
        parcel.writeFloat(balance)
        if (card == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            card?.writeToParcel(parcel, flags)
        }

        if (reload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reload?.writeToParcel(parcel, flags)
        }

        if (paypal_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(paypal_id!!)
        }

        if (reload_paypal_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reload_paypal_id!!)
        }

        // The offer is non-null, so it gets no presence flag, and Offer.createFromParcel reads it
        // straight away.
        offer.writeToParcel(parcel, flags)
        parcel.writeFloat(rechargeAmount)
        // writeString accepts null, so thirdParty needs no flag, and readString returns that null
        // on the other side.
        parcel.writeString(thirdParty)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion named CREATOR to recreate a Wallet; newArray returns slots
     * filled with null.
     */
    companion object CREATOR : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            return Wallet(parcel)
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }
}
