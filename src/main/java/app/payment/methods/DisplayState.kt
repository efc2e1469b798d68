package app.payment.methods

// Display states
sealed class DisplayState
