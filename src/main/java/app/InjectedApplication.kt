package app

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * An application whose component injects it when it is created and that hands the activity,
 * service and receiver injectors on to dagger.android.
 */
abstract class InjectedApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    abstract fun applicationInjector(): AndroidInjector<out InjectedApplication>

    override fun onCreate() {
        super.onCreate()
        @Suppress("UNCHECKED_CAST")
        (applicationInjector() as AndroidInjector<InjectedApplication>).inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
