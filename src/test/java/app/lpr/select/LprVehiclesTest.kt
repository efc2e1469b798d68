/*
 * Robolectric test of licence plate entry: a user given two vehicles through backend calls opens
 * the entry from the account screen, enrolls one, then reopens it and adds the other, checking the
 * gated section of the user record after each save.
 */
package app.lpr.select

import io.parking.backend.Backend
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import manageVehicle.call
import manageVehicle.openAccountEntry
import manageVehicle.shows
import manageVehicle.signIn
import manageVehicle.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LprVehiclesTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    @After
    fun stop() {
        // codes may be unassigned if startBackend threw; Backend.stop runs in either case.
        if (::codes.isInitialized) codes.close()
        Backend.stop()
    }

    @Test
    fun theLicencePlateEntryListsTheVehiclesAndEnrollsThePickedOne() {
        val user = signIn("15550001305", codes)
        // Daily's id is kept to show that only the tapped vehicle was enrolled.
        val picked = user.call("POST", "/v1/parking/vehicles", """{"jurisdiction": "US-NC", "lpn": "LPR111", "nickname": "Daily"}""").asJsonObject["id"].asLong
        user.call("POST", "/v1/parking/vehicles", """{"jurisdiction": "US-NC", "lpn": "LPR222", "nickname": "Weekend"}""")

        val host = user.openAccountEntry("Licence plate entry")
        host.router.waitForTop<LprVehiclesController>()
        waitFor("the user's vehicles") { host.shows("Daily") && host.shows("Weekend") }
        host.tap("Daily")
        host.tap("Enroll")

        waitFor("the enrolment saved") { host.isFinishing }
        val enrolled = user.call("GET", "/v1/parking/users").asJsonObject["gated"].asJsonObject["vehicles"].asJsonArray
        // Weekend exists but was not tapped, so the list holds the picked id alone.
        assertEquals(listOf(picked), enrolled.map { it.asJsonObject["vehicle_id"].asLong })

        // Adding the second vehicle updates the enrolment and keeps the gate code.
        val code = user.call("GET", "/v1/parking/users").asJsonObject["gated"].asJsonObject["token"].asJsonObject["user_token"]
        // The second visit taps only Weekend and then Save; the count of two below shows Daily
        // stayed enrolled.
        val again = user.openAccountEntry("Licence plate entry")
        waitFor("the user's vehicles") { again.shows("Weekend") }
        again.tap("Weekend")
        again.tap("Save")
        waitFor("the update saved") { again.isFinishing }
        val gated = user.call("GET", "/v1/parking/users").asJsonObject["gated"].asJsonObject
        assertEquals(2, gated["vehicles"].asJsonArray.size())
        // JSON elements compare by value, so the token must be unchanged by the update.
        assertEquals(code, gated["token"].asJsonObject["user_token"])
    }
}
