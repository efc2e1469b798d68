/*
 * Display state asking the UI to show the app review prompt for a user.
 */
package app.payment.methods

data class DisplayAppReview(val userId: Long) : DisplayState()
