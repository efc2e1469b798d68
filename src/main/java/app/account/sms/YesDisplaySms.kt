/*
 * An SmsPrefsState with no payload; the defaulted Unit allows constructing YesDisplaySms().
 */
package app.account.sms


data class YesDisplaySms(val unit: Unit = Unit) : SmsPrefsState()
