/*
 * Describes one open parking session as a tree of data classes that Gson can fill from JSON, with
 * @SerializedName mapping the snake_case keys to camelCase properties. The outer class holds the
 * session's times, account and facilitator IDs, and links to the zone, payment, optional
 * transactions and optional vehicle. Zone settings, fee schedules, addresses, geography and
 * payment card data sit in nested classes that are reached only through these links. Properties
 * without an annotation, such as id and vehicle, use their own names as JSON keys.
 */
package io.parking.core.data.session.opensession

import com.google.gson.annotations.SerializedName
import io.parking.core.data.vehicle.Vehicle
import org.threeten.bp.OffsetDateTime

/**
 * The nullable properties are transactions, endTime, updatedAt, totalFees, metaData and vehicle.
 * updatedAt is the only one with a default, which applies when the class is built in Kotlin code.
 */
data class OpenSessionDetails(
    @SerializedName("facilitator_client_name")
    var facilitatorClientName: String,
    @SerializedName("created_at")
    var createdAt: OffsetDateTime,
    @SerializedName("total_duration")
    var totalDuration: Double,
    @SerializedName("facilitator_name")
    var facilitatorName: String,
    @SerializedName("transactions")
    var transactions: ArrayList<Transaction>?,
    @SerializedName("zone")
    var zone: Zone,
    @SerializedName("start_time")
    var startTime: OffsetDateTime,
    @SerializedName("end_time")
    var endTime: OffsetDateTime?,
    @SerializedName("account_id")
    var accountId: String,
    @SerializedName("bound_operator_id")
    var boundOperatorId: String,
    @SerializedName("facilitator_client_id")
    var facilitatorClientId: String,
    @SerializedName("zone_id")
    var zoneId: String,
    @SerializedName("entry_exit_type")
    var entryExitType: String,
    @SerializedName("updated_at")
    var updatedAt: OffsetDateTime? = null,
    @SerializedName("legacy_user_id")
    var legacyUserId: String,
    @SerializedName("payment")
    var payment: Payment,
    @SerializedName("facilitator_id")
    var facilitatorId: String,
    @SerializedName("total_fees")
    val totalFees: TotalFees?,
    @SerializedName("metadata")
    val metaData: MetaData?,
    var id:String,
    @SerializedName("reference_id")
    var referenceId:String,
    @SerializedName("facilitator_user_id")
    var facilitatorUserId:String,
    var vehicle:Vehicle?
) {
    // duration is a Double, but totalFees here is a plain string, unlike the session-level
    // TotalFees object that pairs an amount with a currency.
    data class Transaction(
        val duration: Double,
        val fees: Fees,
        val type: String,
        @SerializedName("total_fees")
        val totalFees: String
    )
    // Every field except id is nullable, so callers must check number, name, settings, addresses
    // and the rest before use.
    data class Zone(
        val number: String?,
        val settings: Settings?,
        val addresses: ArrayList<Address>?,
        val metadata: ZoneMetadata?,
        val geography: Geography?,
        @SerializedName("paywithpassport_zone_key")
        val paywithpassportZoneKey: Boolean? = null,
        val name: String?,
        val id: String,
        @SerializedName("session_type")
        val sessionType: String?,
        val operator: Operator?
    )
    // The time values are Long counts whose unit is not stated here. The two Booleans tell whether
    // extensions and stops are allowed.
    data class Settings(
        @SerializedName("allows_extensions")
        val allowsExtensions: Boolean,
        @SerializedName("comp_time")
        val compTime: Long,
        @SerializedName("repark_lockout")
        val reparkLockout: Long,
        @SerializedName("allows_stops")
        val allowsStops: Boolean,
        @SerializedName("grace_time")
        val graceTime: Long
    )
    // Each fee is kept as a string and paired with one currencyCode, so any arithmetic needs
    // parsing first.
    data class Fees(
        @SerializedName("convenience_fee")
        val convenienceFee: String,
        @SerializedName("transaction_fee")
        val transactionFee: String,
        val tax: String,
        @SerializedName("parking_fee")
        val parkingFee: String,
        @SerializedName("currency_code")
        val currencyCode: String
    )

    // transactionFees leads to TransactionFees, which holds one Extension schedule for the initial
    // purchase and one for later extensions.
    data class ZoneMetadata(
        @SerializedName("legacy_id")
        val legacyID: String,
        @SerializedName("operator_id")
        val operatorID: String,
        @SerializedName("transaction_fees")
        val transactionFees: TransactionFees
    )
    // The choices in feesArray are strings, while defaultFee is a Long.
    data class Extension(
        @SerializedName("fees_array")
        val feesArray: ArrayList<String>,
        @SerializedName("default_fee")
        val defaultFee: Long
    )
    data class Address(
        @SerializedName("address_line_1")
        val addressLine1: String,
        @SerializedName("country_code")
        val countryCode: String,
        val state: String,
        @SerializedName("postal_code")
        val postalCode: String,
        val city: String
    )
    // Each entry in geometries is a Geometry with its own type and a flat list of Double
    // coordinates.
    data class Geography(
        val type: String,
        val geometries: ArrayList<Geometry>
    )
    data class Operator(
        val name: String,
        val phone: String,
        val email: String
    )
    data class Geometry (
        val coordinates: ArrayList<Double>,
        val type: String
    )

    // Reached only through Payment.wallet, which may be null.
    data class WalletInfo(
        @SerializedName("offer_id")
        val offerId: String,
        @SerializedName("id")
        val id: String
    )

    data class TransactionFees (
        val initial: Extension,
        val extension: Extension
    )

    // wallet and token are both optional. Card details are reachable only through token.
    data class Payment(
        @SerializedName("account_key")
        val accountKey: String,
        val type: String,
        val provider: String,
        val wallet: WalletInfo?,
        val token: Token?
    )
    data class Token(
        val value: String,
        val card: Card
    )
    // Same amount-and-currency shape as Fees, with amount also a string.
    data class TotalFees(
        val amount: String,
        @SerializedName("currency_code")
        val currencyCode: String
    )

    // The expiration month and year are strings, and tail is the only card-number data kept.
    data class Card(
        @SerializedName("expiration_month")
        val expirationMonth: String,
        @SerializedName("expiration_year")
        val expirationYear: String,
        val id: String,
        val type: String,
        val tail: String
    )


}
