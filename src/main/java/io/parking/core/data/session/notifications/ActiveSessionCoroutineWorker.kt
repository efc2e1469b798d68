/*
 * Runs a WorkManager coroutine job that keeps an ongoing low-importance notification in the
 * foreground while a parking session is active, polling once a second until the session ends.
 * doWork moves to the IO dispatcher and calls runTask, which decodes the SessionNotification JSON
 * and computes the warning and expiry instants in epoch milliseconds. Each loop pass rebuilds the
 * foreground notification, sends the warning broadcast shortly after the warning time and sends
 * the expired broadcast once the end time passes, which ends the loop.
 */
package io.parking.core.data.session.notifications

import app.util.SessionAlarms
import app.util.formatTime
import app.session.order.formatShortRelativeDuration
import io.parking.core.R
import io.parking.core.data.session.notifications.broadcast.SessionExpiredReceiver
import io.parking.core.data.session.notifications.broadcast.SessionWarnReceiver
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.utils.TimeProvider
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import java.util.Locale

class ActiveSessionCoroutineWorker(
  val context: Context,
  parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

  companion object {
    const val CONFIGURATION_TAG = "configuration"
    private const val DEFAULT_THRESHOLD = 10L
    private const val FOREGROUND_ID = 358

    /**
     * Cancels the unique work named by this class's fully qualified name, so it stops the job only
     * if the job was enqueued under that name; a null context does nothing.
     */
    fun stopService(context: Context?) {
      context ?: return
      WorkManager.getInstance(context).cancelUniqueWork(ActiveSessionCoroutineWorker::class.java.name)
    }
  }

  /**
   * Each loop deletes channels whose ids run from a fixed base up to, but not including, the
   * current id from SessionAlarms; if the current id is not above the base, the range is empty and
   * nothing is deleted.
   */
  private fun clearDeprecatedChannelsIfExist() {
    for (id in 202202 until SessionAlarms.getPersistenceNotificationId()) {
      getNotificationManager().deleteNotificationChannel("$id")
    }
    for (id in 101102 until SessionAlarms.getExpiredNotificationId()) {
      getNotificationManager().deleteNotificationChannel("$id")
    }
    for (id in 303303 until SessionAlarms.getWarningNotificationId()) {
      getNotificationManager().deleteNotificationChannel("$id")
    }
  }

  /**
   * Registers the channel that the ongoing notification is posted to, keyed by the persistence id
   * as a string, with low importance.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  private fun createChannel() {
    val sessionAlarms = SessionAlarms

    val chan = NotificationChannel(
      sessionAlarms.getPersistenceNotificationId().toString(),
      sessionAlarms.getPersistenceMessage(),
      NotificationManager.IMPORTANCE_LOW
    )
    chan.lightColor = Color.BLUE
    chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    getNotificationManager().createNotificationChannel(chan)
  }

  private fun createExpiringNotification(
    notification: SessionNotification,
    context: Context = applicationContext
  ): ForegroundInfo {
    val title = context.resources.getString(R.string.notification_expiring_title)
    title.uppercase(Locale.getDefault())

    val content = context.resources.getString(R.string.notification_expiring_body, notification.zoneNumber)
    // The relative time from now to the session end comes first, followed by the end time
    // formatted in the session's own time zone.
    val expiring: String = TimeProvider.now().formatShortRelativeDuration(context, notification.sessionEndTime)

    val details = "$expiring ${formatTime(notification.sessionEndTime, context, ZoneId.of(notification.timeZone))}"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel()
    }

    var extras: PendingIntent? = null
    val sessionIntent = Intent(context, MainActivity::class.java)
    extras = PendingIntent.getActivity(
      context,
      0,
      sessionIntent,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    )
    // Ongoing and only-alert-once let the notification be replaced every second without the user
    // dismissing it or being alerted again.
    val builder =
      NotificationCompat.Builder(context, SessionAlarms.getPersistenceNotificationId().toString())
        .setContentIntent(extras)
        .setContentText(details)
        .setContentTitle(content)
        .setOngoing(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(details))
        .setOnlyAlertOnce(true)
        .setColor(Color.WHITE)
        .setSmallIcon(R.drawable.ic_notify_order)
        .setSubText(title).setTicker(content)
    val expiringNotification: Notification = builder.build()
    // From Android Q on, the foreground info also carries a service type; older versions use the
    // two-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return ForegroundInfo(FOREGROUND_ID, expiringNotification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
    return ForegroundInfo(FOREGROUND_ID, expiringNotification)
  }

  private fun getNotificationManager() =
    context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

  /**
   * Subtracts the threshold in minutes from the end time in milliseconds, falling back to ten
   * minutes when it is null. For example, an end at 1,000,000 s with a threshold of 15 gives
   * 1,000,000,000 − 900,000 = 999,100,000 ms.
   */
  @Suppress("MagicNumber")
  private fun getWarningTimeInMillis(endTime: OffsetDateTime, threshold: Long?): Long {
    return endTime.toEpochSecond() * 1000 - (threshold?.times(60 * 1000)
      ?: (DEFAULT_THRESHOLD * 60 * 1000))
  }


  private suspend fun runTask(): Result {
    val configuration = Gson().fromJson(
      inputData.getString(CONFIGURATION_TAG),
      SessionNotification::class.java
    )
    // Seconds since the epoch times 1000, so any sub-second part of the end time is dropped.
    val sessionExpirationInMill = configuration.sessionEndTime.toEpochSecond() * 1000
    val warningTimeInMillis =
      getWarningTimeInMillis(configuration.sessionEndTime, configuration.warningThresholdMinutes)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      clearDeprecatedChannelsIfExist()
    }
    while (true) {
      // A failed foreground update is only logged, and the loop keeps polling so the broadcasts
      // still fire.
      try {
        setForeground(createExpiringNotification(configuration))
      } catch (ex: Exception) {
        Firebase.crashlytics.log(ex.message.toString())
      }
      delay(1000)
      val timeStamp = TimeProvider.nowMillis()
      // Integer division gives whole seconds past the warning time. Each pass that lands within
      // about three seconds after it sends the warning broadcast.
      val intervalBetweenNowAndWarningTime = (timeStamp - warningTimeInMillis) / 1000
      // Warn only during the first seconds after the warning time has passed
      if (timeStamp > warningTimeInMillis && intervalBetweenNowAndWarningTime < 3) {
        SessionWarnReceiver.buildBroadcastForWarningType(configuration, applicationContext).also {
          applicationContext.sendBroadcast(it)
        }
      }
      // Once past the end, the notification with the session's id is cancelled, the expired
      // broadcast is sent, and the loop exits with success.
      if (TimeProvider.nowMillis() > sessionExpirationInMill) {
        SessionExpiredReceiver.buildBroadcastForExpiredType(
          configuration,
          applicationContext
        ).also {
          getNotificationManager().cancel(configuration.id.toInt())
          applicationContext.sendBroadcast(it)
        }
        break
      }
    }
    return Result.success()
  }


  /**
   * Any throwable from runTask becomes a failed result instead of propagating.
   */
  override suspend fun doWork(): Result {
    return withContext(Dispatchers.IO) {
      return@withContext try {
        runTask()
      } catch (ex: Throwable) {
        Result.failure()
      }
    }
  }
}
