package app.notification

/** The message a screen shows as a toast. */
object ToastMessageFactory {
    fun create(message: String): NotificationConfig = NotificationConfig.info(message)
}
