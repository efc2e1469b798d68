/*
 * Derives payment choices from a Wallet: which method is selected, which one funds auto-reload,
 * whether the card needs attention, and which payment types the offer accepts.
 */
@file:JvmName("WalletKt")

package io.parking.core.data.wallet

import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.isExpired
import payment.PaymentMethod
import java.util.Locale

/**
 * A missing card counts as an error, because the null falls through the elvis operator to true.
 */
fun Wallet.hasErrors(): Boolean =
    this.card?.isExpired() ?: true

val Wallet.isAutoReloadValid: Boolean
    get() = this.card != null || this.paypal_id != null

/**
 * Sources are checked in the order card, PayPal, Google Pay, so a wallet holding both a card and a
 * PayPal id yields the card.
 */
val Wallet.paymentSelectorItem: PaymentMethod?
    get() = if (this.card != null) {
        CardPaymentMethod(card!!)
    } else if (this.paypal_id != null) {
        PayPalPaymentMethod(paypal_id!!)
    } else if (this.thirdParty != null &&
        this.thirdParty == "GOOGLEPAY".lowercase(Locale.ROOT)
    ) {
        // third party is Google Pay
        GooglePayPaymentMethod("") // we just return Google pay here
    } else {
        null
    }

val Wallet.autoReloadPaymentSelectorItem: PaymentMethod?
    get() = if (this.reload != null) {
        CardPaymentMethod(reload!!)
    } else if (this.reload_paypal_id != null) {
        PayPalPaymentMethod(reload_paypal_id!!)
    } else {
        null
    }

/**
 * Entries are lowercased and deduplicated, then any entry matching a PaymentOptionCreditCards
 * entry name becomes "credit_card". Deduplication runs before this mapping, so two different card
 * brands each produce their own "credit_card" entry.
 */
fun Wallet.getAllAcceptedOfferPaymentTypes(): List<String> {
    return this.offer.paymentMethods.map {
        it.lowercase(Locale.ROOT)
    }.distinct().map {
        when (it) {
            in PaymentOption.PaymentOptionCreditCards.entries.map { cards ->
                cards.name.lowercase(Locale.ROOT)
            } -> {
                "credit_card"
            }
            else -> it
        }
    }
}
