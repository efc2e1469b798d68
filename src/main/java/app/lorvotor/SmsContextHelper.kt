/*
 * Looks up three SMS status strings from the app's string resources through the held Context, one
 * getter per status, on every call.
 */
package app.lorvotor

import android.content.Context
import io.parking.core.R

class SmsContextHelper(private val context: Context) {
    
    fun getMixedSmsStatus(): String {
        return context.getString(R.string.sms_mixed_status)
    }
    
    fun getDisabledSmsStatus(): String {
        return context.getString(R.string.sms_disabled_status)
    }
    
    fun getEnabledSmsStatus(): String {
        return context.getString(R.string.sms_enabled_status)
    }
}
