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

interface AppSettings {
    fun getLocalizedMessages(): List<LocalizedMessage>
    fun getDisplayDisclaimer(): DisplayDisclaimer
    fun getPartnerIds(): List<String>
    fun isNewUserOnboardingEnabled(): Boolean
    fun isWalletEnabled(): Boolean
    fun getMaxRetryCount(): Int
    fun isLocationTrackingEnabled(): Boolean
    fun getRequestTimeoutMillis(): Long
    fun getSessionNotificationThresholds(): List<SessionNotificationThreshold>
    fun getPromotionCodes(): List<String>
    fun getSearchRadiusKm(): Double
    fun getFeatureNames(): List<String>
    fun getFeatureFlags(): FeatureFlags
    fun getGetStartedFlags(): GetStartedFlags
    fun isTrackingEnabled(): Boolean
    fun isHelpshiftEnabled(): Boolean
    fun getSupportEmail(): String
    fun getSupportedLanguages(): List<String>
    fun getCurrencyCode(): String
    fun isPushEnabled(): Boolean
    fun isMaintenanceMode(): Boolean
    fun isAnalyticsEnabled(): Boolean
    fun isBiometricLoginEnabled(): Boolean
    fun isDarkThemeEnabled(): Boolean
    fun getAgreementsFlags(): AgreementsFlags
    fun getMapLegendItems(): List<MapLegendItem>
    fun getIncludedRegions(): List<String>
    fun getExcludedRegions(): List<String>
    fun getEnvironmentName(): String
    fun getZoneIds(): List<Long>
    fun getDefaultMapCenter(): Pair<Double, Double>
    fun getCardSaveWarningFlags(): CardSaveWarningFlags
    fun isOfflineMode(): Boolean
    fun getCacheExpiryMillis(): Long
    fun isAutoRefreshEnabled(): Boolean
    fun getAutoRefreshIntervalMillis(): Long
    fun getAppName(): String
    fun isRatingPromptEnabled(): Boolean
    fun getInAppLinks(): List<InAppLink>
}
