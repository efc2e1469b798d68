/*
 * Passes a wallet purchase between Android components by writing its fields to a Parcel and
 * reading them back in the same order. The nullable cardId and color each come after an int flag:
 * 0 means null and 1 means a value follows. gPayToken is written with writeString, which accepts
 * null. writeToParcel and Creator.createFromParcel must stay in step field by field.
 */
package io.parking.core.data.wallet

import android.os.Parcel
import android.os.Parcelable

data class WalletPurchaseData(
    val cardId: Long?,
    val cardType: String,
    val offerId: Long,
    val type: String,
    val currency: String,
    val balance: Float,
    val cost: Float,
    val title: String,
    val color: Int?,
    val gPayToken: String?
) : Parcelable {

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<WalletPurchaseData> = Creator()
    }

    class Creator : Parcelable.Creator<WalletPurchaseData> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The !! calls throw if a
         * non-null string field comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) = WalletPurchaseData(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<WalletPurchaseData>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: a cardId of 42 writes 1 then 42, while null writes only 0, so the reader skips
        // readLong.
        if (cardId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(cardId)
        }
        out.writeString(cardType)
        out.writeLong(offerId)
        out.writeString(type)
        out.writeString(currency)
        out.writeFloat(balance)
        out.writeFloat(cost)
        out.writeString(title)
        if (color == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(color)
        }
        out.writeString(gPayToken)
    }

    override fun describeContents() = 0
}
