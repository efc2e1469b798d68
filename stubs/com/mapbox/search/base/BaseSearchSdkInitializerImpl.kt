// Stand-in for com.mapbox.search.base.BaseSearchSdkInitializerImpl (Mapbox search SDK, not served by any
// registry): the base search initializer; the stand-in search needs no set-up.
package com.mapbox.search.base

import android.content.Context
import androidx.startup.Initializer

internal class BaseSearchSdkInitializerImpl : Initializer<Unit> {
    override fun create(context: Context) = Unit

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
