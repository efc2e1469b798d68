/*
 * Hosts a Conductor router in a bare activity with a plain FrameLayout container and sets a root
 * screen. It then opens content in a sheet through BottomSheetController.create and checks
 * attachment and backstack size before and after the tap.
 */
package app.screens

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import base.BaseControllerTest
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A sheet shows its screen over the one below, which stays on screen; a tap outside closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetControllerTest {

    @Test
    fun sheetShowsOverTheScreenAndClosesOnOutsideTap() {
        val activity = Robolectric.buildActivity(BaseControllerTest.HostActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val router = Conductor.attachRouter(activity, container, null)
        val below = BaseControllerTest.ScreenController()
        router.setRoot(RouterTransaction.with(below))
        val content = BaseControllerTest.ScreenController()

        val sheet = BottomSheetController.create(router, content)
        // Pending main-looper work runs before the checks, so the transaction has taken effect.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(content.isAttached)
        assertTrue(below.isAttached)
        // The sheet is a second backstack entry over the root, which stays attached.
        assertEquals(2, router.backstackSize)

        // A click on the sheet's own root view, not on its content, stands for the tap outside.
        sheet.view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(content.isAttached)
        // Closing pops the sheet, leaving only the root entry.
        assertEquals(1, router.backstackSize)
    }
}
