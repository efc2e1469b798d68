/*
 * An SmsViewState with no payload; the defaulted Unit field allows constructing it as Close().
 */
package app.account.sms

import kotlin.Unit

data class Close(val unit: Unit = Unit) : SmsViewState()
