/*
 * Single-method callback interface that hands AppPreferences to its implementer.
 */
package app.callbacks

import searchsdk.AppPreferences

interface ResultCallbackM {
    fun accept(appPreferences: AppPreferences)
}
