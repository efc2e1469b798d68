/*
 * Data-class state in the SmsState hierarchy that marks a network error.
 */
package app.account.sms

data class NetworkErrorState(val unit: Unit = Unit) : SmsState()
