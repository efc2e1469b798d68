/*
 * An SmsUpdateState with no payload; all instances are equal by value.
 */
package app.account.sms

import kotlin.Unit

data class UpdateLoading(val unit: Unit = Unit) : SmsUpdateState()
