/*
 * Declares every configuration value the app reads, grouped loosely as messages and disclaimers,
 * map style and legend, nearby-zone and search settings, version gating, feature, onboarding,
 * agreement and card-warning flags, country and language lists, wallet display toggles, in-app
 * links, and a few display values. Some values are properties and the rest are functions, so
 * callers must use each one in the form it is declared.
 */
package io.parking.core.config

import app.config.AgreementsFlags
import app.config.CardSaveWarningFlags
import app.config.DisplayDisclaimer
import app.config.FeatureFlags
import app.config.GetStartedFlags
import app.config.LocalizedMessage
import app.config.SessionNotificationThreshold
import io.parking.core.data.InAppLink
import map.MapLegendItem

/**
 * Instances come from AppSettingsProvider, and ConfigRepository exposes the current one through
 * its settings property.
 */
interface AppSettings {
    fun getLocalizedMessages(): List<LocalizedMessage>
    fun getDisplayDisclaimer(): DisplayDisclaimer
    fun mapbox_style_url(): String
    fun mapbox_poi_json(): String
    val findParkingEnabled: Boolean
    fun nearby_zones_enabled(): Boolean
    fun nearby_zones_default_radius(): Int
    fun min_version(): Long
    fun getSessionNotificationThresholds(): List<SessionNotificationThreshold>
    val legacy_version: Long
    fun getSearchRadiusKm(): Double
    fun force_upgrade(): List<Long>
    val featureFlags: FeatureFlags
    fun getGetStartedFlags(): GetStartedFlags
    fun in_app_links_enabled(): Boolean
    fun isHelpshiftEnabled(): Boolean
    fun quick_park_disabled_zone_ids(): List<String>
    fun getSupportedLanguages(): List<String>
    fun common_countries(): List<String>
    fun allowed_cc_countries(): List<String>
    fun allowed_vehicle_countries(): List<String>
    fun vehicle_license_plate_validation(): Boolean
    fun show_operator_name_in_multizone_picker(): Boolean
    fun show_multiple_wallet_offers(): Boolean
    fun getAgreementsFlags(): AgreementsFlags
    fun getMapLegendItems(): List<MapLegendItem>
    fun is_search_by_address_enabled(): Boolean
    fun hide_shortcut_source_list(): List<String>
    fun zone_detail_status_enabled(): Boolean
    fun is_wallet_card_background_image_hidden(): Boolean
    fun getDefaultMapCenter(): Pair<Double, Double>
    val cardSaveWarningFlags: CardSaveWarningFlags
    fun is_wallet_transaction_convenience_fee_message_enabled(): Boolean
    fun is_ev_pin_station_enabled(): Boolean
    fun country_code(): String
    fun location_phrase(): String
    fun notification_banner_show_duration(): Long
    fun isRatingPromptEnabled(): Boolean
    fun getInAppLinks(): List<InAppLink>
    /** The name shown for a parking location instead of the default location type, if set. */
    val nameOverride: String?
}
