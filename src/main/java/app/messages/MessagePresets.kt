package app.messages

/** The texts of the messages a screen shows; an info message shows its text as it is. */
object MessagePresets {
    fun info(message: String): String = message
}
