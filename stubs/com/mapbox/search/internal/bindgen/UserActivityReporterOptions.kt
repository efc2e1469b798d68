// Stand-in for com.mapbox.search.internal.bindgen.UserActivityReporterOptions (Mapbox search SDK, not served
// by any registry): who reports usage, and with which access token.
package com.mapbox.search.internal.bindgen

import com.mapbox.common.SdkInformation

class UserActivityReporterOptions(val sdkInformation: SdkInformation, val accessToken: String?)
