/*
 * Robolectric tests of how the app handles Firebase push messages and the installation's messaging
 * token. `deliver` builds the intent the system sends for a push message and runs the messaging
 * service on it, then idles the main looper so UI work runs. The tests check the posted
 * notification, a dialog on the open main screen for "session_ended" only, and dropping messages
 * with no title or body. They also check registering the installation's token at the backend and
 * storing a token the service learns of later.
 */
package io.parking.core.ui.scenes.pager.notifications

import android.app.Notification
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import io.parking.core.data.session.notifications.SignedIn
import io.parking.core.data.session.notifications.postedNotifications
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
    }

    /** Hands the messaging service a push message as the system delivers one. */
    private fun deliver(type: String?, title: String? = "Parking session ended", body: String? = "Your session in zone 4101 has ended.") {
        // Title, body and type are only added when given, so a null argument leaves that extra
        // out, as in a message without it.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        title?.let { intent.putExtra("gcm.notification.title", it) }
        body?.let { intent.putExtra("gcm.notification.body", it) }
        type?.let { intent.putExtra("type", it) }
        // `startCommand` hands the intent to the service as the system would, after `create()` has
        // set it up.
        Robolectric.buildService(FirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The latest dialog counts only while it is showing; a non-null dialog must be an
     * `AlertDialog`, or the cast throws.
     */
    private fun openDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog?

    @Test
    fun aSessionEndedMessageIsNotifiedAndShownOnTheOpenMainScreen() {
        SignedIn.on("15550005201", codes)
        deliver("session_ended")

        // `single()` also checks that exactly one notification was posted.
        val posted = postedNotifications().single()
        assertEquals("Parking session ended", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your session in zone 4101 has ended.", posted.extras.getString(Notification.EXTRA_TEXT))
        val dialog = openDialog()!!
        assertEquals("Your session in zone 4101 has ended.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button is expected to dismiss the session-ended dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun otherTypesAreOnlyNotifiedAndMessagesWithoutATitleAreDropped() {
        SignedIn.on("15550005202", codes)
        deliver("session_started", title = "Parking started")
        deliver("gated_session_started", title = "Gate opened")
        deliver("a_type_this_version_does_not_know", title = "Something new")
        // One notification at a time: each message takes the place of the one before.
        assertEquals("Something new", postedNotifications().single().extras.getString(Notification.EXTRA_TITLE))
        assertNull(openDialog())

        // A message without a title, and one without a type or body, post nothing: the last
        // notification stays as it was.
        deliver("session_ended", title = null)
        deliver(null, title = "Parking session ended", body = null)
        assertEquals("Something new", postedNotifications().single().extras.getString(Notification.EXTRA_TITLE))
        assertNull(openDialog())
    }

    @Test
    fun theMainScreenSendsThisInstallationsTokenToTheBackend() {
        val user = SignedIn.on("15550005203", codes)
        val token = FirebaseMessaging.getInstance().token.result
        // The main screen sends the token in the background, so the backend's subscriptions are
        // polled until one carries this installation's token.
        waitFor("the token at the backend") {
            user.call("GET", "/v1/parking/mobile-app-uisvc/push-notifications/subscriptions").asJsonArray
                .any { it.asJsonObject["registration_token"].asString == token }
        }
        // Exactly one subscription is expected for the user, tied to this app's package name.
        val subscription = user.call("GET", "/v1/parking/mobile-app-uisvc/push-notifications/subscriptions").asJsonArray.single().asJsonObject
        assertEquals(RuntimeEnvironment.getApplication().packageName, subscription["application_id"].asString)
        assertTrue(subscription["user_id"].asString.isNotEmpty())

        // A token the messaging service learns of later replaces the one the app registered.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java,
            Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "rotated-token")).create().startCommand(0, 1).get()
        assertEquals("rotated-token", service.settingsProvider.firebaseMessagingToken)
    }
}
