// Stand-in for Firebase Remote Config, which no package registry serves: the values are the in-app
// defaults the app sets (an XML defaults map); there is no server to fetch newer ones from, so a fetch
// succeeds with nothing new and activate reports that nothing changed.
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.res.XmlResourceParser
import app.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = application().resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value" && key != null) defaults[key] = parser.text.trim()
                XmlResourceParser.END_TAG -> tag = null
            }
        }
        return Tasks.forResult(null)
    }

    /** Sets the in-app defaults from a map, in place of those set before. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        private fun application(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
