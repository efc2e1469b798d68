/*
 * Signs a user in, opens the account's Support entry and waits for its fragment. It then checks
 * that the chat screen's user line shows that user's phone and that the chat holds a user id. The
 * chat is logged out before the screen opens, so both values must be set by opening it.
 */
package support

import android.widget.TextView
import app.profile.openFromAccount
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
        // the server this test class started: the backend's own test starts one later in the run
        io.parking.backend.Backend.stop()
    }

    @Test
    fun supportOpensTheChatOfTheSignedInUser() {
        val pager = signedIn(codes, phone = "15550006101")
        // Clears any chat user left from earlier, so the checks below depend only on this sign-in.
        SupportChat.logout()
        val screen = openFromAccount(pager, "Support").router.waitForTop<SupportFragment>()
        val line = screen.view!!.findViewById<TextView>(R.id.support_chat_user)
        // The expected line is the support_chat_user string formatted with the phone number,
        // preceded by a plus sign.
        waitFor("the chat session") { line.text.toString() == pager.getString(R.string.support_chat_user, "+15550006101") }
        assertEquals(false, SupportChat.userId.isNullOrEmpty())
    }
}
