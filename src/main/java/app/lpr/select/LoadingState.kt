/*
 * Tells which of two loading indicators is showing, or none.
 */
package app.lpr.select

enum class LoadingState {
    FILL_LOADING,
    BUTTON_LOADING,
    NONE;

    val isFillLoadingLoading: Boolean get() = this == FILL_LOADING

    val isButtonLoading: Boolean get() = this == BUTTON_LOADING
}
