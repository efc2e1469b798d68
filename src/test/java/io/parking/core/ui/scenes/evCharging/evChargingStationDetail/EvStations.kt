/*
 * Test helpers that reach the backend over HTTP, outside the app, to sign users in and start
 * charges at the Raleigh station. The helpers also find views in the app's UI. `signIn` reads the
 * code the backend sends to the phone from standard output, creates a user and saves the tokens in
 * the app's "preferences", so later app screens act as that user. `call` makes every request and
 * derives its server address from the app's `base_url` string. The view helpers search the view
 * tree depth-first for exact text matches.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.RelativeCardItemBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepositoryImpl
import io.parking.core.login.waitFor
import io.parking.core.ui.scenes.pager.PagerActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

/** The seed's charging station in Raleigh: zone 4201 and its OCPI location. */
const val STATION_ZONE = "8d2e4f60-3b71-4c5a-9e08-7f1a42014201"
/**
 * The station's OCPI location id, sent as `location_id` when starting a charge.
 */
const val STATION_LOCATION = "RAL-LOC-4201"
/**
 * The station name as the app shows it on home cards and the station screen.
 */
const val STATION_NAME = "Municipal Building Chargers"

private val app get() = ApplicationProvider.getApplicationContext<Application>()
private val host get() = app.getString(R.string.base_url).let { URL(it).let { u -> "http://${u.host}:${u.port}" } }

/** Signs a new user in at the backend, reading the code it sends, keeps the tokens where the app reads them; returns the access token. */
fun signIn(phone: String): String {
    // The app's client-credentials token authorizes the code request, the code confirmation and
    // the user creation.
    val client = call("/token", null, "grant_type=client_credentials&client_id=app&client_secret=app")["access_token"].asString
    val out = System.out
    val printed = ByteArrayOutputStream()
    // Standard output is captured only while the code is requested, since the backend writes the
    // sent code there; `finally` restores it even if the request fails.
    System.setOut(PrintStream(printed, true))
    try {
        call("/api/v1/parking/authcodes/request", client, """{"phone":"$phone"}""")
    } finally {
        System.setOut(out)
    }
    // The code is the text after the last ": " in the trimmed output; for example, "... sent:
    // 4821" gives "4821".
    val code = printed.toString().trim().substringAfterLast(": ")
    val token = call("/api/v1/parking/authcodes/confirm", client, """{"phone":"$phone","code":"$code"}""")["token"].asString
    // The user is created with the PIN "2580" and the token the code confirmation returned.
    val user = call("/api/v1/parking/users", client, """{"phone":"$phone","token":"$token","pin":"2580"}""")
    // Signs in as the new user with the password grant, using the user id and password the
    // creation returned.
    val tokens = call("/token", null, "grant_type=password&username=${user["user_id"].asLong}&password=${user["password"].asString}")
    // `blockingAwait` makes sure the access, id and refresh tokens are stored before the app is
    // used as this user.
    TokenRepositoryImpl(app.getSharedPreferences("preferences", Context.MODE_PRIVATE)).save(
        Token(Token.Type.ACCESS, tokens["access_token"].asString),
        Token(Token.Type.ID, tokens["id_token"].asString),
        Token(Token.Type.REFRESH, tokens["refresh_token"].asString)
    ).blockingAwait()
    return tokens["access_token"].asString
}

/** Starts a charge at one of the station's connectors from outside the app (another phone), and waits for the station to confirm it. */
fun chargeAt(token: String, evse: String) {
    call("/api/v1/parking/mobile-app-uisvc/ocpi/flo/commands/START_SESSION", token,
        """{"location_id":"$STATION_LOCATION","evse_uid":"$evse","zone_id":"$STATION_ZONE"}""")
    // The station gives no confirmation to wait on here, so the wait is a fixed 2.5-second sleep.
    Thread.sleep(2500)
}

/** Opens home and taps the card of the user's EV session there; returns the intent the app starts for it. */
fun openStationFromHome(): Intent {
    val pager = org.robolectric.Robolectric.buildActivity(PagerActivity::class.java).setup().get()
    var row: View? = null
    waitFor("the EV session on home") { row = findRow(pager.window.decorView); row != null }
    RelativeCardItemBinding.bind(row!!).detailsLayout.performClick()
    // Returns the next activity intent that home started, rather than starting that activity.
    return pager.waitForStartedIntent()
}

private fun PagerActivity.waitForStartedIntent(): Intent {
    var intent: Intent? = null
    // `nextStartedActivity` removes the intent it returns from the queue, so each started intent
    // is seen only once.
    waitFor("the station detail to start") { intent = org.robolectric.Shadows.shadowOf(this).nextStartedActivity; intent != null }
    return intent!!
}

/** The first session row of home's cards that shows the station. */
private fun findRow(view: View): View? = when {
    // Inside the carousel, only its direct children count as rows; the first one holding the
    // station name anywhere below it is chosen.
    view.id == R.id.carousel_rows -> (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }.firstOrNull { findText(it, STATION_NAME) != null }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRow(view.getChildAt(it)) }
    else -> null
}

/**
 * Returns the first `TextView`, in depth-first order, whose text equals `text` exactly; returns
 * null if none does.
 */
fun findText(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/**
 * Collects the text of every `TextView` under `view` in depth-first order, keeping empty strings;
 * a null view gives an empty list.
 */
fun texts(view: View?): List<String> = when (view) {
    null -> emptyList()
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun call(path: String, token: String?, body: String): JsonObject {
    val connection = URL(host + path).openConnection() as HttpURLConnection
    // Every request is a POST, including the token grants.
    connection.requestMethod = "POST"
    token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
    connection.doOutput = true
    // A body starting with "{" is sent as JSON and any other body as a form, which is how `/token`
    // receives its grant fields.
    connection.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
    connection.outputStream.use { it.write(body.toByteArray()) }
    // `HttpURLConnection` throws here on an error status, so a failed backend call fails the test.
    val text = connection.inputStream.use { String(it.readBytes()) }
    // An empty reply becomes an empty object; a reply that is not a JSON object makes
    // `asJsonObject` throw.
    return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
}
