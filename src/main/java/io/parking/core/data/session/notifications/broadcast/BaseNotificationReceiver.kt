/*
 * Turns broadcast intents carrying notification text, ids and importance into posted notifications
 * for its receiver subclasses. The companion's getIntentForBroadcastReceiver packs the values
 * under the KEY_ constants, and notify reads the same keys back. On Android O and later notify
 * creates the channel first; on older versions it maps the importance to a priority instead.
 * buildNotification then assembles a notification that opens MainActivity when tapped, and it is
 * posted only if the notification permission is granted.
 */
package io.parking.core.data.session.notifications.broadcast

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat

import io.parking.core.R
import io.parking.core.ui.activities.main.MainActivity

import app.util.SessionAlarms

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** Base class with helper methods for optionally shared methods between subclasses */
abstract class BaseNotificationReceiver : BroadcastReceiver() {

    /**
     * Called only from notify, after any channel has been created; the type matters only for
     * whether a sound is attached before O.
     */
    private fun buildNotification(
        context: Context,
        id: Long,
        channelId: Int,
        title: String,
        text: String,
        header: String,
        priority: Int,
        broadcastNotificationType: BroadcastNotificationType,
    ): Notification {
        val intent = Intent(context, MainActivity::class.java)
        // FLAG_IMMUTABLE is only added from API 23, where it exists; FLAG_UPDATE_CURRENT makes a
        // matching existing PendingIntent take this intent's extras.
        val flags = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 and an intent with no extras mean every notification from these receivers
        // reuses one PendingIntent that opens MainActivity.
        val pi = PendingIntent.getActivity(context, 0, intent, flags)

        // The constructor's channel argument is the id as text, but setChannelId below replaces it
        // with channelId, the channel that createChannel registers.
        val builder = NotificationCompat.Builder(context, id.toString())
            .setAutoCancel(true)
            .setChannelId(channelId.toString())
            .setContentIntent(pi)
            .setContentText(text)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setDeleteIntent(deleteIntent(context))
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setPriority(priority)
            .setSmallIcon(R.drawable.label_icon)
            .setSubText(header)

        // Firing sound if SDK < Oreo (otherwise the channel's sound is used)
        if (broadcastNotificationType == BroadcastNotificationType.SESSION_WARN
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val soundResourceId: Int = context.getResources().getIdentifier(
                "notification_sound",
                "raw",
                context.getPackageName()
            )
            if (soundResourceId != 0) {
                val sound: Uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId)
                builder.setSound(sound)
            }
        }
        return builder.build()
    }

    /** To be used (but stubbed) by overriding subclasses when custom delete intent is needed */
    @Suppress("UNUSED_PARAMETER")
    open fun deleteIntent(context: Context): PendingIntent? {
        return null
    }

    /**
     * Maps a channel importance to the closest pre-O priority, e.g. IMPORTANCE_LOW gives
     * PRIORITY_LOW; IMPORTANCE_NONE, IMPORTANCE_UNSPECIFIED and any unknown value give
     * PRIORITY_HIGH.
     */
    private fun getPriority(importance: Int): Int {
        return when (importance) {
            NotificationManager.IMPORTANCE_MAX -> Notification.PRIORITY_MAX
            NotificationManager.IMPORTANCE_HIGH -> Notification.PRIORITY_HIGH
            NotificationManager.IMPORTANCE_DEFAULT -> Notification.PRIORITY_DEFAULT
            NotificationManager.IMPORTANCE_LOW -> Notification.PRIORITY_LOW
            NotificationManager.IMPORTANCE_MIN -> Notification.PRIORITY_MIN
            NotificationManager.IMPORTANCE_NONE -> Notification.PRIORITY_HIGH
            NotificationManager.IMPORTANCE_UNSPECIFIED -> Notification.PRIORITY_HIGH
            else -> Notification.PRIORITY_HIGH
        }
    }

    /**
     * notify calls this for every notification from O on; re-creating an existing channel only
     * updates fields such as its name, so the sound set here takes effect only when the channel is
     * first created.
     */
    fun createChannel(context: Context, channelId: Int, channelName: String, importance: Int) {
        val soundUri: Uri?
        val audioAttributes: AudioAttributes?
        val notificationChannel = NotificationChannel(channelId.toString(), channelName, importance)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        // Only the channel whose name equals the warning message gets the custom sound;
        // SessionWarnReceiver uses that message as its channel name.
        if (channelName == SessionAlarms.getWarningMessage()) {
            audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            val soundResourceId: Int = context.resources.getIdentifier(
                "notification_sound",
                "raw",
                context.packageName
            )
            if (soundResourceId != 0) {
                soundUri = Uri.parse("android.resource://" + context.packageName + "/" + soundResourceId)
                notificationChannel.setSound(soundUri, audioAttributes)
            }
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Returns without posting on a null context or intent, or when any of the four string extras
     * is missing.
     */
    fun notify(type: BroadcastNotificationType, context: Context?, intent: Intent?) {
        // Checking for valid Context/Intent
        if (context == null || intent == null) {
            return
        }

        val channelName = intent.getStringExtra(KEY_CHANNEL_NAME)
        val header = intent.getStringExtra(KEY_HEADER)
        val text = intent.getStringExtra(KEY_TEXT)
        val title = intent.getStringExtra(KEY_TITLE)

        if (channelName == null || header == null || text == null || title == null) {
            return
        }

        // Missing numeric extras fall back to 0 for both ids and to IMPORTANCE_HIGH for
        // importance.
        val id = intent.getLongExtra(KEY_ID, 0)
        val channelId = intent.getIntExtra(KEY_CHANNEL_ID, 0)
        val importance: Int = intent.getIntExtra(KEY_IMPORTANCE, NotificationManager.IMPORTANCE_HIGH)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, channelId, channelName, importance)
        } else if (importance == NotificationManager.IMPORTANCE_NONE) {
            // Before O there is no channel to block, so IMPORTANCE_NONE is honored by not posting
            // at all.
            return
        }

        val priority = getPriority(importance)
        val notification = buildNotification(context, id, channelId, title, text, header, priority, type)

        val notificationManager = NotificationManagerCompat.from(context)
        // The notification is only posted when the permission has been granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id.toInt(), notification)
    }

    enum class BroadcastNotificationType {
        SESSION_WARN,
        SESSION_EXPIRED,
    }

    companion object {
        // Keys to grab data from broadcast intents
        const val KEY_CHANNEL_ID = "KEY_CHANNEL_ID"
        const val KEY_CHANNEL_NAME = "KEY_CHANNEL_NAME"
        const val KEY_HEADER = "KEY_HEADER"
        const val KEY_ID = "KEY_ID"
        const val KEY_TEXT = "KEY_TEXT"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_IMPORTANCE = "KEY_IMPORTANCE"

        /**
         * The receiver class chooses which subclass gets the broadcast, and so which notification
         * type notify is called with.
         */
        internal fun getIntentForBroadcastReceiver(
            context: Context,
            channelId: Int,
            channelName: String,
            id: Long,
            title: String,
            text: String,
            header: String,
            importance: Int,
            receiver: Class<*>
        ): Intent {
            val intent: Intent = Intent(context, receiver)
            intent.putExtra(KEY_CHANNEL_ID, channelId)
            intent.putExtra(KEY_CHANNEL_NAME, channelName)
            intent.putExtra(KEY_HEADER, header)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TEXT, text)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_IMPORTANCE, importance)
            return intent
        }
    }
}
