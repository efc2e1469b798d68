package di

import com.bluelinelabs.conductor.Controller
import controllers.HasControllerInjector

/** Injects a Conductor controller with the application's controller injector. */
object ConductorInjection {
    fun inject(controller: Controller) {
        val application = controller.activity!!.application as HasControllerInjector
        application.controllerInjector().inject(controller)
    }
}
