/*
 * A transaction within a session, read from JSON through Gson names. It holds a quote id, fee line
 * items, a type, a time window and a total. `equals`, `hashCode` and `toString` all leave out the
 * start and end times. So two transactions that differ only in their window compare equal and
 * print the same.
 */
package io.parking.core.data.session

import com.google.gson.annotations.SerializedName
import io.parking.core.data.lineitem.LineItem
import org.threeten.bp.OffsetDateTime

data class Transaction(
        @SerializedName("quote_id") var quoteId: Long,

        @SerializedName("fees") var lineItems: ArrayList<LineItem> = arrayListOf(),
        var type: TransactionType,

        @SerializedName("start_time") var startTime: OffsetDateTime,
        @SerializedName("end_time") var endTime: OffsetDateTime,

        var total: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so only another Transaction can be equal.
        if (other?.javaClass != Transaction::class.java) return false
        other as Transaction
        if (quoteId != other.quoteId) return false
        if (lineItems != other.lineItems) return false
        if (type != other.type) return false
        // Totals are Floats compared exactly, so 10.0f and 10.000001f differ.
        if (total != other.total) return false
        return true
    }

    // Start and end time are left out, matching equals
    override fun hashCode(): Int {
        var result = quoteId.hashCode()
        result = 31 * result + lineItems.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "Transaction(quoteId=$quoteId, lineItems=$lineItems, type=$type,  total=$total)"
    }

    /**
     * `TransactionTypeTypeAdapter` writes these by name and reads them in any letter case.
     */
    enum class TransactionType {
        INITIAL,
        EXTENSION,
        DISCOUNT,
        EARLY_EXIT,
        VALIDATION,
    }
}
