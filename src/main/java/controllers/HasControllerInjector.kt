package controllers

import com.bluelinelabs.conductor.Controller
import dagger.android.DispatchingAndroidInjector

/** Implemented by the application: hands out the injector of the Conductor controllers. */
interface HasControllerInjector {
    fun controllerInjector(): DispatchingAndroidInjector<Controller>
}
