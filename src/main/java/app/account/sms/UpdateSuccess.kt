/*
 * An SmsUpdateState without data; the Unit field lets it be a data class.
 */
package app.account.sms

import kotlin.Unit

data class UpdateSuccess(val unit: Unit = Unit) : SmsUpdateState()
