/*
 * Turns a user's two SMS preferences, receipts and reminders, into one status string from
 * SmsContextHelper. The checks run in order and the first match wins, so each branch assumes the
 * ones before it failed.
 */
package app.lorvotor

import io.parking.core.data.user.UserSettings
import io.parking.core.data.user.isDisabled
import io.parking.core.data.user.isEnabled
import io.parking.core.data.user.isNeverSet

class SmsStatusFormatter(private val smsContextHelper: SmsContextHelper) {
    
    /**
     * Gets the SMS status text based on user settings.
     * 
     * @param settings The user's settings that determine SMS preferences
     * @return The status text, or an empty string if no status applies
     */
    fun getSmsStatusText(settings: UserSettings): String {
        // An empty string comes back only when neither preference is enabled and at least one is
        // also neither disabled nor never set.
        return when {
            // Receipts disabled with reminders never set counts as fully disabled here.
            areBothDisabledOrNeverSet(settings) -> {
                smsContextHelper.getDisabledSmsStatus()
            }
            // With receipts enabled and reminders disabled, the xor is true, so the mixed text is
            // used.
            areExactlyOneEnabled(settings) -> {
                smsContextHelper.getMixedSmsStatus()
            }
            // Only both-enabled can still reach this check, because one-enabled was caught above.
            areBothEnabled(settings) -> {
                smsContextHelper.getEnabledSmsStatus()
            }
            else -> ""
        }
    }



    private fun areBothEnabled(userSettings: UserSettings): Boolean {
        return userSettings.smsReceiptPrefs.isEnabled() && userSettings.smsReminderPrefs.isEnabled()
    }

    private fun areBothDisabledOrNeverSet(userSettings: UserSettings): Boolean {
        return (userSettings.smsReceiptPrefs.isDisabled() || userSettings.smsReceiptPrefs.isNeverSet()) &&
            (userSettings.smsReminderPrefs.isDisabled() || userSettings.smsReminderPrefs.isNeverSet())
    }
    
    private fun areExactlyOneEnabled(userSettings: UserSettings): Boolean {
        val receiptsEnabled = userSettings.smsReceiptPrefs.isEnabled()
        val remindersEnabled = userSettings.smsReminderPrefs.isEnabled()
        // xor is true for exactly one enabled preference; with both enabled it is false, so
        // control falls through to the next branch.
        return receiptsEnabled xor remindersEnabled
    }
    

}
