/*
 * An SmsPrefsState with no payload; all instances compare equal through Unit.
 */
package app.account.sms


data class DoNotDisplaySms(val unit: Unit = Unit) : SmsPrefsState()
