/*
 * One charge point, read from JSON through its @SerializedName keys. Its status is kept as raw
 * text, and status() maps that text onto the Status enum when asked.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName
import java.util.Locale
import org.threeten.bp.OffsetDateTime

data class EvSes(
    @SerializedName("uid")
    var uid: String = "",

    @SerializedName("evse_id")
    var evseId: String = "",

    @SerializedName("status")
    var status: String = "",

    @SerializedName("capabilities")
    var capabilities: ArrayList<String> = arrayListOf(),

    @SerializedName("connectors")
    var connectors: ArrayList<Connectors> = arrayListOf(),

    @SerializedName("coordinates")
    var coordinates: Coordinates = Coordinates(),

    @SerializedName("physical_reference")
    var physicalReference: String = "",

    @SerializedName("last_updated")
    var lastUpdated: OffsetDateTime? = null,

    @SerializedName("visibility_type")
    var visibilityType: String = ""
) {
    @Suppress("unused", "MagicNumber")
    enum class Status(val key: String) {
        AVAILABLE("AVAILABLE"),
        CHARGING("CHARGING"),
        OUT_OF_SERVICE("OUT_OF_SERVICE"),
        REMOVED("REMOVED"),
        UNKNOWN("UNKNOWN"),
        UNDEFINED("UNDEFINED"),;
    }

    /**
     * The text is uppercased with Locale.ROOT, so "charging" becomes "CHARGING" and gives
     * CHARGING. Text that matches no key falls back to UNKNOWN.
     */
    fun status(): Status {
        val statusLast = status.uppercase(Locale.ROOT)
        return Status.values().firstOrNull { it.key == statusLast } ?: Status.UNKNOWN
    }
}
