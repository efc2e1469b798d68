/*
 * An SmsUpdateState without payload; instances compare equal through the Unit field.
 */
package app.account.sms

import kotlin.Unit

data class UpdateError(val unit: Unit = Unit) : SmsUpdateState()
