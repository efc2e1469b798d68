/*
 * Opens an ActionSheetItems dialog with two items in a resumed activity and taps the second item's
 * text. It then checks that the listener got the item's zero-based index and that the dialog
 * closed.
 */
package app.util

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionSheetItemsTest {

    @Test
    fun choosingAnItemReportsItsIndexAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The Material Components theme is set before the sheet is built, since Material views
        // inflate only under such a theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val chosen = mutableListOf<Int>()
        val sheet = ActionSheetItems(activity).apply {
            setTitle("Pay with")
            setItems(listOf("Card", "Wallet"))
            setOnItemClickListener { _, index -> chosen += index }
        }
        sheet.dialog.show()
        // Runs posted main-looper work so the dialog's views exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // design_bottom_sheet is the container into which BottomSheetDialog puts its content.
        val content = sheet.dialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!
        val wallet = findText(content, "Wallet")!!
        wallet.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // "Wallet" is second in the list, so its index is 1.
        assertEquals(listOf(1), chosen)
        assertFalse(sheet.dialog.isShowing)
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null.
     */
    private fun findText(group: ViewGroup, text: String): TextView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text == text) return child
            if (child is ViewGroup) findText(child, text)?.let { return it }
        }
        return null
    }
}
