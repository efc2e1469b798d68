package app.callbacks

/** The receiver of a search's outcome. */
interface CallbackTarget {
    fun onError(e: Exception)
}
