/*
 * Checks that a vehicle added in the middle of a new session ends up picked on that session's
 * screen. The user starts with no vehicles, so entering a zone sends the flow to the vehicle form.
 * After the save, the test waits for the session screen's view state to hold the new plate. It
 * then reads that vehicle back from the backend by the id the view state carries.
 */
package session.create

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.profile.backend
import app.profile.signedIn
import io.parking.core.R
import io.parking.core.login.SignInCodes
import io.parking.core.login.startBackend
import io.parking.core.login.waitFor
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import manageVehicle.ManageVehicleController
import manageVehicle.tap
import manageVehicle.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddVehicleFromNewSessionTest {
    private lateinit var codes: SignInCodes

    @Before
    fun start() {
        startBackend()
        codes = SignInCodes()
    }

    /**
     * Only the codes are closed here. The backend is left running.
     */
    @After
    fun stop() {
        if (::codes.isInitialized) codes.close()
    }

    @Test
    fun aVehicleAddedFromTheNewSessionIsPickedOnReturn() {
        val pager = signedIn(codes, phone = "15550001311")
        val host = openNewSession(pager)
        waitFor("the zone entry") { host.findViewById<EditText>(R.id.zoneEditTextView) != null }
        // Setting the text and sending the Done editor action submits the zone as the keyboard
        // would.
        host.findViewById<EditText>(R.id.zoneEditTextView).apply { setText("4102"); onEditorAction(EditorInfo.IME_ACTION_DONE) }

        // No vehicle yet: the vehicle form opens in the zone's state; the plate typed is saved.
        host.router.waitForTop<ManageVehicleController>()
        host.typeInto("Plate number", "NCZ7730")
        host.tap("Your vehicles")

        // After the save, the flow returns to the new-session screen instead of the vehicle list.
        val screen = host.router.waitForTop<CreateSessionFragment>()
        waitFor("the new vehicle picked") { screen.viewModel.viewStateLiveData.value?.selectedVehicle?.licensePlateNumber == "NCZ7730" }
        // The id comes from the picked vehicle in the view state, so this call confirms the same
        // vehicle exists on the backend.
        val saved = backend(pager, "GET", "/v1/parking/vehicles/${screen.viewModel.viewStateLiveData.value!!.selectedVehicle!!.id}")
        assertEquals("NCZ7730", saved["lpn"].asString)
    }
}
