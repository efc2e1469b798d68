/*
 * Derives payment facts from a Quote's payment options: accepted card brands, payment types, offer
 * and wallet options, wallet flags and wallet ids. Most functions start from paymentOptions and
 * match method strings against the lowercased names of PaymentOption.PaymentOptionCreditCards to
 * tell card brands apart. Offer and wallet options are recognised by their first payment method
 * only. A null option list yields empty lists, null or false, while an empty list counts as both
 * wallet-only and fully validated.
 */
package io.parking.core.data.quote

import io.parking.core.data.payments.PaymentOption
import java.util.Locale

/**
 * Keeps only methods that match a card enum name and uppercases them, so "visa" becomes "VISA"
 * while non-card methods drop out.
 */
fun Quote.getAcceptedCards(): List<String> {
    return getAcceptedPaymentMethods()?.mapNotNull { paymentMethod ->
        if (PaymentOption.PaymentOptionCreditCards.values().map { it.name.lowercase() }.contains(paymentMethod)) {
            paymentMethod.uppercase()
        } else {
            null
        }
    } ?: listOf()
}

/**
 * Returns null when paymentOptions is null or when no offer option carries an offer with this id.
 */
fun Quote.getAcceptedOfferPaymentMethods(offerId: Long): PaymentOption.ShortOffer? {
    val optionList = paymentOptions ?: return null

    return optionList
        .filter { option ->
            option.paymentMethods.firstOrNull() ==
                "OFFER".lowercase(Locale.getDefault())
        }
        .firstOrNull { it.offer?.id == offerId }?.offer
}

fun Quote.getAcceptedPaymentMethods(): List<String>? {
    return paymentOptions
        ?.flatMap { it.paymentMethods }
        ?.map { it.lowercase(Locale.getDefault()) }?.toList()
}

fun Quote.getAcceptedPaymentTypes(): List<String> {
    // Each card brand becomes "credit_card", so visa and amex yield two "credit_card" entries
    // rather than one.
    return getAcceptedPaymentMethods()?.map { paymentMethod ->
        if (PaymentOption.PaymentOptionCreditCards.values().map { it.name.lowercase() }.contains(paymentMethod)) {
            "credit_card"
        } else {
            paymentMethod
        }
    } ?: listOf()
}

fun Quote.getOfferOptions() = paymentOptions
    ?.filter { option ->
        option.paymentMethods.firstOrNull() ==
            "OFFER".lowercase(Locale.getDefault())
    } ?: listOf()

fun Quote.getWalletOption() = paymentOptions
    ?.filter { option ->
        option.paymentMethods.firstOrNull() ==
            "WALLET".lowercase(Locale.getDefault())
    } ?: listOf()

fun Quote.getAllAcceptedOfferPaymentTypes(): List<String> {
    // Options whose offer is null contribute nothing.
    val paymentExceptions: List<String> = getOfferOptions()
        .flatMap {
            it.offer?.paymentMethods.orEmpty()
        }
    return paymentExceptions.map {
        it.lowercase()
    }.toList().map { paymentMethod ->
        if (PaymentOption.PaymentOptionCreditCards.values().map { it.name.lowercase() }.contains(paymentMethod)) {
            "credit_card"
        } else {
            paymentMethod
        }
    }
}

fun Quote.getOfferAcceptedCards(): List<String> {
    return getOfferOptions()
        .flatMap {
            // Offer methods are not lowercased before matching, so only entries already in
            // lowercase are recognised as cards.
            it.offer?.paymentMethods?.mapNotNull { type ->
                if (PaymentOption.PaymentOptionCreditCards.values().map { it.name.lowercase() }.contains(type)) {
                    type.uppercase()
                } else {
                    null
                }
            } ?: listOf()
        }
}

// Fully validated when every option is free and carries a validation item,
// or when any option accepts validation as a payment method.
fun Quote.isFullyValidated(): Boolean {
    return paymentOptions?.let {
        // This return exits the whole function, so an empty option list counts as fully validated.
        if (it.isEmpty()) {
            return true
        }
        it.all {
            // An option counts as free when its total is zero or below.
            it.total <= 0 && it.items.any {
                item ->
                item.type == "validation"
            }
        } || it.any {
            item ->
            item.paymentMethods.contains("validation")
        }
    } ?: false
}

fun Quote.isWalletOnly(): Boolean {
    return paymentOptions?.let {
        if (it.isEmpty()) {
            return true
        }
        it.all {
            val paymentMethod = it.paymentMethods.firstOrNull()
            // Only the first method of each option is checked, so an option listing "wallet"
            // second does not count.
            paymentMethod == "OFFER".lowercase(Locale.getDefault()) ||
                paymentMethod == "WALLET".lowercase(Locale.getDefault())
        }
    } ?: false
}

/**
 * Takes the first option with walletAttributes, giving flags in the order auto-recharge, funding
 * source, recharge required, or an empty list when none has them.
 */
fun Quote.getWalletFlags(): List<Boolean> =
    paymentOptions
        ?.mapNotNull { it.walletAttributes }
        ?.map {
            listOf(it.autoRechargeEnabled, it.hasFundingSource, it.rechargeRequired)
        }
        ?.firstOrNull() ?: emptyList()

fun Quote.getSupportedAcceptedCards() =
    if (isWalletOnly()) {
        getOfferAcceptedCards()
    } else {
        getAcceptedCards()
    }
        .toList()

/**
 * Options without a wallet are skipped, and a null option list gives an empty list.
 */
fun Quote.getValidWallets() =
    paymentOptions
        ?.mapNotNull { it.wallet?.id }
        .orEmpty()
