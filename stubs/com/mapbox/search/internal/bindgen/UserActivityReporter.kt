// Stand-in for com.mapbox.search.internal.bindgen.UserActivityReporter (Mapbox search SDK, not served by any
// registry): the usage reporter of the search SDK, one per access token; nothing is sent.
package com.mapbox.search.internal.bindgen

class UserActivityReporter private constructor(val options: UserActivityReporterOptions) {
    companion object {
        private val reporters = HashMap<String?, UserActivityReporter>()

        @JvmStatic
        fun getOrCreate(options: UserActivityReporterOptions): UserActivityReporter =
            reporters.getOrPut(options.accessToken) { UserActivityReporter(options) }
    }
}
