package payment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable

import io.parking.core.data.session.SessionRepository

import display.DisplayType

/**
 * This represents the payment methods that a user can use to pay for a parking session.
 */
abstract class PaymentMethod : Parcelable {

    /**
     * Returns the string title of this payment method.
     */
    abstract fun getTitle(context: Context): String

    /**
     * Returns the amount of this payment method.
     */
    abstract fun getAmount(): Long

    /**
     * Returns the payment data of this payment method.
     */
    abstract val paymentData: SessionRepository.PaymentData

    /**
     * Returns a drawable representing the icon of this payment method.
     */
    abstract fun getIcon(context: Context): Drawable?

    /**
     * Returns a description of this payment method.
     */
    abstract fun getDescription(context: Context): String?

    /**
     * Returns a formatted string representation of the given [amount].
     */
    abstract fun getFormattedAmount(type: DisplayType, context: Context): String

    /**
     * The kinds of payment method.
     */
    enum class PaymentKind {
        /**
         * Constant order fixes each ordinal. Appending keeps existing ordinals, while reordering
         * or inserting shifts them for any code that compares or stores ordinals.
         */
        WALLET, CARD, NEW_WALLET, PAYPAL, GOOGLEPAY
    }

    /**
     * Gets the PaymentKind of this payment method.
     */
    abstract val kind: PaymentKind

    /**
     * Returns whether this payment method is available for use.
     */
    abstract fun isAvailable(): Boolean
}
