// Stand-in for Firebase Crashlytics, which no package registry serves: its log lines go to the log.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics internal constructor() {
    fun log(message: String) {
        Log.d("Crashlytics", message)
    }
}

internal val crashlyticsInstance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = crashlyticsInstance
