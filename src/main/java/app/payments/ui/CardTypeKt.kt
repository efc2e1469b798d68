/*
 * Maps payment data to CardType in two ways: from a stored card's type text, or from the leading
 * digits a user has typed. Detection tests the patterns in a fixed order and returns the first
 * match.
 */
package app.payments.ui

import io.parking.core.data.payments.cards.Card
import java.util.regex.Pattern

/**
 * The type is upper-cased and looked up by constant name, so "visa" gives VISA, while any text
 * with no matching constant makes valueOf throw IllegalArgumentException.
 */
fun getCardType(card: Card): CardType {
    return CardType.valueOf(card.type.uppercase())
}

/**
 * Each branch compiles its pattern again on every call. Mastercard is tested first and Visa last,
 * and empty or unmatched input gives OTHER; for example "6011..." reaches DISCOVER and "4111..."
 * reaches VISA.
 */
fun detectCardType(cardNumber: String): CardType = when {
    CardType.MASTERCARD.matchPattern?.let { Pattern.compile(it)
        .matcher(cardNumber).matches() } ?: false -> CardType.MASTERCARD
    CardType.AMEX.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.AMEX
    CardType.AMERICANEXPRESS.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.AMERICANEXPRESS
    CardType.DISCOVER.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.DISCOVER
    CardType.JCB.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.JCB
    CardType.UNIONPAY.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.UNIONPAY
    CardType.DINERS.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.DINERS
    CardType.VISA.matchPattern?.let { Pattern.compile(it).matcher(cardNumber)
        .matches() } ?: false -> CardType.VISA
    else -> CardType.OTHER
}
