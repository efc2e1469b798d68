package app.zone.detail

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.backend.Backend
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepositoryImpl
import io.parking.core.ui.scenes.pager.PagerActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FindParkingPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: String

    @Before
    fun start() {
        val address = Backend.start(app.getString(R.string.base_url)).address()
        host = "http://${address.hostString}:${address.port}"
    }

    @After
    fun stop() {
        Backend.stop()
    }

    @Test
    fun theFindParkingPageListsTheZonesNearTheUser() {
        signIn("+19195550177")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 35.7775
            longitude = -78.6390
        })

        val pager = Robolectric.buildActivity(PagerActivity::class.java).setup().get()
        pager.goTo(PagerActivity.Screen.FIND_PARKING)
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            shown = texts(pager.findViewById(R.id.recycler_nearby_zones))
            if (shown.any { it.contains("Glenwood Ave South") }) break
        }

        assertTrue(shown.toString(), shown.any { it.endsWith("4101") })
        assertTrue(shown.toString(), shown.any { it.startsWith("Fayetteville St 100 Block") })
        assertTrue(shown.toString(), shown.any { it.startsWith("Glenwood Ave South") })

        pager.findViewById<EditText>(R.id.search_zones_edit_text).setText("4102")
        ShadowLooper.idleMainLooper()
        shown = texts(pager.findViewById(R.id.recycler_nearby_zones))
        assertTrue(shown.toString(), shown.any { it.startsWith("City Market Lot") })
        assertTrue(shown.toString(), shown.none { it.startsWith("Fayetteville St 100 Block") })

        pager.findViewById<RecyclerView>(R.id.recycler_nearby_zones).getChildAt(0).performClick()
        for (i in 0 until 50) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            if (texts(pager.findViewById(R.id.bottom_sheet)).contains("Open")) break
        }
        val sheet = texts(pager.findViewById(R.id.bottom_sheet))
        assertTrue(sheet.toString(), sheet.contains("City Market Lot") && sheet.contains("Open"))
    }

    /** Signs a new user in at the backend, reading the code it sends, and keeps the tokens where the app reads them. */
    private fun signIn(phone: String) {
        val client = call("/token", null, "grant_type=client_credentials&client_id=app&client_secret=app")["access_token"].asString
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            call("/api/v1/parking/authcodes/request", client, """{"phone":"$phone"}""")
        } finally {
            System.setOut(out)
        }
        val code = printed.toString().trim().substringAfterLast(": ")
        val token = call("/api/v1/parking/authcodes/confirm", client, """{"phone":"$phone","code":"$code"}""")["token"].asString
        val user = call("/api/v1/parking/users", client, """{"phone":"$phone","token":"$token","pin":"2580"}""")
        val tokens = call("/token", null, "grant_type=password&username=${user["user_id"].asLong}&password=${user["password"].asString}")
        TokenRepositoryImpl(app.getSharedPreferences("preferences", Context.MODE_PRIVATE)).save(
            Token(Token.Type.ACCESS, tokens["access_token"].asString),
            Token(Token.Type.ID, tokens["id_token"].asString),
            Token(Token.Type.REFRESH, tokens["refresh_token"].asString)
        ).blockingAwait()
    }

    private fun call(path: String, token: String?, body: String): JsonObject {
        val connection = URL(host + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val text = connection.inputStream.use { String(it.readBytes()) }
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
