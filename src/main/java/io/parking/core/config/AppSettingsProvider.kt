/*
 * Supplies AppSettings three ways: as an Rx Single, synchronously, or suspending.
 */
package io.parking.core.config

import io.reactivex.Single

interface AppSettingsProvider {
    fun loadSettings(force: Boolean): Single<AppSettings>
    fun getSettings(): AppSettings
    suspend fun fetchSettings(force: Boolean): AppSettings
}
