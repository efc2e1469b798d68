/*
 * Display state asking the UI to show SMS preferences for a session.
 */
package app.payment.methods

data class DisplaySmsPreferences(val sessionId: Long) : DisplayState()
