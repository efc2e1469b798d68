/*
 * SMS receipt and reminder preferences, mapped by Gson to snake_case JSON fields; both default to
 * NEVER_SET.
 */
package io.parking.core.data.user

import com.google.gson.annotations.SerializedName

data class UserSettings(
    @SerializedName("sms_receipts_enabled")
    var smsReceiptPrefs: SmsPreferences = SmsPreferences.NEVER_SET,

    @SerializedName("sms_reminders_enabled")
    var smsReminderPrefs: SmsPreferences = SmsPreferences.NEVER_SET

)
