/*
 * Supplies app settings from Firebase Remote Config. Construction applies fetch settings and the
 * bundled XML defaults. loadSettings (an RxJava Single) and fetchSettings (a coroutine) can each
 * fetch with a 10800-second minimum interval and then activate. Both, like getSettings, end by
 * calling createSettings, which builds an anonymous AppSettings whose members read remoteConfig on
 * every access rather than copying values, so a held AppSettings reports whatever is active at
 * read time. JSON-valued keys are parsed with Gson through the type tokens declared beside this
 * class, and fall back to an empty or default object when the string is empty or unparsable.
 */
package io.parking.core.config

import app.config.AgreementsFlags
import app.config.CardSaveWarningFlags
import app.config.DisplayDisclaimer
import app.config.FeatureFlags
import app.config.GetStartedFlags
import app.config.LocalizedMessage
import app.config.SessionNotificationThreshold
import app.remoteconfig.FirebaseRemoteConfigSettings
import app.util.isNumeric
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.parking.core.R
import io.parking.core.data.InAppLink
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.tasks.asDeferred
import map.MapLegendItem

class FirebaseAppSettingsProvider(private val remoteConfig: FirebaseRemoteConfig) :
    AppSettingsProvider {
    private val configSettings: FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.SettingsBuilder()
            .build()

    /**
     * Neither returned task is awaited. Until fetched values are activated, get calls use the
     * entries in R.xml.remote_config_defaults, and keys absent there too read as the library's
     * static defaults: empty string, false, 0 or 0.0.
     */
    init {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(
            R.xml.remote_config_defaults
        )
    }

    companion object {
        /**
         * Runs once per subscription to the Single from loadSettings. With skipFetch the current
         * active values are emitted synchronously. Otherwise a fetch is started and the emitter is
         * completed from its completion listener. Only an exception thrown while starting the
         * fetch falls back to current values; a fetch that fails later ends the Single with an
         * error.
         */
        private fun emitSettings(
            skipFetch: Boolean,
            settingsProvider: FirebaseAppSettingsProvider,
            emitter: SingleEmitter<AppSettings>
        ) {
            if (skipFetch) {
                // just emit the current values
                emitter.onSuccess(settingsProvider.createSettings())
            } else {
                try {
                    // fetch values (which call onComplete when done) then emit
                    // minimum fetch interval of 10800 seconds (3 hours)
                    val task = settingsProvider.remoteConfig.fetch(
                        10800L
                    )
                    task.addOnCompleteListener { task: Task<Void> ->
                        onFetchComplete(
                            settingsProvider,
                            emitter,
                            task
                        )
                    }
                } catch (t: Exception) {
                    emitter.onSuccess(settingsProvider.createSettings())
                }
            }
        }

        /**
         * On success the fetched values are activated before settings are built. A failed fetch
         * surfaces as onError, so Rx subscribers must handle errors, whereas fetchSettings falls
         * back to current values for the same failure.
         */
        private fun onFetchComplete(
            settingsProvider: FirebaseAppSettingsProvider,
            emitter: SingleEmitter<AppSettings>,
            task: Task<*>
        ) {
            if (task.isSuccessful) {
                settingsProvider.remoteConfig.activate()
                emitter.onSuccess(settingsProvider.createSettings())
            } else {
                emitter.onError(Exception("Remote app settings fetch failed"))
            }
        }
    }

    /**
     * Single.create defers the work, so nothing is fetched until subscription, and each new
     * subscription starts its own fetch.
     */
    override fun loadSettings(skipFetch: Boolean): Single<AppSettings> {
        return Single.create { emitter ->
            emitSettings(
                skipFetch, this@FirebaseAppSettingsProvider, emitter
            )
        }
    }

    override fun getSettings(): AppSettings {
        return createSettings()
    }

    /**
     * Awaits fetch and then activate in that order, so activation always follows a completed
     * fetch. A failure in either step returns the currently active values instead of throwing.
     * With skipFetch the current values are returned without any fetch.
     */
    override suspend fun fetchSettings(skipFetch: Boolean): AppSettings {
        if (!skipFetch) {
            try {
                remoteConfig.fetch(
                    10800L
                ).asDeferred().await()
            } catch (e: Exception) {
                return createSettings() // any errors go with the settings provided
            }
            try {
                remoteConfig.activate().asDeferred().await()
            } catch (e: Exception) {
                return createSettings() // any errors go with the settings provided
            }
        }
        return createSettings()
    }

    /**
     * Each call returns a new object, but it holds no values of its own, so every instance reads
     * the same live config.
     */
    private fun createSettings(): AppSettings = object : AppSettings {
        override fun getDisplayDisclaimer(): DisplayDisclaimer {
            val displayDisclaimerJson =
                remoteConfig.getString("display_disclaimer")
            // An empty string means the key is unset. Malformed JSON also yields a default
            // DisplayDisclaimer rather than an error.
            return when (displayDisclaimerJson.isEmpty()) {
                true -> DisplayDisclaimer()
                false -> try {
                    var gson = Gson()
                    gson.fromJson(
                        displayDisclaimerJson,
                        DisplayDisclaimer::class.java
                    )
                } catch (t: Exception) {
                    DisplayDisclaimer()
                }
            }
        }

        override fun getInAppLinks(): List<InAppLink> {
            val inAppLinkListJson =
                remoteConfig.getString("in_app_links_json")
            return when (inAppLinkListJson.isEmpty()) {
                true -> listOf()
                false -> try {
                    var gson = Gson()
                    // The type token keeps the List<InAppLink> element type, which erasure would
                    // otherwise hide from Gson, leaving generic map elements instead of InAppLink
                    // objects.
                    gson.fromJson(
                        inAppLinkListJson, InAppLinkListTypeToken().type
                    )
                } catch (t: Exception) {
                    listOf()
                }
            }
        }

        override fun getGetStartedFlags(): GetStartedFlags {
            val flagsJson = remoteConfig.getString("get_started_flags")
            return when (flagsJson.isEmpty()) {
                true -> GetStartedFlags()
                false -> {
                    try {
                        val gson = Gson()
                        gson.fromJson(
                            flagsJson,
                            GetStartedFlags::class.java
                        )
                    } catch (e: Exception) {
                        GetStartedFlags()
                    }
                }
            }
        }

        // This is a property getter, so each read re-parses the JSON with a new Gson instance and
        // returns a new FeatureFlags.
        override val featureFlags: FeatureFlags get() {
            val flagsJson = remoteConfig.getString("feature_flags")
            return when (flagsJson.isEmpty()) {
                true -> FeatureFlags()
                false -> {
                    try {
                        val gson = Gson()
                        gson.fromJson(
                            flagsJson,
                            FeatureFlags::class.java
                        )
                    } catch (e: Exception) {
                        FeatureFlags()
                    }
                }
            }
        }

        override fun getAgreementsFlags(): AgreementsFlags {
            val flagsJson = remoteConfig.getString("agreements_flags")
            return when (flagsJson.isEmpty()) {
                true -> AgreementsFlags()
                false -> {
                    try {
                        val gson = Gson()
                        gson.fromJson(
                            flagsJson,
                            AgreementsFlags::class.java
                        )
                    } catch (e: Exception) {
                        AgreementsFlags()
                    }
                }
            }
        }

        override val cardSaveWarningFlags: CardSaveWarningFlags get() {
            val flagsJson =
                remoteConfig.getString("card_save_warning_flags")
            return when (flagsJson.isEmpty()) {
                true -> CardSaveWarningFlags()
                false -> {
                    try {
                        val gson = Gson()
                        gson.fromJson(
                            flagsJson,
                            CardSaveWarningFlags::class.java
                        )
                    } catch (e: Exception) {
                        CardSaveWarningFlags()
                    }
                }
            }
        }

        override fun mapbox_style_url(): String {
            val value = remoteConfig.getString("mapbox_style_url")
            // An empty value, including an unset key, selects the built-in style URL below.
            return when (value.isEmpty()) {
                true -> "mapbox://styles/exampleuser/cjs0u0n4h09vd1ftb8qpht0au"  // default value
                false -> value
            }
        }

        // Returned raw, so an unset key yields an empty string and any parsing is left to the
        // caller.
        override fun mapbox_poi_json(): String {
            val value = remoteConfig.getString("mapbox_poi_json")
            return value
        }

        override fun getMapLegendItems(): List<MapLegendItem> {
            val mapLegendPoisJson =
                remoteConfig.getString("map_legend_poi_json")
            return when (mapLegendPoisJson.isEmpty()) {
                true -> listOf()
                false -> try {
                    var gson = Gson()
                    gson.fromJson(
                        mapLegendPoisJson,
                        MapLegendPoiListTypeToken().type
                    )
                } catch (t: JsonSyntaxException) {
                    listOf()
                }
            }
        }

        // Yields 0.0 when neither the fetched config nor the defaults define the key.
        override fun getSearchRadiusKm(): Double {
            return remoteConfig.getDouble("find_parking_default_radius")
        }

        // getString yields an empty string for an unset key.
        override val nameOverride: String? get() = remoteConfig.getString("name_override")

        override val findParkingEnabled: Boolean get() {
            val value = remoteConfig.getBoolean("find_parking_enabled")
            return value
        }

        override fun nearby_zones_enabled(): Boolean {
            val value = remoteConfig.getBoolean("nearby_zones_enabled")
            return value
        }

        override fun nearby_zones_default_radius(): Int {
            // The config value is read as a whole count and narrowed with toInt, which keeps only
            // the low 32 bits of the Long. A value of 3 returns 15840, while 0, a negative number
            // or an unset key falls back to 5 and returns 26400.
            val miles = remoteConfig.getLong("nearby_zones_default_radius").toInt()
            val value = if (miles > 0) miles else 5
            return value * 5280
        }

        override fun min_version(): Long {
            val version = remoteConfig.getLong("min_version")
            return version
        }

        // A fixed value compiled into the app, not read from remote config, unlike min_version.
        override val legacy_version: Long
            get() {
                return 251
            }

        override fun force_upgrade(): List<Long> {
            val value = remoteConfig.getString("force_upgrade")
            // value format is a comma separated list of numbers
            return when (value.isEmpty()) {
                true -> listOf()
                false -> try {
                    val parts = value.trim().split(",")
                    parts.map {
                        it.trim().toLong()
                    }
                } catch (t: Exception) {
                    listOf()
                }
            }
        }

        override fun in_app_links_enabled(): Boolean {
            val value = remoteConfig.getBoolean("in_app_links_enabled")
            return value
        }

        override fun isHelpshiftEnabled(): Boolean {
            val value = remoteConfig.getBoolean("helpshift_contact_us_enabled")
            return value
        }

        override fun quick_park_disabled_zone_ids(): List<String> {
            // return a list of zone ids for which quick_park should be disabled
            val value = remoteConfig.getString("quick_park_disabled_zone_ids")
            // An empty value yields a one-element list holding an empty string, not an empty list.
            // Only the outer whitespace is trimmed, so "12, 34" gives "12" and " 34".
            return value.trim().split(",")
        }

        override fun common_countries(): List<String> {
            // All whitespace is removed before splitting, so "US, CA" gives ["US", "CA"], though
            // an empty value still gives [""]. The two allowed-country lists below parse the same
            // way.
            val value =
                remoteConfig.getString("common_countries").replace("\\s".toRegex(), "")
            return value.split(",")
        }

        override fun allowed_cc_countries(): List<String> {
            val value =
                remoteConfig.getString("allowed_cc_countries").replace("\\s".toRegex(), "")
            return value.split(",")
        }

        override fun allowed_vehicle_countries(): List<String> {
            val value =
                remoteConfig.getString("allowed_vehicle_countries").replace("\\s".toRegex(), "")
            return value.split(",")
        }

        override fun vehicle_license_plate_validation(): Boolean {
            val value = remoteConfig.getBoolean("vehicle_license_plate_validation")
            return value
        }

        override fun getLocalizedMessages(): List<LocalizedMessage> {
            val value =
                remoteConfig.getString("session_screen_messages_json")
            return when (value.isEmpty()) {
                true -> listOf()
                false -> try {
                    var gson = Gson()
                    gson.fromJson(
                        value,
                        SessionScreenMessageListTypeToken().type
                    )
                } catch (t: Exception) {
                    listOf()
                }
            }
        }

        // Falls back to a single default threshold when the value is empty or malformed, or when
        // it parses to null or to an empty list. So "[]" yields the default rather than no
        // thresholds.
        override fun getSessionNotificationThresholds(): List<SessionNotificationThreshold> {
            val default: List<SessionNotificationThreshold> = listOf(
                SessionNotificationThreshold(0L, 600L)
            )
            val value = remoteConfig.getString("session_notification_json")
            return when (value.isEmpty()) {
                true -> default
                false -> try {
                    var gson = Gson()
                    gson.fromJson<List<SessionNotificationThreshold>>(
                        value,
                        SessionNotificationListTypeToken().type
                    )
                        ?.ifEmpty { null }
                        ?: default
                } catch (t: Exception) {
                    default
                }
            }
        }

        override fun show_operator_name_in_multizone_picker(): Boolean {
            val value = remoteConfig.getBoolean("show_operator_name_in_multizone_picker")
            return value
        }

        override fun show_multiple_wallet_offers(): Boolean {
            val value = remoteConfig.getBoolean("show_multiple_wallet_offers")
            return value
        }

        override fun is_search_by_address_enabled(): Boolean {
            val value = remoteConfig.getBoolean("is_search_by_address_enabled")
            return value
        }

        // This key is parsed as a JSON array of strings, unlike the comma-separated keys above.
        // ["a","b"] works, but plain a,b falls back to an empty list.
        override fun hide_shortcut_source_list(): List<String> {
            val value =
                remoteConfig.getString("hide_shortcut_source_list")
            return when (value.isEmpty()) {
                true -> emptyList()
                false -> try {
                    var gson = Gson()
                    gson.fromJson(
                        value,
                        StringListTypeToken().type
                    )
                } catch (t: Exception) {
                    emptyList()
                }
            }
        }

        override fun zone_detail_status_enabled(): Boolean {
            val value = remoteConfig.getBoolean("zone_detail_status_enabled")
            return value
        }

        override fun is_wallet_card_background_image_hidden(): Boolean {
            val value =
                remoteConfig.getBoolean("is_wallet_card_background_image_hidden")
            return value
        }

        override fun is_wallet_transaction_convenience_fee_message_enabled(): Boolean {
            val value =
                remoteConfig.getBoolean("is_wallet_transaction_convenience_fee_message_enabled")
            return value
        }

        override fun is_ev_pin_station_enabled(): Boolean {
            val value = remoteConfig.getBoolean("is_ev_pin_station_enabled")
            return value
        }

        override fun country_code(): String {
            val value = remoteConfig.getString("country_code")
            return value
        }

        // Expects exactly two comma-separated parts that each pass isNumeric after trimming;
        // "40.5, -73.9" becomes Pair(40.5, -73.9). An empty value, a third part or a non-numeric
        // part returns the fixed default pair.
        override fun getDefaultMapCenter(): Pair<Double, Double> {
            val default = Pair(39.8283, -98.5795)
            val value =
                remoteConfig.getString("parking_city_center")
            val parts = value.trim().split(",")
            return if (parts.size === 2 && parts[0].trim().isNumeric() && parts[1].trim().isNumeric()) {
                Pair(parts[0].trim().toDouble(), parts[1].trim().toDouble())
            } else default
        }

        override fun location_phrase(): String {
            val value = remoteConfig.getString("location_phrase")
            return value
        }

        override fun getSupportedLanguages(): List<String> {
            val value =
                remoteConfig.getString("enabled_locales")
            // Split the same way as the quick park ids: an empty value gives [""] and spaces after
            // commas stay in the entries.
            return value.trim().split(",")
        }

        override fun isRatingPromptEnabled(): Boolean {
            val value = remoteConfig.getBoolean("app_reviews_enabled")
            return value
        }

        // Returns 0 when the key is unset, since getLong falls back to the library's static
        // default.
        override fun notification_banner_show_duration(): Long {
            val displayDuration =
                remoteConfig.getLong("notification_banner_show_duration")
            return displayDuration
        }
    }
}
