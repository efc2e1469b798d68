/*
 * Describes a wallet offer as a Room entity that Gson can map by its JSON field names and that can
 * be passed through a Parcel. Room stores the initial charge and the charge option list as JSON
 * text through OfferTypeConverter. In a Parcel they are flattened instead: the initial charge,
 * then a count, then each option. Helper methods turn the raw payment method strings into card
 * names or payment types, and pair each charge option with the offer's currency.
 */
package io.parking.core.data.wallet

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.SerializedName

import io.parking.core.data.payments.PaymentOption

import app.charge.ChargeOption

import java.util.Locale

import org.threeten.bp.OffsetDateTime

@Entity
@TypeConverters(OfferTypeConverter::class)
data class Offer(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,

    @ColumnInfo(name = "currency")
    var currency: String,

    @ColumnInfo(name = "description")
    var description: String,

    @ColumnInfo(name = "expiration")
    var expiration: OffsetDateTime,

    @SerializedName("force_auto_recharge")
    @ColumnInfo(name = "force_auto_recharge")
    var forceAutoRecharge: Boolean,

    @SerializedName("max_ownable")
    @ColumnInfo(name = "max_ownable")
    var maxOwnable: Long,

    @ColumnInfo(name = "name")
    var name: String,

    @SerializedName("initial_charge")
    @ColumnInfo(name = "initial_charge", typeAffinity = ColumnInfo.TEXT)
    var initialCharge: ChargeOptions,

    @SerializedName("charge_options")
    @ColumnInfo(name = "charge_options", typeAffinity = ColumnInfo.TEXT)
    var chargeOptions: ArrayList<ChargeOptions>,

    @SerializedName("payment_methods")
    @ColumnInfo(name = "payment_methods", typeAffinity = ColumnInfo.TEXT)
    var paymentMethods: ArrayList<String>
) : Parcelable {
    /**
     * Keeps only entries equal to the lowercased name of a PaymentOptionCreditCards constant and
     * returns those uppercased, dropping all others; the stored string itself is not lowercased,
     * so an entry stored in uppercase does not match.
     */
    fun getAcceptedCards() = paymentMethods.mapNotNull {
        it.takeIf {
            PaymentOption.PaymentOptionCreditCards.entries.map { it.name.lowercase(Locale.ROOT) }.contains(it)
        }?.uppercase(Locale.ROOT)
    }

    /**
     * Uses the same match as getAcceptedCards, but turns each card entry into "credit_card" and
     * passes any other entry through, so the result keeps the size and order of paymentMethods and
     * may hold "credit_card" more than once.
     */
    fun getAcceptedPaymentTypes() =
            paymentMethods.map {
                if (PaymentOption.PaymentOptionCreditCards.entries.map { it.name.lowercase(Locale.ROOT) }.contains(it))
                    "credit_card"
                else it
            }

    /**
     * Copies each stored fee/value pair into a ChargeOption tagged with this offer's currency,
     * keeping list order; an empty chargeOptions gives an empty list.
     */
    fun getOfferChargeOptions(): List<ChargeOption> = chargeOptions.map { option ->
        ChargeOption(
            fee = option.fee,
            value = option.value,
            currency = currency
        )
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * made to the other; each !! throws if a string or the string list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as OffsetDateTime,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
            ChargeOptions.CREATOR.createFromParcel(parcel),
            arrayListOf<ChargeOptions>().apply {
                // The count written ahead of the options says how many follow; for example, a
                // count of 2 reads two fee/value float pairs.
                val chargeOptionsSize = parcel.readInt()
                for (i in 0 until chargeOptionsSize) {
                    this.add(ChargeOptions.CREATOR.createFromParcel(parcel))
                }
            },
        parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(currency)
        parcel.writeString(description)
        // Written as a Serializable, which is why the constructor casts readSerializable back to
        // OffsetDateTime.
        parcel.writeSerializable(expiration)
        // Booleans are written as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (forceAutoRecharge) 1 else 0)
        parcel.writeLong(maxOwnable)
        parcel.writeString(name)
            initialCharge.writeToParcel(parcel, flags)
            // The size goes first so the reading side knows how many options to parse.
            parcel.writeInt(chargeOptions.size)
            chargeOptions.forEach {
                it.writeToParcel(parcel, flags)
            }
        parcel.writeStringList(paymentMethods)
    }

    override fun describeContents(): Int {
        return 0
    }

    // expiration is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares javaClass rather than using an is-check, so an instance of any subclass never
        // equals an Offer.
        if (javaClass != other?.javaClass) return false

        other as Offer

        if (id != other.id) return false
        if (currency != other.currency) return false
        if (description != other.description) return false
        if (forceAutoRecharge != other.forceAutoRecharge) return false
        if (maxOwnable != other.maxOwnable) return false
        if (name != other.name) return false
        if (initialCharge != other.initialCharge) return false
        if (chargeOptions != other.chargeOptions) return false
        if (paymentMethods != other.paymentMethods) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using the usual factor of 31, so offers that
     * are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + forceAutoRecharge.hashCode()
        result = 31 * result + maxOwnable.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + initialCharge.hashCode()
        result = 31 * result + chargeOptions.hashCode()
        result = 31 * result + paymentMethods.hashCode()
        return result
    }

    override fun toString(): String {
        return "Offer(id=$id, currency='$currency', description='$description', forceAutoRecharge=$forceAutoRecharge, maxOwnable=$maxOwnable, name='$name', initialCharge=initialCharge, chargeOptions=$chargeOptions, paymentMethods=$paymentMethods)"
    }

    /**
     * Android looks up this CREATOR to rebuild Offers from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {


            return Offer(parcel)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
