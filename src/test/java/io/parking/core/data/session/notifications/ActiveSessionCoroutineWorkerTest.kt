package io.parking.core.data.session.notifications

import android.Manifest
import android.app.Notification
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActiveSessionCoroutineWorkerTest {
    private lateinit var codes: SignInCodes
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One controller serves the whole test; it is created when the first relayed intent arrives.
     */
    private val foreground = Robolectric.buildService(SystemForegroundService::class.java)
    /**
     * Counts the relayed starts; it serves as each start id and ensures create runs only once.
     */
    private var starts = 0

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() {
        // The guard keeps the teardown from throwing when setup failed before codes was assigned.
        if (::codes.isInitialized) codes.close()
    }

    /** Acts as the system: hands the intents the app sent to WorkManager's foreground service on to it. */
    private fun relayForegroundService() {
        while (true) {
            // Each read removes the intent from the queue, so the loop drains it and returns once
            // it is empty.
            val intent = shadowOf(app).nextStartedService ?: return
            // Intents for other services are dropped, not relayed.
            if (intent.component?.className != SystemForegroundService::class.java.name) continue
            if (starts == 0) foreground.create()
            foreground.withIntent(intent).startCommand(0, ++starts)
        }
    }

    private fun titled(title: String) = postedNotifications().filter { it.extras.getString(Notification.EXTRA_TITLE) == title }

    @Test
    fun aRunningSessionKeepsItsOngoingNotificationUntilItExpires() {
        // Signs in through the screens, then starts a one-minute session at the backend as another
        // client would.
        val user = SignedIn.on("15550005301", codes)
        user.startSession(5202, 1)
        // Opening home again lets the app learn of the session that was just started at the
        // backend.
        Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup()

        // Relaying happens inside the poll because the worker may ask for its foreground service
        // at any time.
        waitFor("the ongoing notification") { relayForegroundService(); titled("Parking in zone 5202").isNotEmpty() }
        val ongoing = titled("Parking in zone 5202").single()
        // Masking keeps only the ongoing bit, so other flags on the notification do not affect the
        // check.
        assertEquals(Notification.FLAG_ONGOING_EVENT, ongoing.flags and Notification.FLAG_ONGOING_EVENT)
        assertEquals("Session expiring", ongoing.extras.getString(Notification.EXTRA_SUB_TEXT))

        // At the end of the minute the ongoing notification goes and the expired one is posted.
        waitFor("the session's end", seconds = 90) {
            // The 90-second limit leaves room past the one-minute session. Both conditions must
            // hold: no ongoing notification is left, and one with sub text "EXPIRED" is shown.
            relayForegroundService()
            postedNotifications().none { it.flags and Notification.FLAG_ONGOING_EVENT != 0 } &&
                postedNotifications().any { it.extras.getString(Notification.EXTRA_SUB_TEXT) == "EXPIRED" }
        }
        // single() also proves that the ongoing notification was removed and not left next to the
        // expired one.
        val expired = postedNotifications().single()
        assertEquals("Parking in zone 5202", expired.extras.getString(Notification.EXTRA_TITLE))
        assert(expired.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your session expired at "))
    }
}
