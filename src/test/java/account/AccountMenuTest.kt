/*
 * Checks the pager screen's account menu under Robolectric: which rows it lists for the feature
 * flags in force, and that tapping a row starts the controller host on the matching screen. Both
 * tests go through menu, which opens the account tab, idles the main looper and polls until the
 * list's adapter holds the expected count. It then lays the list out so its rows exist as child
 * views. findList and findText walk the view tree to reach the list and each row's first non-empty
 * label.
 */
package account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.R
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerType
import io.parking.core.ui.scenes.pager.PagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    @Test
    fun theAccountPageListsItsMenuAndOpensThePickedEntryInTheControllerHost() {
        // setup() takes the pager through create, start and resume, so its views exist before the
        // tab is clicked.
        val pager = Robolectric.buildActivity(PagerActivity::class.java).setup().get()
        // The entries the shipped feature flags turn on join the menu once the settings are read.
        val rows = menu(pager, 11)
        // menu skips the list's first child, so eleven adapter items give these ten labelled rows.
        assertEquals(
            listOf("Account", "Parking history", "Payment", "Vehicles", "Gated parking", "Licence plate entry", "EV charging", "Support", "Curbside SOS", "Resources"),
            rows.map { findText(it) }
        )

        // Index 1 is the parking history row in the list above.
        rows[1].performClick()
        // Robolectric's shadow records the started intent instead of launching it, so the test
        // reads it back here.
        val started = shadowOf(pager).nextStartedActivity
        assertEquals(ControllerActivity::class.java.name, started.component?.className)
        // The host picks its controller from this serializable extra, so the value here decides
        // the screen.
        assertEquals(ControllerType.PARKING_HISTORY_CONTROLLER, started.getSerializableExtra(ControllerActivity.CONTROLLER_KEY))

        // The host opens the parking history.
        val host = Robolectric.buildActivity(ControllerActivity::class.java, started).setup().get()
        // Building the host from the recorded intent runs it, and the first backstack entry must
        // be the history controller.
        assertTrue(host.router.backstack.first().controller is history.HistoryFragment)
    }

    @Test
    fun evChargingWithoutGatedParkingOrLicencePlatesStillJoinsTheMenu() {
        val pager = Robolectric.buildActivity(PagerActivity::class.java).setup().get()
        // Only the EV charging flag is on, and it sits after Support here. These defaults are set
        // after the pager is built, so menu's polling waits for seven items to appear.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_flags" to """{"ev_charging_enabled": true}"""))
        assertEquals(listOf("Account", "Parking history", "Payment", "Vehicles", "Support", "EV charging"), menu(pager, 7).map { findText(it) })
    }

    /**
     * Returns the laid-out row views, not adapter items, so the labels checked are the ones the
     * rows actually render.
     */
    private fun menu(pager: PagerActivity, itemCount: Int): List<View> {
        pager.findViewById<View>(R.id.pager_account).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = findList(pager.findViewById(R.id.pager_content))
        // At most 50 passes, 100 ms apart, about five seconds. If the count never matches, the
        // loop just ends and the assertion on the labels fails.
        for (i in 0 until 50) {
            if (list.adapter!!.itemCount == itemCount) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An exact 1080 by 5000 pixel size makes the list lay out its rows as children, which the
        // next line reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (1 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Searches depth first. A leaf that is not a list fails the ViewGroup cast, and runCatching
     * turns that into null so the search moves on. firstNotNullOf throws if no list is found
     * anywhere below.
     */
    private fun findList(view: View): RecyclerView =
        view as? RecyclerView ?: (0 until (view as ViewGroup).childCount)
            .firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }

    /**
     * Empty labels are skipped, so a row's text is its first non-empty TextView in depth-first
     * order.
     */
    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text?.toString()?.takeIf { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
