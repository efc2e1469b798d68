/*
 * Holds a fee and a value, both floats, as a Room entity that can also cross a Parcel;
 * writeToParcel puts fee first and value second, and the Parcel constructor reads them back in
 * that order.
 */
package io.parking.core.data.wallet

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class ChargeOptions(
        @ColumnInfo(name = "fee")
        var fee: Float,

        @ColumnInfo(name = "value")
        var value: Float
) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes; since both fields are floats, swapping
         * either side would silently exchange fee and value instead of failing.
         */
        constructor(parcel: Parcel) : this(
                parcel.readFloat(),
                parcel.readFloat()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeFloat(fee)
                parcel.writeFloat(value)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ChargeOptions> {
                override fun createFromParcel(parcel: Parcel): ChargeOptions {
                        return ChargeOptions(parcel)
                }

                override fun newArray(size: Int): Array<ChargeOptions?> {
                        return arrayOfNulls(size)
                }
        }
}
