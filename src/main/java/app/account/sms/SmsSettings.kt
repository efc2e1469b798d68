/*
 * Loaded SMS preferences and phone parts for one user, emitted as an SmsState.
 */
package app.account.sms

import io.parking.core.data.user.UserType

data class SmsSettings(
    val userType: UserType?,
    val userSmsReceiptsEnabled: Boolean,
    val userSmsReminderEnabled: Boolean,
    val userIso: String,
    val phoneNationalNo: String
) : SmsState()
