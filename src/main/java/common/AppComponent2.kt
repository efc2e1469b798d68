package common

import android.content.SharedPreferences
import java.util.UUID

/** Gives this installation its id once; the id is kept in the app's preferences. */
class AppComponent2(private val preferences: SharedPreferences) {
    fun setId() {
        if (preferences.getString(DEVICE_ID, null) == null) {
            preferences.edit().putString(DEVICE_ID, UUID.randomUUID().toString()).apply()
        }
    }

    companion object {
        const val DEVICE_ID = "device_id"
    }
}
