// Stand-in for Firebase Remote Config's fetch handler, which no package registry serves: only its default
// minimum time between fetches, twelve hours.
package com.google.firebase.remoteconfig.internal

object ConfigFetchHandler {
    @JvmField
    val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 12 * 60 * 60L
}
