/*
 * Receives push messages, forwards those with both a title and a body to the in-app event bus, and
 * shows them as a system notification. onCreate injects the settings provider. onMessageReceived
 * reads the notification payload and picks a type from the data map. showNotification posts the
 * title, body and type triple to NotificationEventBus, then builds and shows the notification.
 * onNewToken updates the stored token through the injected provider.
 */
package io.parking.core.ui.scenes.pager.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import bus.NotificationEventBus
import com.google.firebase.messaging.RemoteMessage
import extensions.getColorCompat
import io.parking.core.data.usersettings.UserSettingsProvider
import javax.inject.Inject
import androidx.core.app.NotificationCompat
import dagger.android.AndroidInjection

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
  @Inject
  lateinit var settingsProvider: UserSettingsProvider

  private fun showNotification(title: String, body: String, notificationType: NotificationType?) {
    // Posting before building the notification lets in-app observers such as observeDialogs react,
    // and postValue may be called off the main thread.
    NotificationEventBus.liveData().postValue(Triple(title, body, notificationType))
    val notificationChannelId = "PUSH_NOTIFICATION_CHANNEL_ID"
    val notificationManager =
      applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Notification channels exist only from Android O on, and creating a channel again with the
    // same id does not add a second one.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      val channel = NotificationChannel(
        notificationChannelId, getString(io.parking.core.R.string.push_notification_channel_name),
        NotificationManager.IMPORTANCE_HIGH
      )
      notificationManager.createNotificationChannel(channel)
    }

    val builder = NotificationCompat.Builder(this, notificationChannelId).setSmallIcon(io.parking.core.R.drawable.ic_notification)
      .setColor(getColorCompat(resources, io.parking.core.R.color.primary)).setContentTitle(title).setContentText(body).setAutoCancel(true)

    // Because the id is fixed, each new notification replaces the one before it instead of
    // stacking.
    notificationManager.notify(12345, builder.build())
  }

  override fun onCreate() {
    // Injection runs before super.onCreate so that settingsProvider is already set when onNewToken
    // reads it.
    AndroidInjection.inject(this)
    super.onCreate()
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
    // Data-only messages have no notification payload and are ignored, as are payloads missing
    // either the title or the body.
    message.notification?.let { messageNotification ->
      val title = messageNotification.title
      val body = messageNotification.body
      if (title != null && body != null) {
        // The first data value, whatever its key, becomes the type; with an empty data map it is
        // null, which fromType maps to UNDEFINED.
        val type = message.data.values.firstOrNull()
        showNotification(
          title,
          body,
          NotificationType.fromType(type)
        )
      }
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    // Only replaces a token that has already been stored
    if (settingsProvider.firebaseMessagingToken.isNotEmpty()) {
      settingsProvider.firebaseMessagingToken = token
    }
  }

  companion object
}
