/*
 * Models a parking zone as Gson reads it from JSON, with nested value types for charging entries,
 * settings, occupancy and additional-info questions. Gson maps snake_case keys to the Kotlin
 * properties through @SerializedName. Defaults fill in any key the JSON leaves out. Zone equality
 * covers only six identifying fields, while each nested type compares every one of its fields.
 * isValidZoneType checks the type string against the companion constants. The updated field is
 * @Transient, so Gson neither reads nor writes it.
 */
package io.parking.core.data.zone

import com.google.gson.annotations.SerializedName
import io.parking.core.data.zone.cpolocation.CpoLocation
import java.util.Objects

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor. Gson can use
 * it, and keys missing from the JSON keep these defaults instead of becoming null. The default
 * type is the empty string, which isValidZoneType rejects.
 */
data class Zone(
    var id : Long = 0,
    var uuid : String = "",
    var info : String? = "",
    var type : String = "",   // space, single or lpn
    var nearby: Boolean = false,
    @SerializedName(value = "is_gated") var isGated: Boolean = false,
    var name : String = "",
    var number : String = "",
    var notifications: ArrayList<Notification>? = arrayListOf(),
    @SerializedName(value = "operator_name") var operatorName: String = "",
    @SerializedName(value = "phone_number") var phoneNumber: String? = "",
    @SerializedName(value = "payment_methods") var paymentMethods: ArrayList<String> = arrayListOf(),
    @SerializedName(value = "entities") var chargingZones: ArrayList<ChargingZone>? = arrayListOf(),
    @SerializedName(value = "charging_ports") var chargingPorts: ArrayList<ChargingZone>? = arrayListOf(),
    @SerializedName(value = "additional_info_items") var additionalInfoItems: ArrayList<AdditionalInfoItem>? = arrayListOf(),
    @SerializedName(value = "timezone") var timeZone: String = "",
    var location: Location = Location(),
    var settings: Settings = Settings(),
    var occupancy: Occupancy? = Occupancy(),
    @SerializedName(value = "is_open") var isOpen: Boolean = false,
    var distance: Float = 0f,
    @Transient var updated: Long = 0
) {
    /**
     * Type class defines the zone types
     */
    companion object Type {
        /**
         * These are the only three values isValidZoneType accepts for type. The wire value for
         * VEHICLE is "lpn".
         */
        const val SPACE = "space"
        const val SINGLE = "single"
        const val VEHICLE = "lpn"
    }


    /**
     * Two zones are equal when id, uuid, info, type, name and number match. Zones that differ only
     * in occupancy, settings, distance, isOpen, updated or any list still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // This is an exact class comparison rather than an is-check. Only another Zone instance
        // can pass.
        if ((other == null) || (Zone::class.java != other.javaClass)) {
            return false
        }
        val zone = other as Zone

        // info is nullable; Kotlin == treats two nulls as equal and a null against a non-null as
        // unequal.
        return (this.id == zone.id && this.uuid == zone.uuid && this.info == zone.info && this.type == zone.type && this.name == zone.name && this.number == zone.number)
    }


    /**
     * This hashes the same six fields that equals compares, so equal zones always hash the same.
     * Objects.hash accepts the nullable info.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            uuid,
            info,
            type,
            name,
            number)
    }

    /**
     * Checks if the zone is of valid type
     * @return true if it is valid
     */
    fun isValidZoneType() : Boolean {

        // The match is exact and case-sensitive. "space" passes, but "Space", "" or any other
        // string returns false.
        if(type == SPACE || type == SINGLE || type == VEHICLE){
            return true
        }

        return false
    }

    /**
     * One charging entry, with an optional CPO location. Zone uses this type for both the
     * "entities" list and the "charging_ports" list.
     */
    data class ChargingZone(
        @SerializedName(value = "name") var name: String = "",
        @SerializedName(value = "type") var type: String = "",
        @SerializedName(value = "description") var description: String = "",
        @SerializedName(value = "external_id") var externalId: String = "",
        @SerializedName(value = "facilitator_id") var facilitatorId: String = "",
        @SerializedName(value = "facilitator_client_id") var facilitatorClientId: String = "",
        @SerializedName(value = "cpo_location") var cpoLocation: CpoLocation? = null
    ) {

        override fun toString(): String {
            return "ChargingZone(name=$name, type=$type, description=$description, externalId=$externalId, facilitatorId=$facilitatorId, facilitatorClientId=$facilitatorClientId, cpoLocation=$cpoLocation)"
        }

        /**
         * Compares all seven fields in declaration order and returns false at the first mismatch.
         * cpoLocation is compared with its own equals, and two null locations count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChargingZone) return false

            if (name != other.name) return false
            if (type != other.type) return false
            if (description != other.description) return false
            if (externalId != other.externalId) return false
            if (facilitatorId != other.facilitatorId) return false
            if (facilitatorClientId != other.facilitatorClientId) return false
            if (cpoLocation != other.cpoLocation) return false

            return true
        }

        /**
         * Folds each field in with the usual 31 multiplier, using the same fields as equals. A
         * null cpoLocation contributes 0.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + externalId.hashCode()
            result = 31 * result + facilitatorId.hashCode()
            result = 31 * result + facilitatorClientId.hashCode()
            result = 31 * result + (cpoLocation?.hashCode() ?: 0)
            return result
        }

    }

    /**
     * Feature flags for the zone. The first three parameters have no default, so Kotlin emits no
     * no-arg constructor for them. The secondary constructor below supplies one; Zone's default
     * Settings() relies on it, and Gson can use it too.
     */
    data class Settings(
        @SerializedName(value = "alphanumeric_spaces_enabled") var alphaNumericSpacesEnabled: Boolean,
        @SerializedName(value = "extend_session_enabled") var extensionsEnabled: Boolean,
        @SerializedName(value = "stop_parking_enabled") var stopParkingEnabled: Boolean,
        @SerializedName(value = "sms_enabled") var smsEnabled: Boolean = false,
        @SerializedName(value = "sms_receipts_enabled_by_default") var smsReceiptsEnabledByDefault: Boolean = false,
        @SerializedName(value = "sms_reminders_enabled_by_default") var smsRemindersEnabledByDefault: Boolean = false,
        @SerializedName(value = "parking_enabled") var parkingEnabled: Boolean = true,
        @SerializedName(value = "is_commercial") var isCommercial: Boolean = false
    ) {
        /**
         * Arguments follow the primary constructor's order, so only parkingEnabled, the seventh,
         * is true. This matches its declared default, and every other flag starts false.
         */
        constructor() : this(false, false, false, false, false, false, true, false)

        /**
         * Compares all eight flags, so two Settings are equal only when every flag matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Settings) return false

            if (alphaNumericSpacesEnabled != other.alphaNumericSpacesEnabled) return false
            if (extensionsEnabled != other.extensionsEnabled) return false
            if (stopParkingEnabled != other.stopParkingEnabled) return false
            if (smsEnabled != other.smsEnabled) return false
            if (smsReceiptsEnabledByDefault != other.smsReceiptsEnabledByDefault) return false
            if (smsRemindersEnabledByDefault != other.smsRemindersEnabledByDefault) return false
            if (parkingEnabled != other.parkingEnabled) return false
            if (isCommercial != other.isCommercial) return false

            return true
        }

        override fun hashCode(): Int {
            var result = alphaNumericSpacesEnabled.hashCode()
            result = 31 * result + extensionsEnabled.hashCode()
            result = 31 * result + stopParkingEnabled.hashCode()
            result = 31 * result + smsEnabled.hashCode()
            result = 31 * result + smsReceiptsEnabledByDefault.hashCode()
            result = 31 * result + smsRemindersEnabledByDefault.hashCode()
            result = 31 * result + parkingEnabled.hashCode()
            result = 31 * result + isCommercial.hashCode()
            return result
        }

        override fun toString(): String {
            return "Settings(alphaNumericSpacesEnabled=$alphaNumericSpacesEnabled, extensionsEnabled=$extensionsEnabled, stopParkingEnabled=$stopParkingEnabled, smsEnabled=$smsEnabled, smsReceiptsEnabledByDefault=$smsReceiptsEnabledByDefault, smsRemindersEnabledByDefault=$smsRemindersEnabledByDefault, parkingEnabled=$parkingEnabled, isCommercial=$isCommercial)"
        }


    }

    /**
     * Live occupancy data. The counts and status are nullable because the JSON may omit them or
     * send null.
     */
    data class Occupancy(
        @SerializedName(value = "open") var open: Boolean,
        @SerializedName(value = "spaces_occupied") var spacesOccupied: Int?,
        @SerializedName(value = "spaces_total") var spacesTotal: Int?,
        @SerializedName(value = "status") var occupancyLevel: OccupancyLevel?
    ) {
        /**
         * An empty occupancy means closed, with 0 of 0 spaces and no status level. Note that the
         * counts start at 0 rather than null.
         */
        constructor() : this(false, 0, 0, null)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Occupancy) return false

            if (open != other.open) return false
            if (spacesOccupied != other.spacesOccupied) return false
            if (spacesTotal != other.spacesTotal) return false
            if (occupancyLevel != other.occupancyLevel) return false

            return true
        }

        /**
         * Uses the same four fields as equals.
         */
        override fun hashCode(): Int {
            var result = open.hashCode()
            // A null count hashes as 0, so null and 0 give the same hash code. equals still tells
            // them apart, since null != 0.
            result = 31 * result + (spacesOccupied ?: 0)
            result = 31 * result + (spacesTotal ?: 0)
            result = 31 * result + (occupancyLevel?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Occupancy(open=$open, spacesOccupied=$spacesOccupied, spacesTotal=$spacesTotal, occupancyLevel=$occupancyLevel)"
        }


    }

    /**
     * One extra question tied to the zone. responseType carries the raw integer code that the
     * nested ResponseType enum names, and sortIndex is kept as an integer from the JSON.
     */
    data class AdditionalInfoItem(
        @SerializedName(value = "client_text") val clientText: String?,
        @SerializedName(value = "display_during_registration") val displayDuringRegistration: Boolean,
        val id: Long,
        @SerializedName(value = "list_options") val listOptions: ArrayList<AdditionalInfoListItem> = arrayListOf(),
        @SerializedName(value = "previous_response") val previousResponse: String?,
        val required: Boolean,
        @SerializedName(value = "response_type") val responseType: Int,
        @SerializedName(value = "sort_index") val sortIndex: Int,
        @SerializedName(value = "validation_regex") val validationRegex: String?,
    ) {

        /**
         * Gives names to the integer codes 1, 2 and 3 found in responseType. Nothing here converts
         * between the two; callers compare against the type property.
         */
        enum class ResponseType(val type: Int) {
            TEXT_INPUT(1),
            DROP_DOWN(2),
            TOGGLE(3);
        }

        /**
         * Compares all nine fields, including the full options list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalInfoItem) return false

            if (clientText != other.clientText) return false
            if (displayDuringRegistration != other.displayDuringRegistration) return false
            if (id != other.id) return false
            // ArrayList equality compares elements pairwise in order. The same options in a
            // different order make two items unequal.
            if (listOptions != other.listOptions) return false
            if (previousResponse != other.previousResponse) return false
            if (required != other.required) return false
            if (responseType != other.responseType) return false
            if (sortIndex != other.sortIndex) return false
            if (validationRegex != other.validationRegex) return false

            return true
        }

        /**
         * Mirrors equals field by field, so equal items hash the same.
         */
        override fun hashCode(): Int {
            var result = clientText?.hashCode() ?: 0
            result = 31 * result + displayDuringRegistration.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + listOptions.hashCode()
            result = 31 * result + (previousResponse?.hashCode() ?: 0)
            result = 31 * result + required.hashCode()
            // responseType and sortIndex are Ints, so each is added directly as its own hash.
            result = 31 * result + responseType
            result = 31 * result + sortIndex
            result = 31 * result + (validationRegex?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdditionalInfoItem(clientText=$clientText, displayDuringRegistration=$displayDuringRegistration, id=$id, listOptions=$listOptions, previousResponse=$previousResponse, required=$required, responseType=$responseType, sortIndex=$sortIndex, validationRegex=$validationRegex)"
        }
    }

    /**
     * One selectable option inside an AdditionalInfoItem's listOptions, identified by its id and
     * display text.
     */
    data class AdditionalInfoListItem(
        @SerializedName(value = "client_text") val clientText: String?,
        val id: Long
    ) {
        /**
         * Both the text and the id must match; two null texts count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalInfoListItem) return false

            if (clientText != other.clientText) return false
            if (id != other.id) return false

            return true
        }

        /**
         * A null clientText seeds the hash with 0, and the id hash is then folded in.
         */
        override fun hashCode(): Int {
            var result = clientText?.hashCode() ?: 0
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdditionalInfoListItem(clientText=$clientText, id=$id)"
        }
    }

    /**
     * Prints every field, including the transient updated value and the nested objects through
     * their own toString, so the output can be long.
     */
    override fun toString(): String {
        return "Zone(id=$id, uuid=$uuid, info=$info, type=$type, nearby=$nearby, isGated=$isGated, name=$name, number=$number, notifications=$notifications, operatorName=$operatorName, phoneNumber=$phoneNumber, paymentMethods=$paymentMethods, chargingZones=$chargingZones, chargingPorts=$chargingPorts, additionalInfoItems=$additionalInfoItems, timeZone=$timeZone, location=$location, settings=$settings, occupancy=$occupancy, isOpen=$isOpen, distance=$distance, updated=$updated)"
    }

}
