/*
 * One-off signals: an error message, or saving enrollment and closing.
 */
package app.lpr.select

sealed interface LprEvent {
    data object ShowError : LprEvent
    data object NavigateToFinishLpr : LprEvent
}
