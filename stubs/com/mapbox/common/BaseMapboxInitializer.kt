// Stand-in for com.mapbox.common.BaseMapboxInitializer (Mapbox common SDK, not served by any registry):
// an androidx.startup initializer that runs the initializer class it names.
package com.mapbox.common

import android.content.Context
import androidx.startup.Initializer

abstract class BaseMapboxInitializer<T : Any> : Initializer<T> {
    abstract val initializerClass: Class<out Initializer<T>>

    override fun create(context: Context): T =
        initializerClass.getDeclaredConstructor().newInstance().create(context)

    override fun dependencies(): List<Class<out Initializer<*>>> =
        initializerClass.getDeclaredConstructor().newInstance().dependencies()
}
