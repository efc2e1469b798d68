/*
 * Holds the agreement settings read from JSON: an on/off switch that is off by default, and two
 * optional links.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AgreementsFlags(
    @SerializedName("agreements_flags_enabled") val agreementsFlagsEnabled: Boolean = false,
    @SerializedName("privacy_policy_link") val privacyPolicyLink: String? = null,
    @SerializedName("terms_and_conditions_link") val termsAndConditionsLink: String? = null
)
