/*
 * One Robolectric test hosts a Conductor router in a plain themed activity. It sets a throwaway
 * root, pushes a ScreenController on top and idles the looper. It then checks values set on the
 * screen's LiveData while the screen is attached and again after it is popped. ScreenController
 * records every observed value and counts its dependency injections.
 */
package base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import io.parking.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen's LiveData reaches it while it is on screen and no longer once it is popped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseControllerTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so AppCompat finds it when the activity is
            // created.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    class ScreenController : BaseController() {
        val data = MutableLiveData<String>()
        val seen = mutableListOf<String>()
        var injections = 0

        override fun getScreenName(): String = "test"

        override fun injectDependencies() {
            injections++
        }

        override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View = FrameLayout(container.context)

        override fun onViewBound(view: View) {
            // Observes with the controller itself as lifecycle owner, so delivery follows its
            // attach state.
            data.observe(this) { seen += it }
        }
    }

    @Test
    fun liveDataFollowsTheScreen() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val router = Conductor.attachRouter(activity, container, null)
        // The root stays below the pushed screen, so popping the screen leaves the router
        // non-empty.
        router.setRoot(RouterTransaction.with(ScreenController()))
        val screen = ScreenController()
        router.pushController(RouterTransaction.with(screen))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isAttached)
        screen.data.value = "shown"
        assertEquals(listOf("shown"), screen.seen)
        // Dependencies are injected exactly once for the screen.
        assertEquals(1, screen.injections)

        router.popCurrentController()
        // Idling runs the pop's transition before the next value is set.
        shadowOf(Looper.getMainLooper()).idle()
        screen.data.value = "after pop"

        assertFalse(screen.isAttached)
        assertEquals(listOf("shown"), screen.seen)
    }
}
