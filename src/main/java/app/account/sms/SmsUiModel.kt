/*
 * An SmsViewState carrying both SMS flags, a nullable user type, and the userIso and
 * mobileNationalNumber strings.
 */
package app.account.sms

import io.parking.core.data.user.UserType

data class SmsUiModel(
            val smsReceiptsEnabled: Boolean,
            val smsRemindersEnabled: Boolean,
            val userType: UserType?,
            val userIso: String,
            val mobileNationalNumber: String
    ) : SmsViewState()
