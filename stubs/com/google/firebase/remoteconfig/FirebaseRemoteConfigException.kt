// Stand-in for Firebase Remote Config's error type, which no package registry serves.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigException(message: String) : Exception(message)
