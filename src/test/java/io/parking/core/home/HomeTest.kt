package io.parking.core.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.legal.TermsAndConditionsController
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.login.SignInCodes
import io.parking.core.login.signInByPhone
import io.parking.core.login.startBackend
import io.parking.core.login.startToSignIn
import io.parking.core.login.type
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // The guard avoids a teardown error when setup failed before codes was set.
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun afterSignInTheMainScreenOpensOnHomeWithTheUsersActiveSessions() {
        val onBoarding = startToSignIn()
        val pin = signInByPhone(onBoarding, "15550004444", codes)
        // A new account is asked for a PIN twice: once to create it and once at the
        // ConfirmRegister step.
        pin.type("4826")
        // The second entry must wait for the confirm step; typed earlier, it would land in the
        // create step.
        waitFor("the confirm step") { pin.viewModel.status.value == app.pinentry.PinEntryViewModel.AuthStep.ConfirmRegister }
        pin.type("4826")
        // waitForStarted returns the intent the app started with, and the activity is built from
        // it because Robolectric does not launch it.
        val main = Robolectric.buildActivity(MainActivity::class.java, onBoarding.waitForStarted(MainActivity::class.java)).setup().get()
        val terms = main.router.waitForTop<TermsAndConditionsController>()
        waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
        terms.view!!.findViewById<LoadingButton>(R.id.accept_button).button.performClick()

        // The main screen opens on home; the new user has no session yet: the empty state.
        val pager = Robolectric.buildActivity(PagerActivity::class.java, main.waitForStarted(PagerActivity::class.java)).setup().get()
        // The poll matches only the start of the sentence; the next line then checks the whole
        // text.
        waitFor("the empty state") { texts(pager.window.decorView).any { it.startsWith("You have no active parking sessions") } }
        assertTrue("You have no active parking sessions. Park with Parking in US by starting a new session." in texts(pager.window.decorView))

        // A session the user starts in zone 4101 is listed when home opens again.
        val token = Gson().fromJson(main.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(Token.Type.ACCESS, null), Token::class.java).value
        // The token is the access token the app saved as JSON in its "preferences" store. A quote
        // is requested first, and its id pays for the session.
        val quote = call("/v1/parking/quotes", token, """{"zone_id": 4101, "duration": 60}""")
        call("/v1/parking/sessions", token, """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""")
        // A fresh PagerActivity makes home load its sessions again.
        val later = Robolectric.buildActivity(PagerActivity::class.java, Intent()).setup().get()
        // Both the section header and some text with the zone number must be shown.
        waitFor("the active session") { texts(later.window.decorView).let { "Active Sessions" in it && it.any { t -> "4101" in t } } }
    }

    /** What a person does on the backend's side in another app: here a POST with the user's token. */
    private fun call(path: String, token: String, body: String): JsonObject {
        // The path is sent to the fixed backend port as a JSON POST with the user's bearer token.
        val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer $token")
        // The body is written before the response is read; reading the response of an error status
        // throws, which fails the test.
        c.outputStream.use { it.write(body.toByteArray()) }
        // asJsonObject throws if the body is not a JSON object.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /**
     * TextViews, buttons included, give their text, groups flatten their children in order, and
     * other views give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
