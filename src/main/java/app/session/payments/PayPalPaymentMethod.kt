/*
 * Represents a PayPal choice as a PaymentMethod of kind PAYPAL, keyed by an offer id. The text and
 * icon come from fixed resources. paymentData builds a PAYPAL session payment record whose other
 * fields are all null.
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

class PayPalPaymentMethod(val offerId: Long) : PaymentMethod() {

    override fun getTitle(context: Context): String = ""

    override fun getFormattedAmount(type: DisplayType, context: Context): String {
        // Gives the same text for every DisplayType, since type is not read.
        return context.getString(2131821301)
    }

    override fun getIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, 2131165726)
    }

    override fun getAmount(): Long = -1

    override val kind: PaymentMethod.PaymentKind get() = PaymentMethod.PaymentKind.PAYPAL

    override fun getDescription(context: Context): String? = null

    override fun isAvailable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // offerId is the only parcelled value and is written as a long, so createFromParcel must
        // read exactly one long to stay aligned.
        dest.writeLong(offerId)
    }

    override fun describeContents(): Int = 0
    override val paymentData: SessionRepository.PaymentData get() {
        return SessionRepository.PaymentData(SessionRepository.SessionPaymentType.PAYPAL, null, null, null, null, null)
    }

    companion object CREATOR : Parcelable.Creator<PayPalPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PayPalPaymentMethod {
            return PayPalPaymentMethod(parcel.readLong())
        }

        override fun newArray(size: Int): Array<PayPalPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
