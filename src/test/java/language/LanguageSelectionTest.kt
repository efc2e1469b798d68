package language

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.RouterTransaction
import io.parking.core.R
import io.parking.core.login.waitFor
import io.parking.core.ui.activities.controller.ControllerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Nothing in the app opens the language screen, so the test puts it in the controller host itself. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest {

    @Test
    fun listsTheEnabledLanguagesWithTheDevicesCheckedAndKeepsTheOnePicked() {
        val activity = Robolectric.buildActivity(ControllerActivity::class.java).setup().get()
        val screen = LanguageSelectionFragment()
        activity.router.pushController(RouterTransaction.with(screen))
        val list = activity.findViewById<RecyclerView>(R.id.language_list)
        // Rows arrive asynchronously: both the adapter's count and a laid-out child are needed
        // before getChildAt can return a row.
        waitFor("the languages") { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        // remote_config_defaults enables "en" only; nothing is chosen yet, so the device's language is checked.
        val row = list.getChildAt(0) as CheckedTextView
        assertEquals("English", row.text.toString())
        assertTrue(row.isChecked)
        // Checked is not chosen: the stored selection stays empty until a row is tapped.
        assertEquals("", screen.languageViewModel.getSelectedLanguage())

        // Tapping the row stores its language code.
        row.performClick()
        assertEquals("en", screen.languageViewModel.getSelectedLanguage())
    }
}
