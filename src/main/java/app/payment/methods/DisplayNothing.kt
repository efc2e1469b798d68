/*
 * Display state meaning no prompt should be shown; it carries no data.
 */
package app.payment.methods

data class DisplayNothing(val unit: Unit = Unit) : DisplayState()
