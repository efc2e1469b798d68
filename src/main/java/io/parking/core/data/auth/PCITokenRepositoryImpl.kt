/*
 * Persists PCIToken values as Gson JSON strings in SharedPreferences, and load reads back
 * whichever key it is given.
 */
package io.parking.core.data.auth

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PCITokenRepositoryImpl(private val sharedPreferences: SharedPreferences) : PCITokenRepository {
    override suspend fun save(vararg tokens: PCIToken): Boolean {
        val editor = sharedPreferences.edit()

        // Every token is written under the same PCI_ACCESS key, so when several are passed, the
        // last one is what load finds.
        tokens.forEach { token ->
            editor.putString(PCIToken.Type.PCI_ACCESS, Gson().toJson(token))
        }

        // apply() writes to disk asynchronously, and true is returned whatever the outcome.
        editor.apply()
        return true
    }

    override suspend fun load(key: String): PCIToken? {
        val pciTokenString = sharedPreferences.getString(key, null)
        return pciTokenString?.let {
            try {
                val pciToken = Gson().fromJson(pciTokenString, PCIToken::class.java)
                // Gson can leave a non-null Kotlin field null when the JSON lacks it, so this
                // check is reachable.
                if (pciToken.token != null) {
                    pciToken
                } else {
                    null
                }
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    override suspend fun clear(): Boolean {
        val editor = sharedPreferences.edit()
        // Only the PCI_ACCESS entry is removed; other preference keys are left as they are.
        editor.remove(PCIToken.Type.PCI_ACCESS)
        editor.apply()
        return true
    }
}
