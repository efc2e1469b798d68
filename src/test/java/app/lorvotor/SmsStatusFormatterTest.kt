/*
 * Checks the status line SmsStatusFormatter builds from the receipts and reminders SMS
 * preferences, comparing it with the app's own string resources under Robolectric. Both enabled
 * gives the enabled text. Exactly one enabled gives the mixed text. Neither enabled gives the
 * disabled text, and NEVER_SET counts as not enabled.
 */
package app.lorvotor

import androidx.test.core.app.ApplicationProvider
import io.parking.core.R
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.UserSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmsStatusFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The formatter reads its strings through a helper over the Robolectric application context,
     * so expected and actual text come from the same resources.
     */
    private val formatter = SmsStatusFormatter(SmsContextHelper(context))

    /**
     * Receipts go first and reminders second, the order UserSettings takes them.
     */
    private fun status(receipts: SmsPreferences, reminders: SmsPreferences) =
        formatter.getSmsStatusText(UserSettings(receipts, reminders))

    @Test
    fun bothEnabledIsEnabled() {
        assertEquals(context.getString(R.string.sms_enabled_status), status(SmsPreferences.ENABLED, SmsPreferences.ENABLED))
    }

    @Test
    fun oneEnabledIsMixed() {
        val mixed = context.getString(R.string.sms_mixed_status)
        assertEquals(mixed, status(SmsPreferences.ENABLED, SmsPreferences.DISABLED))
        assertEquals(mixed, status(SmsPreferences.NEVER_SET, SmsPreferences.ENABLED))
    }

    @Test
    fun neitherEnabledIsDisabled() {
        val disabled = context.getString(R.string.sms_disabled_status)
        assertEquals(disabled, status(SmsPreferences.DISABLED, SmsPreferences.NEVER_SET))
        assertEquals(disabled, status(SmsPreferences.NEVER_SET, SmsPreferences.NEVER_SET))
    }
}
