package app.config

import com.google.gson.annotations.SerializedName

/**
 * All of the feature flags supported by the app.
 *
 * @property lorvoTorUsePurchasedEndTime when set to true Quick Park End time will use purchasedUntil instead of
 * using endTime from spot rates
 * @property showAlphanumericForEnterZone whether to show a separate alphanumeric input for entering a zone
 * @property obriNixEnabled whether the "Gated parking" option is enabled
 * @property lorvoTorEnabled allow Quick Park mode usage
 * @property showDownloadQrCodeButton whether to show the Download QR Code option
 * @property gatedFundingOptionType Gated Parking Funding Option.
 * @property targetStatePaymentsEnabled allow support for manual payments
 * @property targetStateBillingEnabled allow support for billing
 * @property evChargingEnabled whether the "EV Charging" option is enabled
 * @property licencePlateEntryEnabled licence Plate entry is enabled
 * @property showIntroPopupObriNix Show the introduction Popup in Gated Parking UI
 * @property showIntroPopupEvCharging Show the introduction Popup in EvCharging UI
 * @property curbsideSOSEnabled Enable access to SOS in curbside screen
 * @property gatedInformationLink Customizable gated information site
 * @property evInformationLink Customizable EV charging site
 * @property gatedLocationPhrase Customizable context phrase for the user's current location
 * @property evHideRegularParkingZones Remove unpermitted zones from the map and current location in EV charging
 * @property sessionWarningNotifications The configuration for the session warning alerts feature
 * @property hideSbPriceUpdate Hide Price Update message in Start/Extend bottomsheet
 * @property minAutoRefreshZoomLevel The minimal zoom level at which the map is refreshed automatically
 * @property mapDefaultZoomLevel The default zoom level for the map
 */
data class FeatureFlags(
    @SerializedName("quick_park_use_purchased_end_time") val lorvoTorUsePurchasedEndTime: Boolean = false,
    @SerializedName("show_alphanumeric_for_enter_zone") val showAlphanumericForEnterZone: Boolean? = null,
    @SerializedName("gated_parking_enabled") val obriNixEnabled: Boolean? = null,
    @SerializedName("tsa_quick_park_enabled") val lorvoTorEnabled: Boolean = false,
    @SerializedName("show_download_qr_code_button") val showDownloadQrCodeButton: Boolean = false,
    @SerializedName("gated_funding_option_type") val gatedFundingOptionType: String = "card",
    @SerializedName("target_state_payments_enabled")
    val targetStatePaymentsEnabled: Boolean = false,
    @SerializedName("target_state_billing_enabled") val targetStateBillingEnabled: Boolean = false,
    @SerializedName("ev_charging_enabled") val evChargingEnabled: Boolean = false,
    @SerializedName("licence_plate_entry_enabled") val licencePlateEntryEnabled: Boolean = false,
    @SerializedName("show_intro_popup_gated_parking") val showIntroPopupObriNix: Boolean = false,
    @SerializedName("show_intro_popup_ev_charging") val showIntroPopupEvCharging: Boolean = false,
    @SerializedName("curbside_sos_enabled") val curbsideSOSEnabled: Boolean = false,
    @SerializedName("gated_information_link") val gatedInformationLink: String? = null,
    @SerializedName("ev_information_link") val evInformationLink: String? = null,
    @SerializedName("gated_location_phrase") val gatedLocationPhrase: String? = null,
    @SerializedName("ev_hide_regular_parking_zones") val evHideRegularParkingZones: String? = null,
    @SerializedName("session_warning_notifications") val sessionWarningNotifications: SessionWarningNotifications? =
        null,
    @SerializedName("hide_sb_price_update") val hideSbPriceUpdate: Boolean = false,
    @SerializedName("min_auto_refresh_zoom_level") val minAutoRefreshZoomLevel: Int? = null,
    @SerializedName("map_default_zoom_level") val mapDefaultZoomLevel: Int? = null,
    // The card screen's options: the default-card switch, adding a card through a payment token, billing address fields
    @SerializedName("card_default_button_enabled") val buttonEnabled: Boolean? = null,
    @SerializedName("tokenized_payment_enabled") val tokenizedPaymentEnabled: Boolean = false,
    @SerializedName("card_address_fields_enabled") val addressFieldsEnabled: Boolean = false
)
