package io.parking.core.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseController
import com.bluelinelabs.conductor.Controller
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A controller's view binding: made from the controller's current view the first time it is read,
 * forgotten when the view is destroyed.
 */
fun <T : ViewBinding> Controller.viewBinding(bind: (View) -> T): ReadOnlyProperty<Controller, T> =
    object : ReadOnlyProperty<Controller, T> {
        private var binding: T? = null

        init {
            addLifecycleListener(object : Controller.LifecycleListener() {
                override fun postDestroyView(controller: Controller) {
                    binding = null
                }
            })
        }

        override fun getValue(thisRef: Controller, property: KProperty<*>): T =
            binding ?: bind(((thisRef as? BaseController)?.getRootView() ?: thisRef.view)!!).also { binding = it }
    }
