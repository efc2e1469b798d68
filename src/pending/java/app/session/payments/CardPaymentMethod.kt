package app.session.payments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.payments.ui.getFullName
import app.payments.ui.getIconDrawable
import app.payments.ui.getLabel
import app.payments.ui.getMaskedNumber
import app.payments.ui.getShortName
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.session.SessionRepository
import java.util.Locale
import payment.PaymentMethod
import display.DisplayType

class CardPaymentMethod(val card: Card) : PaymentMethod() {

    override fun getTitle(context: Context): String = ""

    override fun getFormattedAmount(type: DisplayType, context: Context): String {
        return when (type) {
            DisplayType.SHORT -> getMaskedNumber(card)
            DisplayType.NORMAL -> getShortName(card)
            DisplayType.LONG -> getLabel(card, context)
            DisplayType.NAME_AND_TAIL -> getFullName(card)
        }
    }

    override fun getIcon(context: Context): Drawable? {
        return getIconDrawable(card, context)
    }

    override fun getAmount(): Long = -1

    override val kind: PaymentMethod.PaymentKind get() = PaymentMethod.PaymentKind.CARD

    override fun getDescription(context: Context): String? = null

    override fun isAvailable(): Boolean = card.isExpired()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(card, flags)
    }

    override fun describeContents(): Int = 0
    override val paymentData: SessionRepository.PaymentData get() {
        return SessionRepository.PaymentData(SessionRepository.SessionPaymentType.CARD, card.id, card.type.lowercase(Locale.ROOT), null, null, null)
    }

    companion object CREATOR : Parcelable.Creator<CardPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): CardPaymentMethod {
            return CardPaymentMethod(parcel.readParcelable<Card>(Card::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CardPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
