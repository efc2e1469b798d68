package events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.ui.scenes.pager.notifications.NotificationType

/** The latest session event the app was told of: the session id, its message and its type. */
object SessionEvents {
    private val events = MutableLiveData<Triple<Long?, String?, NotificationType>>()

    fun latest(): LiveData<Triple<Long?, String?, NotificationType>> = events
}
