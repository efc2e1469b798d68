package io.parking.core.utils

import android.content.SharedPreferences

/** The PCI account key the card screen adds cards with, kept once fetched. */
class SharedPreferencesHelper(private val preferences: SharedPreferences) {
    fun getKey(): String = preferences.getString(KEY, null) ?: ""

    fun setKey(key: String) {
        preferences.edit().putString(KEY, key).apply()
    }

    private companion object {
        const val KEY = "pci_account_key"
    }
}
