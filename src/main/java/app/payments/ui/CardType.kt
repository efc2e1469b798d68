/*
 * Lists the payment types the UI knows, each with a display name, an icon, an optional pattern for
 * recognising card numbers and an optional digit layout. Card entry uses the patterns to guess the
 * type from typed digits, and Gson uses the serialized names to read type strings.
 */
package app.payments.ui

import androidx.annotation.DrawableRes
import io.parking.core.R
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName

/**
 * Both resource fields carry their annotation on the backing field and on the getter, so lint
 * checks reads of either one.
 */
enum class CardType(@field:StringRes @get:StringRes val displayName: Int,
                    @field:DrawableRes @get:DrawableRes
                    val icon: Int,
                    val matchPattern: String?,
                    val formatPattern: String?
) {
    /**
     * AMEX and AMERICANEXPRESS share every value; only AMEX has a serialized name, so Gson reads
     * AMERICANEXPRESS only from its exact constant name.
     */
    @SerializedName("amex")AMEX(R.string.type_amex, R.drawable.ic_amex, "^3[47].*", "#### ###### #####"),
    AMERICANEXPRESS(R.string.type_amex, R.drawable.ic_amex, "^3[47].*", "#### ###### #####"),
    @SerializedName("visa") VISA(R.string.type_visa, R.drawable.ic_visa,"^4.*" , "#### #### #### ####"),

    /**
     * Covers 51 to 55 and the 2221 to 2720 range, for example 2230... matches 22[3-9] and 2720...
     * matches 2720.
     */
    @SerializedName("mastercard") MASTERCARD(R.string.type_mc, R.drawable.ic_mastercard,"^(5[1-5]|2720|222[1-9]|22[3-9]|2[3-6]|27[01]).*", "#### #### #### ####"),
    @SerializedName("paypal") PAYPAL(R.string.type_paypal,
        R.drawable.ic_paypal, null, null),
    /**
     * Fallback for detectCardType; with no serialized name, Gson reads it only from the text
     * OTHER.
     */
    OTHER(R.string.type_other, R.drawable.ic_creditcard, null, null),
    @SerializedName("discover") DISCOVER(R.string.type_discover, R.drawable.ic_discover, "(^6011|^65).*", "#### #### #### ####"),
    @SerializedName("jcb") JCB(R.string.type_jcb, R.drawable.ic_jcb, "(^2131|^1800|^35[0-9]).*", "#### #### #### ####"),
    @SerializedName("unionpay") UNIONPAY(R.string.type_unionpay, R.drawable.ic_unionpay, "(^62|^81).*", "#### #### #### ####"),
    @SerializedName("diners") DINERS(R.string.type_diners, R.drawable.ic_diners, "(^30[0-5]|^36|^3[8-9]).*", "#### #### #### ####"),
    @SerializedName("googlepay") GOOGLEPAY(R.string.google_pay, R.drawable.ic_google_pay, null, null),
    /**
     * Uses the generic card icon rather than a dedicated one.
     */
    @SerializedName("applepay") APPLEPAY(R.string.apple_pay, R.drawable.ic_creditcard , null, null);
}
