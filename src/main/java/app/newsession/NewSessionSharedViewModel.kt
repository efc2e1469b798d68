package app.newsession

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.marketing.OpenSessionData
import app.util.SingleLiveEvent
import io.parking.core.data.user.GatedToken

/** State the home screen shares with its new-session bottom sheet (one per activity). */
class NewSessionSharedViewModel : ViewModel() {
    /** Requests, each delivered once: a new session, the EV zones' new session. */
    val isSessionCreated = SingleLiveEvent<Boolean>()
    val isNewSessionOpen = SingleLiveEvent<Boolean>()
    /** Whether a new-session screen was opened: recorded, it opens nothing. */
    var newSessionOpen = false
        private set
    val isRefreshing = MutableLiveData<Boolean>()
    val isObriNix = MutableLiveData<Boolean?>()
    val isEvCharging = MutableLiveData<Boolean?>()
    val isAwaitingNewSession = MutableLiveData<Boolean>()
    val isReloadRequested = MutableLiveData<Boolean>()
    val noSessionsToShow = MutableLiveData<Boolean>()
    val carouselItems = MutableLiveData<List<NewSessionFragment.SessionModel>>()
    val openSessionData = MutableLiveData<OpenSessionData>()
    val gatedToken = MutableLiveData<GatedToken?>()

    /** A new session was asked for; only the request is passed on. */
    fun setSessionCreated(created: Boolean) {
        if (created) isSessionCreated.value = true
    }

    fun setNewSessionOpen(open: Boolean) {
        newSessionOpen = open
    }

    fun setReloadRequested(requested: Boolean) = setChanged(isReloadRequested, requested)

    fun setNoSessionsToShow(noSessions: Boolean) = setChanged(noSessionsToShow, noSessions)

    fun setCarouselItems(items: List<NewSessionFragment.SessionModel>) = setChanged(carouselItems, items)

    fun setOpenSessionData(data: OpenSessionData) = setChanged(openSessionData, data)

    fun setGatedToken(token: GatedToken?) = setChanged(gatedToken, token)

    private fun <T> setChanged(liveData: MutableLiveData<T>, value: T) {
        if (liveData.value != value) liveData.value = value
    }
}
