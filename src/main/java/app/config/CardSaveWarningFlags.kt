/*
 * Card-save warning settings from JSON; the switch stays off and the message null unless given.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class CardSaveWarningFlags(
    @SerializedName("card_save_warning_message_enabled") val cardSaveWarningMessageEnabled: Boolean = false,
    @SerializedName("card_save_warning_message") val cardSaveWarningMessage: String? = null
)
