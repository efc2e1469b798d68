package io.parking.core.data.session.notifications

import android.app.NotificationManager
import android.content.Context
import app.legal.TermsAndConditionsController
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.login.SignInCodes
import io.parking.core.login.signInByPhone
import io.parking.core.login.startToSignIn
import io.parking.core.login.type
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** A person signed in on the first start, with the main screen open, and the access token the app holds. */
class SignedIn(val pager: PagerActivity, val token: String) {

    /** What a person does on the backend's side in another app, with the user's token. */
    fun call(method: String, path: String, body: String? = null): JsonElement {
        val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // An empty body is read as JSON null, so calls that return nothing still parse.
        // HttpURLConnection throws on an error status, so a failing call stops the test.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText().ifEmpty { "null" })
    }

    /** Starts a session in [zone] for [minutes] at the backend; returns it. */
    fun startSession(zone: Long, minutes: Long) = call("POST", "/v1/parking/quotes", """{"zone_id": $zone, "duration": $minutes}""").asJsonObject.let { quote ->
        call("POST", "/v1/parking/sessions", """{"quote_id": ${quote["id"]}, "payment": {"type": "paypal"}}""").asJsonObject
    }

    /**
     * Follows the same first-start steps as HomeTest, up to the main screen.
     */
    companion object {
        /** Signs in by phone as on a first start, accepts the terms and opens the main screen. */
        fun on(phone: String, codes: SignInCodes): SignedIn {
            val onBoarding = startToSignIn()
            val pin = signInByPhone(onBoarding, phone, codes)
            // The same PIN twice: first to create it, then to confirm it once the confirm step is
            // showing.
            pin.type("4826")
            waitFor("the confirm step") { pin.viewModel.status.value == app.pinentry.PinEntryViewModel.AuthStep.ConfirmRegister }
            pin.type("4826")
            // Robolectric records the start but does not launch it, so the activity is built from
            // the intent the onboarding sent.
            val main = Robolectric.buildActivity(MainActivity::class.java, onBoarding.waitForStarted(MainActivity::class.java)).setup().get()
            val terms = main.router.waitForTop<TermsAndConditionsController>()
            waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
            terms.view!!.findViewById<LoadingButton>(R.id.accept_button).button.performClick()
            val pager = Robolectric.buildActivity(PagerActivity::class.java, main.waitForStarted(PagerActivity::class.java)).setup().get()
            // The access token is kept in the "preferences" file as the JSON of a Token, under the
            // key Token.Type.ACCESS.
            val token = Gson().fromJson(main.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(Token.Type.ACCESS, null), Token::class.java).value
            return SignedIn(pager, token)
        }
    }
}

/** The notifications the app has posted, as the status bar shows them. */
fun postedNotifications() =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
