package com.mapbox.search

import searchsdk.AppPreferences
import com.mapbox.common.BaseMapboxInitializer

/**
 * Mapbox Search SDK initializer based on [BaseMapboxInitializer].
 */
internal class MapboxSearchSdkInitializer : BaseMapboxInitializer<AppPreferences>() {
    /**
     * Names the startup component that builds and returns AppPreferences.
     */
    override val initializerClass = MapboxSearchSdkInitializerImpl::class.java
}
