package app.legacy

import android.content.Context
import android.content.SharedPreferences

/**
 * The settings file an earlier version of the app kept the user's e-mail and phone in; read once
 * at sign-in so the values move to the current settings.
 */
class LegacyUserSettings(context: Context, name: String, key: String, encrypted: Boolean) {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
