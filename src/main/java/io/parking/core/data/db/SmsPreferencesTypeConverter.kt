/*
 * Maps SmsPreferences to its value text and back, and a null preference is written as NEVER_SET's
 * value.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import io.parking.core.data.user.SmsPreferences

object SmsPreferencesTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromSmsPreferences(preferences: SmsPreferences?): String {
        return preferences?.value?: SmsPreferences.NEVER_SET.value
    }

    @TypeConverter
    @JvmStatic
    fun toSmsPreferences(s: String?) = s?.let {SmsPreferences.parse(it)}?: SmsPreferences.NEVER_SET
}
