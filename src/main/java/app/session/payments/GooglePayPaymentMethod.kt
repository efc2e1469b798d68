/*
 * Represents a Google Pay choice as a PaymentMethod of kind GOOGLEPAY that carries only a token
 * string. The display text and icon come from fixed resources whatever DisplayType is asked for.
 * paymentData sends the token in the last field of a GOOGLEPAY session payment record and leaves
 * the other fields null.
 */
package app.session.payments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import io.parking.core.data.session.SessionRepository
import payment.PaymentMethod
import display.DisplayType

class GooglePayPaymentMethod(val gPayToken: String) : PaymentMethod() {

    override fun getTitle(context: Context): String = ""

    override fun getFormattedAmount(type: DisplayType, context: Context): String {
        // The type argument is not read, so every DisplayType shows the same text.
        return context.getString(2131820945)
    }

    override fun getIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, 2131165696)
    }

    override fun getAmount(): Long = -1

    override val kind: PaymentMethod.PaymentKind get() = PaymentMethod.PaymentKind.GOOGLEPAY

    override fun getDescription(context: Context): String? = null

    override fun isAvailable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The token is the only parcelled field, and createFromParcel reads it back with
        // readString in the same position.
        dest.writeString(gPayToken)
    }

    override fun describeContents(): Int = 0
    override val paymentData: SessionRepository.PaymentData get() {
        return SessionRepository.PaymentData(SessionRepository.SessionPaymentType.GOOGLEPAY, null, null, null, null, gPayToken)
    }

    companion object CREATOR : Parcelable.Creator<GooglePayPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): GooglePayPaymentMethod {
            return GooglePayPaymentMethod(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GooglePayPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
