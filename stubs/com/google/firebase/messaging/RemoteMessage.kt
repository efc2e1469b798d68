// Stand-in for Firebase Cloud Messaging's RemoteMessage, which no package registry serves: a message as the
// system delivers it, read from the extras of the delivered intent (data pairs, and the notification's
// title and body under the "gcm.notification." keys).
package com.google.firebase.messaging

import android.os.Bundle

/**
 * Unlike Firebase, a message_type extra stays in data here.
 */
class RemoteMessage(private val bundle: Bundle) {

    /** The message's data pairs: the extras that are not the notification's or the transport's own. */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("gcm.") && !it.startsWith("google.") && it != "from" && it != "collapse_key" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    /** The notification part, if the message has one. */
    val notification: Notification?
        get() = if (bundle.getString("gcm.notification.title") != null || bundle.getString("gcm.notification.body") != null) {
            Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"))
        } else null

    class Notification(val title: String?, val body: String?)
}
