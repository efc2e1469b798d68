/*
 * Wraps the data of a wallet being bought as a PaymentMethod of kind NEW_WALLET. The title shows
 * the purchase balance in its currency, and the purchase title is used for every DisplayType.
 * paymentData sends the whole WalletPurchaseData plus its Google Pay token in a NEW_WALLET record.
 * Parcelling is delegated entirely to WalletPurchaseData.
 */
package app.session.payments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.util.FormatUtils
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.wallet.WalletPurchaseData
import payment.PaymentMethod
import display.DisplayType

class WalletPurchasePaymentMethod(val walletPurchase: WalletPurchaseData) : PaymentMethod() {

    override fun getTitle(context: Context): String {
        return FormatUtils.formatCurrencyFromContext(walletPurchase.balance, walletPurchase.currency, context)
    }

    override fun getFormattedAmount(type: DisplayType, context: Context): String {
        return walletPurchase.title
    }

    override fun getIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, 2131165721)
    }

    override fun getAmount(): Long {
        return walletPurchase.offerId
    }

    override val kind: PaymentMethod.PaymentKind get() = PaymentMethod.PaymentKind.NEW_WALLET

    override fun getDescription(context: Context): String? = null

    override fun isAvailable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No wrapper fields are written, so the parcel layout is exactly that of
        // WalletPurchaseData and createFromParcel can hand the parcel straight to its CREATOR.
        walletPurchase.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    override val paymentData: SessionRepository.PaymentData get() {
        // The purchase object fills the fifth field and its gPayToken the last one, so both travel
        // in a single record.
        return SessionRepository.PaymentData(SessionRepository.SessionPaymentType.NEW_WALLET, null, null, null, walletPurchase, walletPurchase.gPayToken)
    }

    companion object CREATOR : Parcelable.Creator<WalletPurchasePaymentMethod> {
        override fun createFromParcel(parcel: Parcel): WalletPurchasePaymentMethod {
            return WalletPurchasePaymentMethod(WalletPurchaseData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<WalletPurchasePaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
