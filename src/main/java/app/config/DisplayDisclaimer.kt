/*
 * Four JSON-mapped switches, all off by default, that choose where a disclaimer is shown.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * The property showOnLorvoTorHereAgain is read from the "show_on_quick_park_here_again" key.
 */
data class DisplayDisclaimer(
    @SerializedName("show_on_new_session") val showOnNewSession: Boolean = false,
    @SerializedName("show_on_quick_park_here_again") val showOnLorvoTorHereAgain: Boolean = false,
    @SerializedName("show_on_zone_info_park_here") val showOnZoneInfoParkHere: Boolean = false,
    @SerializedName("show_on_continue_in_rate_picker") val showOnContinueInRatePicker: Boolean = false
)
