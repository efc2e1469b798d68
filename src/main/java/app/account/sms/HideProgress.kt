/*
 * An SmsViewState without data; the Unit default gives a no-argument constructor.
 */
package app.account.sms

import kotlin.Unit

data class HideProgress(val unit: Unit = Unit) : SmsViewState()
