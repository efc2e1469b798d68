/*
 * Root of the view states the SMS settings view model publishes.
 */
package app.account.sms

sealed class SmsViewState
