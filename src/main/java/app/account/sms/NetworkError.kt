/*
 * An SmsViewState with no payload; any two instances are equal.
 */
package app.account.sms

import kotlin.Unit

data class NetworkError(val unit: Unit = Unit) : SmsViewState()
