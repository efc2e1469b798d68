/*
 * Startup component that, once its listed dependency has run, initializes the shared
 * AppPreferences object with the application and returns that same object.
 */
package com.mapbox.search

import searchsdk.AppPreferences
import android.app.Application
import android.content.Context
import com.mapbox.search.base.BaseSearchSdkInitializerImpl
import androidx.startup.Initializer as AppComponent

internal class MapboxSearchSdkInitializerImpl : AppComponent<AppPreferences> {

    /**
     * The startup library runs BaseSearchSdkInitializerImpl before calling create here.
     */
    override fun dependencies(): List<Class<out AppComponent<*>>> = listOf(
        BaseSearchSdkInitializerImpl::class.java
    )

    override fun create(context: Context): AppPreferences = AppPreferences.apply {
        init(context.applicationContext as Application)
    }
}
