/*
 * Room converters that store a transaction's type as its enum constant name and its payment method
 * as a Gson JSON string, with null mapped to a null column.
 */
package io.parking.core.data.wallet

import androidx.room.TypeConverter
import com.google.gson.Gson

object WalletTransactionTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromTransactionTypeString(value: String): Wallet.Transaction.Type {
        return Wallet.Transaction.Type.valueOf(value)
    }

    @TypeConverter
    @JvmStatic
    fun toTransactionTypeString(type: Wallet.Transaction.Type?): String? {
        return type?.name
    }

    @TypeConverter
    @JvmStatic
    fun fromPaymentMethodString(value: String?): Wallet.Transaction.PaymentMethod? {
        return if (value == null) null else Gson().fromJson(value, Wallet.Transaction.PaymentMethod::class.java)
    }

    @TypeConverter
    @JvmStatic
    fun toPaymentMethodString(payment: Wallet.Transaction.PaymentMethod?): String? {
        return if (payment == null) null else Gson().toJson(payment, Wallet.Transaction.PaymentMethod::class.java)
    }
}
