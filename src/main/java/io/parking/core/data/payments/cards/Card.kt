/*
 * Holds one stored payment card as Gson reads it from JSON and as it passes between Android
 * components as a Parcelable.
 */
package io.parking.core.data.payments.cards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * id, month, year, tail and type are required non-null values; month and year carry no
 * SerializedName, so their property names are the JSON keys, and name maps to the nickname key.
 */
@Parcelize
data class Card(
    @SerializedName("id") val id: Long,
    val month: Int,
    val year: Int,
    @SerializedName("nickname") val name: String? = null,
    val bin: String? = null,
    val tail: String,
    val type: String,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("default") val isDefault: Boolean?,
    @Transient var updated: Long = 0,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("addr1") val address: String? = null,
    @SerializedName("addr2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null
) : Parcelable {
  /**
   * String values that the type field is compared against; naming the companion Type lets them
   * read as Card.VISA or Card.Type.VISA.
   */
  companion object Type {
    const val VISA = "visa"
    const val MASTERCARD = "mastercard"
    const val AMEX = "amex"
    const val DINERS = "diners"
    const val DISCOVER = "discover"
    const val PAYPAL = "paypal"
    const val WALLET = "wallet"
    const val GOOGLEPAY = "googlepay"
  }
}
