package io.parking.core.data.session.notifications.broadcast

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.content.Intent
import app.util.SessionAlarms
import io.parking.core.data.session.notifications.SessionNotification
import io.parking.core.data.session.notifications.SignedIn
import io.parking.core.data.session.notifications.postedNotifications
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class SessionAlarmsTest {
    private lateinit var codes: SignInCodes
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the shadow of the current application's AlarmManager.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
        // The person allows notifications and alarms, as the system settings ask them to.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun stop() {
        // The guard avoids a second failure in teardown when setup broke before codes was set.
        if (::codes.isInitialized) codes.close()
    }

    /** Signs in, starts a two-day session in the long-stay zone and opens home; returns the session's end. */
    private fun sessionOnHome(phone: String): OffsetDateTime {
        val user = SignedIn.on(phone, codes)
        // 2880 minutes is 48 hours, the two days the helper promises.
        val session = user.startSession(5201, 2880)
        Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup()
        // Home schedules the alarm once it has loaded the session; the wait ends on the first
        // scheduled alarm.
        waitFor("the warning alarm") { alarms.scheduledAlarms.isNotEmpty() }
        // The end time comes from the backend's session response, offset included.
        return OffsetDateTime.parse(session["end_time"].asString)
    }

    @Test
    fun aStartedSessionsWarningAlarmPostsTheZoneAndItsEndTime() {
        val end = sessionOnHome("15550005101")
        // Warned ahead of the end by the app's default lead time (session_notification_json: 600 minutes).
        val alarm = alarms.scheduledAlarms.single()
        // Worked example: an end time of 20:00 gives a trigger at 10:00 that day, in epoch
        // milliseconds. toEpochSecond × 1000 drops any sub-second part.
        assertEquals(end.minusMinutes(600).toEpochSecond() * 1000, alarm.triggerAtMs)

        // Firing sends the alarm's pending intent, as the system would at the trigger time.
        alarms.fireAlarm(alarm)
        waitFor("the warning") { postedNotifications().isNotEmpty() }
        val warning = postedNotifications().single()
        assertEquals("Parking in zone 5201", warning.extras.getString(Notification.EXTRA_TITLE))
        // The end is shown in the session's zone with the pattern "h:mm a", for example "3:05 PM".
        val endsAt = end.atZoneSameInstant(ZoneId.of("America/New_York")).format(DateTimeFormatter.ofPattern("h:mm a"))
        assertTrue(warning.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your parking session ends at $endsAt"))
        assertEquals("SOON", warning.extras.getString(Notification.EXTRA_SUB_TEXT))
    }

    @Test
    fun afterARebootTheRunningSessionsAlarmsAreScheduledAgain() {
        sessionOnHome("15550005102")
        // Kept so that the alarm scheduled after the boot can be compared to it.
        val before = alarms.scheduledAlarms.single().triggerAtMs
        // A reboot drops every alarm; then the system tells the app it has booted.
        alarms.scheduledAlarms.toList().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("the alarm again") { alarms.scheduledAlarms.isNotEmpty() }
        assertEquals(before, alarms.scheduledAlarms.single().triggerAtMs)
    }

    @Test
    fun anAlarmFiringAfterTheSessionEndedIsCancelledAndWarnsNoOne() {
        // Both the end (a minute ago) and the warning time (eleven minutes ago) are in the past,
        // so firing comes too late.
        val ended = SessionNotification(7, OffsetDateTime.now().minusMinutes(1), "America/New_York",
            OffsetDateTime.now().minusMinutes(11).toEpochSecond() * 1000, zoneNumber = "4101")
        // The alarm is scheduled directly, with no sign-in or backend session behind it.
        SessionAlarms.scheduleWarning(app, ended)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // Idling runs the receiver that the fired alarm reached.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(postedNotifications().isEmpty())
        // The late alarm must be cancelled, not only ignored.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun withoutTheNotificationPermissionTheWarningIsNotPosted() {
        // This overrides the permission granted in start().
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The session ends in 30 hours and the warning time is in 20 hours, so only the missing
        // permission can stop the post.
        val running = SessionNotification(8, OffsetDateTime.now().plusHours(30), "America/New_York",
            OffsetDateTime.now().plusHours(20).toEpochSecond() * 1000, zoneNumber = "4101")
        // The warning broadcast is sent directly, without going through an alarm.
        app.sendBroadcast(SessionWarnReceiver.buildBroadcastForWarningType(running, app))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(postedNotifications().isEmpty())
    }
}
