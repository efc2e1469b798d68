package sdk

import com.mapbox.common.SdkInformation

/** What the place search tells about itself in its requests. */
object SdkSettings {
    private const val NAME = "search-sdk-android"
    private const val VERSION = "1.0.0"
    private const val PACKAGE_NAME = "com.mapbox.search"

    fun sdkInformation() = SdkInformation(NAME, VERSION, PACKAGE_NAME)
}
