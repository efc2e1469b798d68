/*
 * Gives callers configuration in three forms: the provider's current settings, a suspending fetch,
 * and load, which turns the provider's Single into LiveData. That LiveData goes to loading, then
 * to either success or error. The work runs on the IO scheduler and results arrive on the main
 * thread.
 */
package io.parking.core.config

import io.reactivex.disposables.Disposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.SchedulerPool

class ConfigRepository(
    private val schedulerPool: SchedulerPool,
    private val appSettingsProvider: AppSettingsProvider
) {
    private var disposable:Disposable? = null

    val settings:AppSettings
        get() {
            return appSettingsProvider.getSettings()
        }

    fun load(force:Boolean = false):LiveData<Resource<AppSettings>>{
        val liveData = MutableLiveData<Resource<AppSettings>>()
        val single = appSettingsProvider.loadSettings(force)

        // Once subscribe returns, own holds this subscription, and the doFinally step disposes it
        // through this reference. The disposable field keeps only the most recent subscription.
        var own: Disposable? = null
        own = single.doOnSubscribe {
            // doOnSubscribe sits upstream of subscribeOn, so this runs on the IO thread and must
            // use postValue.
            liveData.postValue(Resource.Companion.loading<AppSettings>(null))
        }
            .subscribeOn(schedulerPool.getIo())
            .observeOn(schedulerPool.getMainThread())
            .doFinally {
                own?.dispose()
            }
            .subscribe({
                // The result is delivered on the main thread after observeOn, so setValue is
                // allowed here.
                liveData.setValue(Resource.Companion.success<AppSettings>(it))
            },{
                // If the error has no message, a fixed text is used, and every failure is reported
                // with code 500.
                liveData.setValue(Resource.Companion.error<AppSettings>(it.message?:"Configuration load failed", null, Resource.Error(500)))
            })
        disposable = own
        return liveData
    }

    suspend fun fetch(force: Boolean = false): AppSettings {
        return appSettingsProvider.fetchSettings(force)
    }
}
