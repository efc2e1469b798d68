/*
 * Session data that the worker decodes from JSON to time its broadcasts and fill the notification.
 */
package io.parking.core.data.session.notifications

import org.threeten.bp.OffsetDateTime

data class SessionNotification(
  val id: Long,
  val sessionEndTime: OffsetDateTime,
  val timeZone: String,
  val warningTimeInMillis: Long,
  val warningThresholdMinutes: Long = 0,
  val zoneNumber: String
)
