/*
 * SmsViewState value that makes the settings fragment show its progress bar.
 */
package app.account.sms

data class ShowProgress(val unit: Unit = Unit) : SmsViewState()
