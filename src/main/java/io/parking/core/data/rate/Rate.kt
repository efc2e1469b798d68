/*
 * Models a parking rate read from JSON through Gson, whose SerializedName annotations map
 * snake_case keys onto the Kotlin properties. Pricing can come from block chains, an increments
 * schedule, fee increments or shortcuts. hasValidRates and isShortcutsOnly look across these
 * sources to decide what the rate offers. Shortcut implements Parcelable by hand, so its write
 * order and read order must match field by field. RateErrorType pairs a closure code with an
 * Android string resource.
 */
package io.parking.core.data.rate

import android.os.Parcel
import android.os.Parcelable
import io.parking.core.R
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.util.Locale

/**
 * The timezone, createdAt, minDuration and maxDuration parameters have no defaults, so any direct
 * constructor call must supply them.
 */
data class Rate(
    @SerializedName("block_chains")
    val blockChains: List<BlockChain>? = null,
    @SerializedName("fee_increments")
    val feeIncrements: List<FeeIncrement>? = null,
    val increments: Increments? = null,
    val currency: String = "USD",
    val shortcuts: List<Shortcut>? = listOf(),
    val timezone: String,
    @SerializedName("is_open")
    val isOpen: Boolean = true,
    @SerializedName("created_at")
    val createdAt: OffsetDateTime,
    @SerializedName("min_duration")
    val minDuration: Long,
    @SerializedName("max_duration")
    val maxDuration: Long,
    @SerializedName("closed_reason_code")
    val closedReasonCode: RateErrorType? = null,
) {

    /**
     * A null shortcuts list and an empty one both give false here.
     */
    val hasShortcuts: Boolean
        get() = !shortcuts.isNullOrEmpty()

    val hasValidRates: Boolean
        get() {
            // Only the first block of the first chain is checked. A chain list whose first block
            // has type "undefined" does not count, even if later blocks have real types.
            if (isOpen && blockChains?.isNotEmpty() == true && blockChains[0].blocks.isNotEmpty() && blockChains[0].blocks[0].type().key != Block.Type.UNDEFINED.key) {
                return true
            }
            // When the rate is open, a non-null increments object is enough, even if its rates
            // list is empty.
            if (isOpen && increments != null) return true

            // This check ignores isOpen, so a closed rate that still has shortcuts counts as
            // valid.
            if (hasShortcuts) {
                return true
            }
            return false
        }

    /**
     * The raw type string is private and is exposed only as an enum through type().
     */
    data class Block(
        val name: String,
        val label: String,
        val increment: Int = 0,
        private val type: String,
        @SerializedName("parking_fee")
        var parkingFee: Float = 0.0f,
        @SerializedName("default_duration")
        val defaultDuration: Long = 0,
        @SerializedName("start_time")
        var startTime: String = "0000-00-00 00:00:00",
        @SerializedName("end_time")
        var endTime: String = "0000-00-00 00:00:00"
    ) {
        /**
         * Uppercasing with Locale.ROOT gives the same result on every device locale, so "flat"
         * becomes "FLAT" and maps to FLAT. A string that matches no constant makes valueOf throw
         * IllegalArgumentException.
         */
        fun type(): Type = Type.valueOf(type.uppercase(Locale.ROOT))

        enum class Type(val key: String) {
            CLOSED("closed"),
            FREE("free"),
            FLAT("flat"),
            VARIABLE("variable"),
            UNDEFINED("undefined")
        }
    }

    data class TotalFees(
        val amount: Float,
        @SerializedName("currency_code")
        val currencyCode: String
    )

    data class FeeIncrement(
        val increment: Long,
        @SerializedName("total_fees")
        val totalFees: TotalFees
    )

    data class BlockChain(
        @SerializedName("max_fare")
        val maxFare: Float? = null,
        val blocks: List<Block> = emptyList(),
        val type: String
    ) {
        enum class Type(val key: String) {
            EVENT("event")
        }
    }

    data class Shortcut(
        val description: String,
        val label: String,
        val name: String,
        val duration: Long?,
        @SerializedName("parking_fee")
        val parkingFee: Float,
        val source: String? = ""
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(description)
            out.writeString(label)
            out.writeString(name)
            // A 0 or 1 flag goes before the long so that a null duration can be told apart from a
            // real value. createFromParcel reads this same flag.
            if (duration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(duration)
            }
            out.writeFloat(parkingFee)
            // writeString accepts null, and the reader keeps the result nullable, so a null source
            // survives the round trip.
            out.writeString(source)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Shortcut> {
            /**
             * The values are read in exactly the order writeToParcel wrote them, and changing one
             * side alone shifts every later field. The three non-null assertions depend on
             * description, label and name being non-null at write time, which their types ensure.
             */
            override fun createFromParcel(parcel: Parcel): Shortcut {
                return Shortcut(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readFloat(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Shortcut?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Type(val key: String) {
        SPACE("space_id"),
        VEHICLE("vehicle_id")
    }

    data class Increments(
        @SerializedName("zone_id")
        val zoneId: String,
        @SerializedName("parkable_start")
        val parkableStart: String,
        @SerializedName("parkable_end")
        val parkableEnd: String,
        @SerializedName("start_time")
        val startTime: String,
        val timezone: String,
        val rates: List<IncrementRate>
    ) {
        data class IncrementRate(
            val increment: Long,
            @SerializedName("free_minutes")
            val freeMinutes: Long = 0,
            @SerializedName("total_fees")
            val totalFees: TotalFees,
            val fees: Fees,
            @SerializedName("special_rate")
            val specialRate: Boolean? = null,
        ) {
            /**
             * The output starts with "Rate(" rather than this class's own name.
             */
            override fun toString(): String =
                "Rate(increment=$increment, freeMinutes=$freeMinutes, totalFees=$totalFees, fees=$fees, specialRate=$specialRate)"
        }

        data class Fees(
            @SerializedName("parking_fee")
            val parkingFee: Float,
            @SerializedName("convenience_fee")
            val convenienceFee: Float,
            val tax: Float,
            @SerializedName("currency_code")
            val currencyCode: String
        )
    }

    /**
     * This is true only when block chains are null or empty, increments is null and at least one
     * shortcut exists. For example, an empty blockChains list, a null increments and one shortcut
     * give true. Unlike hasValidRates, it does not look at isOpen.
     */
    fun isShortcutsOnly() = blockChains.isNullOrEmpty() && increments == null && !shortcuts.isNullOrEmpty()

    // List of Rate error status codes.
    enum class RateErrorType(val errorType: String, val errorString: Int) {
        // Each errorType string matches its constant's name, and errorString holds a string
        // resource id, not the text itself.
        VEHICLE_ALLOW_LIST_CONDITION_NOT_MET(
            "VEHICLE_ALLOW_LIST_CONDITION_NOT_MET",
            R.string.rate_vehicle_allow_list_condition_not_met
        ),
        BILLING_TYPE_CONDITION_NOT_MET(
            "BILLING_TYPE_CONDITION_NOT_MET",
            R.string.rate_billing_type_condition_not_met_v2
        ),
        LPN_ENTRY_MAX_CONDITION_NOT_MET(
            "LPN_ENTRY_MAX_CONDITION_NOT_MET",
            R.string.rate_lpn_entry_max_condition_not_met
        ),
        LPN_ENTRY_MIN_CONDITION_NOT_MET(
            "LPN_ENTRY_MIN_CONDITION_NOT_MET",
            R.string.rate_lpn_entry_min_condition_not_met
        ),
        VEHICLE_FUEL_TYPE_CONDITION_NOT_MET(
            "VEHICLE_FUEL_TYPE_CONDITION_NOT_MET",
            R.string.rate_vehicle_fuel_type_condition_not_met
        ),
        VEHICLE_YEAR_CONDITION_NOT_MET(
            "VEHICLE_YEAR_CONDITION_NOT_MET",
            R.string.rate_vehicle_year_condition_not_met
        ),
        RATE_CONDITION_NOT_MET("RATE_CONDITION_NOT_MET", R.string.rate_condition_not_met_v2),
        NO_ACTIVE_RATE_FOUND("NO_ACTIVE_RATE_FOUND", R.string.no_active_rate_not_found),
    }
}
