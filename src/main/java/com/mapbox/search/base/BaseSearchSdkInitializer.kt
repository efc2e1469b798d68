/*
 * Connects BaseSearchSdkInitializerImpl to BaseMapboxInitializer and produces no result value.
 */
package com.mapbox.search.base

import com.mapbox.common.BaseMapboxInitializer

internal class BaseSearchSdkInitializer : BaseMapboxInitializer<Unit>() {
    override val initializerClass = BaseSearchSdkInitializerImpl::class.java
}
