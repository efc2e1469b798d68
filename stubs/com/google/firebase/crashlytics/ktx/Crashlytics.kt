// Stand-in for Firebase Crashlytics' ktx accessor, which no package registry serves.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlyticsInstance
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = crashlyticsInstance
