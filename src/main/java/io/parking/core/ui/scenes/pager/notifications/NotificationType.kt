/*
 * Maps the type string sent with a push message to a notification kind.
 */
package io.parking.core.ui.scenes.pager.notifications

enum class NotificationType(val type: String?) {
  SESSION_ENDED("session_ended"),
  GATED_SESSION_STARTED("gated_session_started"),
  SESSION_STARTED("session_started"),
  UNDEFINED(null);

  companion object {
    fun fromType(type: String?): NotificationType? {
      // This is a linear search on type: null matches UNDEFINED, and an unknown string returns
      // null.
      return entries.find { it.type == type }
    }

    fun isSessionEnded(notificationType: NotificationType?): Boolean {
      return notificationType != null && notificationType == SESSION_ENDED
    }
  }

}
