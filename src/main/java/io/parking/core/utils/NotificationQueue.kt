/*
 * Persists app settings and per-user flags in one SharedPreferences instance, turning each
 * property or get/set pair into a read or write of a fixed key. Scalar values use the platform
 * getters with a default for a missing key. The notification and gated-user lists are stored as
 * JSON text through Gson and decoded again on every read. Per-user keys join a prefix with the
 * user id, so a getter and its setter must build the same string. Every write goes through
 * apply(), so the in-memory value changes at once and the disk write follows in the background.
 */
package io.parking.core.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.parking.core.data.session.notifications.SessionNotification
import io.parking.core.data.user.UserIds

class NotificationQueue(preferences: SharedPreferences) {

    private val sharedPreferences = preferences

    /**
     * Subclassing TypeToken keeps the generic element type at runtime, so Gson builds typed lists
     * instead of untyped maps.
     */
    private class NotificationsTypeToken : TypeToken<List<SessionNotification>>()
    private class GatedUserIdsTypeToken : TypeToken<List<UserIds>>()

    /**
     * A missing key reads as an empty string through orEmpty(), never null.
     */
    var accountKey: String
        get() = sharedPreferences.getString("accountKey", null).orEmpty()
        set(value) {
            sharedPreferences.edit().putString("accountKey", value).apply()
        }

    /**
     * Reads true when nothing was stored for this user. The getter takes a Long and the setter a
     * String, so they meet only when the String is the decimal form: 42L and "42" both give the
     * key "completedFlow42".
     */
    fun isCompletedFlow(userId: Long): Boolean =
        sharedPreferences.getBoolean("completedFlow$userId", true)

    fun setCompletedFlow(userId: String, completedFlow: Boolean) {
        sharedPreferences.edit().putBoolean("completedFlow$userId", completedFlow).apply()
    }

    /**
     * Same key scheme as completedFlow, and it also defaults to true for a user never written.
     */
    fun isUpdatedTerms(userId: Long): Boolean =
        sharedPreferences.getBoolean("updatedTerms$userId", true)

    fun setUpdatedTerms(userId: String, updatedTerms: Boolean) {
        sharedPreferences.edit().putBoolean("updatedTerms$userId", updatedTerms).apply()
    }

    /**
     * Reads false until explicitly approved.
     */
    var isTermsAndConditionsApproved: Boolean
        get() = sharedPreferences.getBoolean("isTermsAndConditionsApproved", false)
        set(value) {
            sharedPreferences.edit().putBoolean("isTermsAndConditionsApproved", value).apply()
        }

    var isLorvoTorSaved: Boolean
        get() = sharedPreferences.getBoolean("isLorvoTorSaved", false)
        set(value) {
            sharedPreferences.edit().putBoolean("isLorvoTorSaved", value).apply()
        }

    /**
     * A null useCounters counts as false and selects the slider key. For example, userId 7 with
     * true reads "ratePickerShownForUser: ratePickerCounters 7", while null or false reads the
     * ratePickerSlider key. An unset key gives false.
     */
    fun isRatePickerShownForUser(userId: Long, useCounters: Boolean?): Boolean {
        val suffix = if (useCounters ?: false) {
            "ratePickerCounters"
        } else {
            "ratePickerSlider"
        }

        return sharedPreferences.getBoolean("ratePickerShownForUser: $suffix $userId", false)
    }

    /**
     * The suffix logic must match isRatePickerShownForUser exactly or the flag is never found.
     * This setter only ever stores true.
     */
    fun setRatePickerShownForUser(userId: Long, useCounters: Boolean?) {
        val suffix = if (useCounters ?: false) {
            "ratePickerCounters"
        } else {
            "ratePickerSlider"
        }

        sharedPreferences.edit().putBoolean("ratePickerShownForUser: $suffix $userId", true).apply()
    }

    /**
     * Empty string when no language has been chosen.
     */
    var selectedLanguage: String
        get() = sharedPreferences.getString("selectedLanguage", null).orEmpty()
        set(value) {
            sharedPreferences.edit().putString("selectedLanguage", value).apply()
        }

    /**
     * Indicates whether the LorvoTor tile is visible; visible by default.
     */
    var isLorvoTorTileVisible: Boolean
        get() = sharedPreferences.getBoolean("isLorvoTorTileVisible", true)
        set(value) {
            sharedPreferences.edit().putBoolean("isLorvoTorTileVisible", value).apply()
        }

    /**
     * Empty string until a token has been stored.
     */
    var firebaseMessagingToken: String
        get() = sharedPreferences.getString("firebaseMessagingToken", null).orEmpty()
        set(value) {
            sharedPreferences.edit().putString("firebaseMessagingToken", value).apply()
        }

    /**
     * Decodes a fresh list on each access. If nothing is stored or the JSON cannot be parsed,
     * either Gson or the !! throws, and the catch returns an empty list.
     */
    val notifications: List<SessionNotification>
        get() = try {
            Gson().fromJson<List<SessionNotification>>(sharedPreferences.getString("notifications", ""), NotificationsTypeToken().type)!!
        } catch (ex: Exception) {
            emptyList()
        }

    /**
     * Replaces the whole stored list. To add one entry, read notifications, build the new list and
     * pass all of it here.
     */
    fun setNotifications(notifications: List<SessionNotification>) {
        sharedPreferences.edit().putString("notifications", Gson().toJson(notifications)).apply()
    }

    /**
     * Empty string when unset, as for iso and phone below.
     */
    var email: String
        get() = sharedPreferences.getString("email", null).orEmpty()
        set(value) {
            sharedPreferences.edit().putString("email", value).apply()
        }

    var iso: String
        get() = sharedPreferences.getString("iso", null).orEmpty()
        set(value) {
            sharedPreferences.edit().putString("iso", value).apply()
        }

    var phone: String
        get() = sharedPreferences.getString("phone", null).orEmpty()
        set(value) {
            sharedPreferences.edit().putString("phone", value).apply()
        }

    /**
     * Read-only property paired with an explicit setter method; defaults to false.
     */
    val isGoogleIsPreferredPaymentMethod: Boolean
                get() = sharedPreferences.getBoolean("googleIsPreferredPaymentMethod", false)

    fun setGoogleIsPreferredPaymentMethod(googleIsPreferredPaymentMethod: Boolean) {
        sharedPreferences.edit().putBoolean("googleIsPreferredPaymentMethod", googleIsPreferredPaymentMethod).apply()
    }

    /**
     * The value -1 stands for "no card". Setting null stores -1, and a stored -1, or a missing
     * key, reads back as null.
     */
    var lastUsedCard: Long?
        get() =
            if (sharedPreferences.getLong("lastUsedCard", -1) == -1L) {
                null
            } else {
                // Reads the preference a second time to return the stored id.
                sharedPreferences.getLong("lastUsedCard", -1)
            }
        set(value) {
            sharedPreferences.edit().putLong("lastUsedCard", value ?: -1).apply()
        }

    /**
     * The plain, EV and LPR reload kinds each keep separate acknowledgement and enabled keys. All
     * of them read false until set.
     */
    val isAutoReloadAcknowledgement: Boolean
        get() = sharedPreferences.getBoolean("autoReloadAcknowledgement", false)

    fun setAutoReloadAcknowledgement(autoReloadAcknowledgement: Boolean) {
        sharedPreferences.edit().putBoolean("autoReloadAcknowledgement", autoReloadAcknowledgement).apply()
    }

    val isAutoReloadEnabled: Boolean
        get() = sharedPreferences.getBoolean("autoReloadEnabled", false)

    fun setAutoReloadEnabled(autoReloadEnabled: Boolean) {
        sharedPreferences.edit().putBoolean("autoReloadEnabled", autoReloadEnabled).apply()
    }

    val isAutoEvReloadAcknowledgement: Boolean
        get() = sharedPreferences.getBoolean("autoEvReloadAcknowledgement", false)

    fun setAutoEvReloadAcknowledgement(autoEvReloadAcknowledgement: Boolean) {
        sharedPreferences.edit().putBoolean("autoEvReloadAcknowledgement", autoEvReloadAcknowledgement).apply()
    }

    val isAutoEvReloadEnabled: Boolean
        get() = sharedPreferences.getBoolean("autoEvReloadEnabled", false)

    fun setAutoEvReloadEnabled(autoEvReloadEnabled: Boolean) {
        sharedPreferences.edit().putBoolean("autoEvReloadEnabled", autoEvReloadEnabled).apply()
    }

    val isAutoLprReloadAcknowledgement: Boolean
        get() = sharedPreferences.getBoolean("autoLprReloadAcknowledgement", false)

    fun setAutoLprReloadAcknowledgement(autoLprReloadAcknowledgement: Boolean) {
        sharedPreferences.edit().putBoolean("autoLprReloadAcknowledgement", autoLprReloadAcknowledgement).apply()
    }

    val isAutoLprReloadEnabled: Boolean
        get() = sharedPreferences.getBoolean("autoLprReloadEnabled", false)

    fun setAutoLprReloadEnabled(autoLprReloadEnabled: Boolean) {
        sharedPreferences.edit().putBoolean("autoLprReloadEnabled", autoLprReloadEnabled).apply()
    }

    /**
     * False until enrolment is recorded.
     */
    val isLprVehicleEnrolled: Boolean
        get() = sharedPreferences.getBoolean("lprVehicleEnrolled", false)

    fun setLprVehicleEnrolled(lprVehicleEnrolled: Boolean) {
        sharedPreferences.edit().putBoolean("lprVehicleEnrolled", lprVehicleEnrolled).apply()
    }

    /**
     * False until recorded, so the intro counts as not yet shown.
     */
    val isLprIntroScreenShown: Boolean
        get() = sharedPreferences.getBoolean("lprIntroScreenShown", false)

    fun setLprIntroScreenShown(lprIntroScreenShown: Boolean) {
        sharedPreferences.edit().putBoolean("lprIntroScreenShown", lprIntroScreenShown).apply()
    }

    /**
     * Uses the same JSON round trip and empty-list fallback as notifications. The setter
     * overwrites the entire list.
     */
    var gatedUserIds: List<UserIds>
        get() =
            try {
                Gson().fromJson<List<UserIds>>(sharedPreferences.getString("gatedUserIds", ""), GatedUserIdsTypeToken().type)!!
            } catch (ex: Exception) {
                emptyList()
            }
        set(value) {
            sharedPreferences.edit().putString("gatedUserIds", Gson().toJson(value)).apply()
        }

    companion object
}
