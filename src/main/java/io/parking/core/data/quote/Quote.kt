/*
 * Parking quote stored by Room and parsed by Gson, with JSON names and column names set per field.
 * Defaults on every field let it be built without arguments; the start and end times default to
 * the moment of creation. The `updated` field is marked both `@Ignore` and `@Transient`, so Room
 * does not store it and Gson skips it by default. `isEquivalentTo` takes the absolute whole-second
 * gap between start times and needs it below 5. For example, starts 3 s apart match, while starts
 * 5.9 s apart give 5 and do not match.
 */
package io.parking.core.data.quote

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import io.parking.core.data.payments.PaymentOption
import kotlin.jvm.Transient
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * Room uses `id` as the primary key, so a saved quote with the same id maps to the same row.
 */
@Entity
data class Quote(
    @PrimaryKey
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("start_time")
    @ColumnInfo(name = "start_time")
    var startTime: OffsetDateTime = OffsetDateTime.now(),

    @SerializedName("end_time")
    @ColumnInfo(name = "end_time")
    var endTime: OffsetDateTime = OffsetDateTime.now(),

    @SerializedName("zone_id")
    @ColumnInfo(name = "zone_id")
    var zoneId: Int = 0,

    var timezone: String = "",

    @SerializedName("passport_merchant_of_record")
    @ColumnInfo(name = "passport_is_merchant_of_record")
    var passportIsMerchantOfRecord: Boolean = false,

    @SerializedName("space_id")
    @ColumnInfo(name = "space_id")
    var spaceId: Int? = null,

    @SerializedName("vehicle_id")
    @ColumnInfo(name = "vehicle_id")
    var vehicleId: Int? = null,

    var currency: String = "USD",

    @SerializedName("options")
    @ColumnInfo(name = "payment_options")
    var paymentOptions: ArrayList<PaymentOption>? = arrayListOf(),

    @Ignore
    @Transient
    var updated: Long = 0L
) {

    // Same zone, vehicle and space, with start times less than 5 seconds apart
    fun isEquivalentTo(quote: Quote): Boolean
            = zoneId == quote.zoneId && vehicleId == quote.vehicleId
            && spaceId == quote.spaceId
            && 5 > Math.abs(Duration.between(startTime, quote.startTime).seconds)

}
