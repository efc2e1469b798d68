/*
 * Root of the states the updater emits while saving SMS preferences.
 */
package app.account.sms

sealed class SmsUpdateState
