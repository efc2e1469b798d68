package io.parking.core.config

import Ka.b_2
import androidx.lifecycle.A_2
import androidx.lifecycle.E_2
import io.parking.core.data.Resource
import io.parking.core.data.SchedulerPool

class ConfigRepository(
    private val schedulerPool: SchedulerPool,
    private val appSettingsProvider: AppSettingsProvider
) {
    private var disposable:b_2? = null

    val settings:AppSettings
        get() {
            return appSettingsProvider.getSettings()
        }

    fun load(force:Boolean = false):A_2<Resource<AppSettings>>{
        val liveData = E_2<Resource<AppSettings>>()
        val single = appSettingsProvider.loadSettings(force)

        disposable = single.i {
            liveData.postValue(Resource.Companion.loading<AppSettings>(null))
        }
            .x(schedulerPool.io)
            .r(schedulerPool.mainThread)
            .g {
                disposable?.dispose()
            }
            .v({
                liveData.setValue(Resource.Companion.success<AppSettings>(it))
            },{
                liveData.setValue(Resource.Companion.error<AppSettings>(it.message?:"Configuration load failed", null, Resource.Error(500)))
            })
        return liveData
    }

    suspend fun fetch(force: Boolean = false): AppSettings {
        return appSettingsProvider.fetchSettings(force)
    }
}
