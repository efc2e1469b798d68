package events

import androidx.lifecycle.MutableLiveData

/** App-wide event that asks the screens showing sessions to reload them; observers post null once handled. */
class EventSubject private constructor() : MutableLiveData<Any?>() {
    companion object {
        private val instance = EventSubject()

        fun get(): EventSubject = instance
    }
}
