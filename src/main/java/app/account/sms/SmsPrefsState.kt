/*
 * Sealed root of the values SmsEligibilityViewModel emits to its observers.
 */
package app.account.sms

sealed class SmsPrefsState
