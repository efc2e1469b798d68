package app.account.sms

/**
 * What the SMS settings screen saves: the national number as typed, the number with its country code
 * (the contact the user's account gets) and the two SMS switches.
 */
data class SmsPreferencesRequest(
    val phone: String,
    val email: String,
    val smsReceiptsEnabled: Boolean,
    val smsRemindersEnabled: Boolean
)
