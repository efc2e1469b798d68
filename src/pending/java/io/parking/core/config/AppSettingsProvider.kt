package io.parking.core.config

import io.reactivex.z_2

interface AppSettingsProvider {
    fun loadSettings(force: Boolean): z_2<AppSettings>
    fun getSettings(): AppSettings
    suspend fun fetchSettings(force: Boolean): AppSettings
}
