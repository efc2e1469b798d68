/*
 * Presents an existing Wallet as a PaymentMethod of kind WALLET with an optional note. The title
 * and the description both format the wallet balance in the offer's currency. The offer name
 * serves as the formatted amount for every DisplayType. paymentData sends the wallet id together
 * with the note, and the wallet and note are parcelled in a fixed order.
 */
package app.session.payments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.util.FormatUtils
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.wallet.Wallet
import payment.PaymentMethod
import display.DisplayType
import java.util.Locale

class WalletPaymentMethod(val wallet: Wallet, val note: String? = null) : PaymentMethod() {

    override fun getTitle(context: Context): String {
        return FormatUtils.formatCurrencyFromContext(wallet.balance, wallet.offer.currency, context)
    }

    override fun getFormattedAmount(type: DisplayType, context: Context): String {
        return wallet.offer.name
    }

    override fun getIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, 2131165636)
    }

    override fun getAmount(): Long = -1

    override val kind: PaymentMethod.PaymentKind get() = PaymentMethod.PaymentKind.WALLET

    override fun getDescription(context: Context): String? {
        // The formatted balance is passed as the format argument of the string resource, so the
        // resource text decides where the amount appears.
        return context.getString(2131821577, FormatUtils.formatCurrencyFromContext(wallet.balance, wallet.offer.currency, context))
    }

    override fun isAvailable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(wallet, flags)
        // note may be null. writeString accepts null and readString returns null again, so a
        // missing note survives the round trip. createFromParcel reads the wallet first and the
        // note second, matching this order.
        dest.writeString(note)
    }

    override fun describeContents(): Int = 0
    override val paymentData: SessionRepository.PaymentData get() {
        return SessionRepository.PaymentData(SessionRepository.SessionPaymentType.WALLET, null, "wallet".lowercase(Locale.ROOT), wallet.id, null, note)
    }

    companion object CREATOR : Parcelable.Creator<WalletPaymentMethod> {

        override fun createFromParcel(parcel: Parcel): WalletPaymentMethod {
            return WalletPaymentMethod(parcel.readParcelable<Wallet>(WalletPaymentMethod::class.java.classLoader)!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<WalletPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
