/*
 * An SmsUpdateState with no data; the Unit default permits a no-argument constructor.
 */
package app.account.sms

import kotlin.Unit

data class UpdateErrorPhoneNoRequired(val unit: Unit = Unit) : SmsUpdateState()
