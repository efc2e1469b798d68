/*
 * Builds the Dagger component when the application object is constructed, returns it as the
 * application injector, and hands the injected controller injector to controllers that ask for it.
 * onCreate runs startup in a fixed order: super.onCreate(), the startup initializer, the time
 * provider, planting the injected logging tree, setting the id, then Helpshift. The injected tree
 * and idSetter are read only after super.onCreate(), so they must be filled in by then.
 */
package io.parking.core

import app.InjectedApplication
import com.bluelinelabs.conductor.Controller
import com.helpshift.UnsupportedOSVersionException
import common.AppComponent2
import common.ControllerTree
import controllers.HasControllerInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import di.AppComponent
import app.di.DaggerAppComponent
import androidx.work.Configuration
import io.parking.core.utils.TimeProvider
import javax.inject.Inject
import logging.Logger
import startup.StartupInitializer
import support.HelpshiftInstaller

open class BaseApplication : InjectedApplication(), HasControllerInjector, Configuration.Provider {
    private val tag: String = this.javaClass.simpleName

    @Inject
    lateinit var controllerInjector: DispatchingAndroidInjector<Controller>

    @Inject
    lateinit var idSetter: AppComponent2

    @Inject
    lateinit var tree: ControllerTree

    /**
     * Built during construction with this application, so it exists before onCreate asks for the
     * application injector.
     */
    private val appComponent:AppComponent = DaggerAppComponent.builder().application(this).build()
    companion object {
        const val VERSION = 8
    }

    override fun controllerInjector(): DispatchingAndroidInjector<Controller> {
        return controllerInjector
    }

    // WorkManager starts on first use with the default settings.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun applicationInjector(): AndroidInjector<out InjectedApplication> {
        return appComponent
    }

    fun setUpHelpshift() {
        val config: MutableMap<String, Any> = HashMap<String, Any>()
        // An UnsupportedOSVersionException is logged and swallowed, so startup goes on without
        // Helpshift.
        try {
            HelpshiftInstaller.install(this, getString(R.string.HS_PLATFORM_ID), getString(R.string.HS_DOMAIN_ID), config)
        } catch (e: UnsupportedOSVersionException) {
            Logger.error(e, tag, "Invalid Helpshift credentials")
        }
    }

    override fun onCreate() {
        super.onCreate()
        StartupInitializer.init(this)
        TimeProvider.init(this)
        Logger.plant(tree)
        idSetter.setId()
        setUpHelpshift()
    }
}
