/*
 * Describes how a transient notification looks and behaves: message, background, tinted icon, text
 * color, layout, display duration, dismiss callback and tag. Factory functions build preset styles
 * that differ only in resource IDs. Equality and hashing use just the message and layout, so
 * configs that differ in colors, duration or callback compare equal.
 */
package app.notification

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

class NotificationConfig(
    val message: String? = null,
    @DrawableRes var backgroundRes: Int? = null,
    @ColorRes var iconColor: Int = 2131034914,
    @DrawableRes var iconRes: Int? = null,
    var duration: Long = 4000L,
    var onDismiss: ((NotificationView) -> Unit)? = null,
    @ColorRes var textColor: Int = 2131034915,
    @LayoutRes var layoutRes: Int = 2131427584,
    var tag: String? = null,
) {

    /**
     * Compares exact runtime classes rather than using is, so a subclass instance never equals a
     * NotificationConfig.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other?.javaClass == NotificationConfig::class.java) {
            val other1 = other as NotificationConfig
            if (message != other1.message) false else layoutRes == other1.layoutRes
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares; for example a null message with layout
        // L gives 0 * 31 + L = L.
        return (if (message != null) message.hashCode() else 0) * 31 + layoutRes
    }

    /** A plain message notification. */
    object ToastMessageFactory {
        /**
         * All other properties keep their constructor defaults.
         */
        fun create(message: String): NotificationConfig = NotificationConfig(message = message)
    }

    /**
     * Warning and failure differ only in iconRes, and info uses warning's icon with success's
     * background.
     */
    companion object {
        fun warning(
            message: String
        ): NotificationConfig = NotificationConfig(
            message = message,
            backgroundRes = 2131165851,
            iconColor = 2131034238,
            iconRes = 2131165750,
            textColor = 2131034919
        )

        fun success(
            message: String
        ): NotificationConfig = NotificationConfig(
            message = message,
            backgroundRes = 2131165852,
            iconColor = 2131034958,
            iconRes = 2131165703,
            textColor = 2131034919
        )

        fun failure(
            message: String
        ): NotificationConfig = NotificationConfig(
            message = message,
            backgroundRes = 2131165851,
            iconColor = 2131034238,
            iconRes = 2131165743,
            textColor = 2131034919
        )

        fun info(
            message: String
        ): NotificationConfig = NotificationConfig(
            message = message,
            backgroundRes = 2131165852,
            iconColor = 2131034988,
            iconRes = 2131165750,
            textColor = 2131034919
        )
    }
}
