/*
 * Builds the search SDK's user activity reporter from the SDK information and an optional API key.
 */
package app.search

import sdk.SdkSettings
import com.mapbox.search.internal.bindgen.UserActivityReporter
import com.mapbox.search.internal.bindgen.UserActivityReporterOptions

internal fun createActivityReporter(apiKey: String? = null) =
    UserActivityReporter.getOrCreate(UserActivityReporterOptions(SdkSettings.sdkInformation(), apiKey))
