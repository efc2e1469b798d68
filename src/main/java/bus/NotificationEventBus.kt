package bus

import androidx.lifecycle.MutableLiveData
import io.parking.core.ui.scenes.pager.notifications.NotificationType

/** Hands the push messages the messaging service receives (title, body, type) on to the open screens. */
object NotificationEventBus {
    private val messages = MutableLiveData<Triple<String, String, NotificationType?>?>()

    @JvmStatic
    fun liveData(): MutableLiveData<Triple<String, String, NotificationType?>?> = messages
}
