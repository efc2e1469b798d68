/*
 * Supplies the list of version configs, downloading it again once the last recorded check is seven
 * or more days old and otherwise reading the stored copy. A non-empty download is saved as a JSON
 * file, and the check date in AppPreferences is updated. Reading prefers the saved file and falls
 * back to the raw resource bundled with the app. LoadCallback has no error method, so a failed
 * download and a failed read both end in onSuccess, the latter with an empty list.
 */
package app.versionconfig

import android.content.Context
import android.util.Log
import app.storage.AppPreferences
import app.sonic.FileDirUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import model.VersionConfig
import network.NetworkManager
import res.RawResources

public class VersionConfigManager(private val context: Context) {
    private val configFileName = "version_config.json"
    private val cacheDurationMillis = TimeUnit.DAYS.toMillis(7)
    private var configCached: Boolean = false

    public fun interface LoadCallback {
        public fun onSuccess(config: List<VersionConfig>)
    }

    /**
     * When the cache is still fresh, the callback runs synchronously before this returns. On the
     * download path it runs whenever NetworkManager delivers its response.
     */
    public fun fetchVersionConfig(versionConfigUrl: String, callback: LoadCallback) {
        if (isCacheExpired()) {
            Log.i("VersionConfigManager", "Downloading new version config")
            downloadConfig(configFileName, versionConfigUrl, object : VersionConfigCallback {
                override fun onSuccess(configList: List<VersionConfig>) {
                    callback.onSuccess(configList)
                }
                override fun onError(error: String) {
                    // A failed download falls back to the stored copy and still reports success.
                    // The check date is not moved, so the next call tries to download again.
                    val cachedConfig = readConfigSafely()
                    callback.onSuccess(cachedConfig)
                }
            })
        } else {
            val cachedConfig = readConfigSafely()
            callback.onSuccess(cachedConfig)
        }
    }

    private fun downloadConfig(fileName: String, url: String, callback: VersionConfigCallback) {
        NetworkManager.getAsync(url, object : NetworkManager.ResponseCallback {
            override fun onSuccess(response: String) {
                Log.i("VersionConfigManager","file response successful")
                val type: TypeToken<List<VersionConfig>> = object : TypeToken<List<VersionConfig>>() {}
                val vehicleOfferResponse = Gson().fromJson(response, type.type) as List<VersionConfig>
                // An empty list is passed on but not saved, and the check date is not moved, so
                // the next fetch downloads again.
                if (vehicleOfferResponse.isEmpty()) {
                    Log.i("VersionConfigManager","version config list is empty")
                }else{
                    FileDirUtils.saveJsonFile(response, fileName, context)
                    AppPreferences(context).updatePreviousVersionCheckDate()
                    configCached = true
                }
                callback.onSuccess(vehicleOfferResponse)
            }

            override fun onError(error: String) {
                callback.onError(error)
                Log.i("VersionConfigManager","file response Unsuccessful $error")
            }
        })
    }

    private fun readConfigSafely(): List<VersionConfig> {
        return try {
            loadConfigFromStorage()
        } catch (e: Exception) {
            Log.e("VersionConfigManager", "Error while reading version config, error=${e.message}")
            emptyList()
        }
    }

    /**
     * A stored date of 0 means no check has been made yet and counts as expired. For example, a
     * check 8 days ago gives about 691,200,000 ms elapsed, which is past the 604,800,000 ms limit,
     * so a download is due.
     */
    private fun isCacheExpired(): Boolean {
        val newPreferences = AppPreferences(context)
        val previousVersionConfigCheckDate: Long = newPreferences.previousVersionCheckDate
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - previousVersionConfigCheckDate
        return previousVersionConfigCheckDate == 0L || elapsedTime >= cacheDurationMillis
    }

    /**
     * Errors are not caught here: a JSON parse error or a read failure propagates, and
     * readConfigSafely turns it into an empty list. If checking or opening the saved file throws,
     * the bundled raw resource is opened instead.
     */
    public fun loadConfigFromStorage(): List<VersionConfig> {
        val inputStream = try {
            val filePath: String = FileDirUtils.getVersionConfigPath(context)
            val file = File(filePath)
            if (file.exists()) {
                Log.i("VersionConfigManager", "Loading internal storage versionConfig")
                FileInputStream(File(FileDirUtils.getVersionConfigPath(context)))
            } else {
                Log.i("VersionConfigManager", "Loading embedded versionConfig")
                context.resources.openRawResource(RawResources.versionConfig)
            }
        } catch (e: Exception) {
            context.resources.openRawResource(RawResources.versionConfig)
        }

        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        var line: String?

        while (reader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        val json = stringBuilder.toString()

        val builder = Gson()
        val listType: Type = object : TypeToken<List<VersionConfig>>() {}.type
        return builder.fromJson(json, listType)
    }

}
