/*
 * Root of the states the settings loader emits: settings or network error.
 */
package app.account.sms

sealed class SmsState
