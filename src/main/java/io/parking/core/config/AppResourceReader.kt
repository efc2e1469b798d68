/*
 * Reads optional per-build string resources by name and turns each into a typed setting with a
 * fixed fallback. Each lookup resolves the name through getIdentifier at call time. That call
 * returns 0 when the build defines no such resource, and the method then returns its default
 * instead of reading. Nothing is cached, so every call or property access repeats the lookup.
 * Flags are parsed from text, numbers with toFloat or toLong, and two enum-like values go through
 * fromValue helpers.
 */
package io.parking.core.config

import android.content.Context
import io.parking.core.R

class AppResourceReader(private val context: Context) {
    /**
     * Null rather than a default tells callers that the build defines no country code, so they
     * must handle its absence themselves.
     */
    fun getCountryCode(): String? {
        val index = context.resources.getIdentifier(
            "countryCode", "string", context.packageName
        )
        return when (index) {
            0 -> null
            else -> context.resources.getString(index)
        }
    }

    fun getCountryIso(): String {
        val index = context.resources.getIdentifier(
            "countryIso", "string", context.packageName
        )
        return when (index) {
            0 -> "US" // default
            else -> context.resources.getString(index)
        }
    }

    /**
     * The optional context parameter shadows the field, so both the lookup and the localized
     * result come from whichever context is passed, for example one with a different locale. The
     * raw resource value is a key, not display text: "lot" resolves to R.string.lot. An absent
     * resource (raw "") or any unrecognized value resolves to R.string.default_location_type.
     */
    fun getLocationType(context: Context = this.context): String {
        val index = context.resources.getIdentifier(
            "locationType", "string", context.packageName
        )
        val raw = when (index) {
            0 -> ""
            else -> context.resources.getString(index)
        }
        return when (raw) {
            "location" -> context.getString(
                R.string.location
            )
            "lot" -> context.getString(
                R.string.lot
            )
            "location_id" -> context.getString(
                R.string.location_id
            )
            else -> context.getString(
                R.string.default_location_type
            )
        }
    }

    /**
     * The resource text is parsed with toFloat, so a present but non-numeric value throws
     * NumberFormatException instead of falling back. For example "0.25" gives 0.25f, and an absent
     * resource gives 1f.
     */
    fun getMoneyRoundingNearestValue(): Float {
        val index = context.resources.getIdentifier(
            "moneyRoundingNearestValue", "string", context.packageName
        )
        return when (index) {
            0 -> (1).toFloat() // default
            else -> context.resources.getString(index).toFloat()
        }
    }

    /**
     * Only the absent-resource case is decided here; any present value, including an unexpected
     * one, is handed to MoneyRoundingType.fromValue.
     */
    fun getMoneyRoundingType(): MoneyRoundingType {
        val index = context.resources.getIdentifier(
            "moneyRoundingType", "string", context.packageName
        )
        return when (index) {
            0 -> MoneyRoundingType.NONE // default
            else -> {
                val value = context.resources.getString(index)
                MoneyRoundingType.fromValue(value)
            }
        }
    }

    /**
     * Unlike most flags here the fallback is true, and a present value counts as true only when it
     * is exactly "true". "True" or "yes" therefore yields false.
     */
    fun isNearbyZonesDefault(): Boolean {
        val index = context.resources.getIdentifier(
            "nearbyZonesDefaultValue", "string", context.packageName
        )
        return when (index) {
            0 -> true // default
            else -> {
                val value = context.resources.getString(index)
                value == "true"
            }
        }
    }

    fun getPciRegion(): String {
        val index = context.resources.getIdentifier(
            "pciRegion", "string", context.packageName
        )
        return when (index) {
            0 -> "us" // default is U.S. region
            else -> context.resources.getString(index)
        }
    }

    /**
     * Only an absent resource yields BOTH; any present text, even an empty one, is passed to
     * GetStartedType.fromValue.
     */
    fun getLoginType(): GetStartedType {
        val index = context.resources.getIdentifier(
            "loginType", "string", context.packageName
        )
        return when (index) {
            0 -> GetStartedType.BOTH // default
            else -> {
                val value = context.resources.getString(index)
                GetStartedType.fromValue(value)
            }
        }
    }

    fun isShowAlphanumericForEnterZoneDefault(): Boolean {
        val index = context.resources.getIdentifier(
            "showAlphanumericForEnterZoneDefaultValue",
            "string",
            context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index) == "true"
        }
    }

    fun isShowReceiveCodeScreen(): Boolean {
        val index = context.resources.getIdentifier(
            "showReceiveCodeScreen", "string", context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index) == "true"
        }
    }

    /**
     * An absent resource gives null, but a present value must parse with toLong, so "" or "12a"
     * throws NumberFormatException.
     */
    fun getSingleZone(): Long? {
        val index = context.resources.getIdentifier(
            "singleZone", "string", context.packageName
        )
        return when (index) {
            0 -> null // default
            else -> context.resources.getString(index).toLong()
        }
    }

    // the operator signed in to this flavor, if any (history then shows full addresses)
    fun getLoggedInOperator(): String? {
        val index = context.resources.getIdentifier(
            "loggedInOperator", "string", context.packageName
        )
        return if (index == 0) null else context.resources.getString(index)
    }

    fun getStateCode(): String? {
        val index = context.resources.getIdentifier(
            "stateCode", "string", context.packageName
        )
        return when (index) {
            0 -> null // default
            else -> context.resources.getString(index)
        }
    }

    /**
     * Parses with toBoolean, which ignores case, so "TRUE" gives true here. The == "true" checks
     * used by most other flags in this class would give false for the same text.
     */
    fun hasUisvcRates(): Boolean {
        val index = context.resources.getIdentifier(
            "hasUisvcRates", "string", context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index).toBoolean()
        }
    }

    /**
     * Uses the same case-insensitive toBoolean parsing as hasUisvcRates and defaults to false.
     */
    fun hasUisvcZones(): Boolean {
        val index = context.resources.getIdentifier(
            "hasUisvcZones", "string", context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index).toBoolean()
        }
    }

    fun isRetryPopupEnabled(): Boolean {
        val index = context.resources.getIdentifier(
            "isRetryPopupEnabled", "string", context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index) == "true"
        }
    }

    fun isTermsScreenBeforeGetStarted(): Boolean {
        val index = context.resources.getIdentifier(
            "isTermsScreenBeforeGetStartedScreen",
            "string",
            context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index) == "true"
        }
    }

    /**
     * The resource is named skipPrivacyPolicyScreen, not after this method, so renaming either one
     * leaves the other unchanged.
     */
    fun isPrivacyPolicyScreenSkipped(): Boolean {
        val index = context.resources.getIdentifier(
            "skipPrivacyPolicyScreen",
            "string",
            context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index) == "true"
        }
    }

    fun isProfileSetupDuringOnboarding(): Boolean {
        val index = context.resources.getIdentifier(
            "setupProfileScreenDuringOnboarding",
            "string",
            context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> context.resources.getString(index) == "true"
        }
    }

    // if creating diff terms and privacy policy screens
    fun getUseSeparateTermsAndPolicyScreens(): Boolean {
        val index = context.resources.getIdentifier(
            "useSeparateTermsAndPolicyScreens",
            "string",
            context.packageName
        )
        return when (index) {
            0 -> false // default
            else -> (context.resources.getString(index) == "true")
        }
    }

    // whether the app picks durations with the v3 rate picker
    val isAppUsingV3RatePicker: Boolean
        get() {
            // Recomputed on every property read, like all getters here; a resource change between
            // reads is picked up with no extra call.
            val index = context.resources.getIdentifier(
                "isAppUsingV3RatePicker", "string", context.packageName
            )
            return when (index) {
                0 -> false // default
                else -> context.resources.getString(index) == "true"
            }
        }

    // whether the operator's users park without an account of their own (a basic user)
    val isBasicUser: Boolean
        get() {
            val index = context.resources.getIdentifier("isBasicUser", "string", context.packageName)
            // The index check short-circuits before getString, which would throw
            // Resources.NotFoundException for id 0, so an absent resource reads as false.
            return index != 0 && context.resources.getString(index) == "true"
        }
}
