/*
 * Top-level helpers turn a Card into display strings and an icon. Names fall back to the masked "*
 * tail" form when the card has no name, and the label and icon take the card type from
 * detectCardType on the bin when there is one, else from getCardType.
 */
@file:JvmName("CardDisplay")

package app.payments.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util.FormatUtils
import io.parking.core.data.payments.cards.Card
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

fun isMalformedExpiry(exp: String): Boolean {
    val toks = FormatUtils.filterNotBlank(exp.split("/"))
    return toks.size != 2
}

fun getShortName(card: Card): String {
    return if (card.name != null) {
        card.name.toString()
    } else {
        getMaskedNumber(card)
    }
}

fun getFullName(card: Card): String {
    return if (card.name != null) {
        "${card.name} - ${card.tail}"
    } else {
        getMaskedNumber(card)
    }
}

fun getLabel(card: Card, context: Context): String {
    val cardType = if (card.bin == null) getCardType(card) else detectCardType(card.bin)

    // Card label text
    val label = card.name?: context.getString(cardType.displayName)
    // The tail is appended only when the label lacks it, so a name "Work 4242" with tail "4242"
    // stays as it is.
    return if (label.contains(card.tail))
    {
        label
    }
    else
    {
        "$label - ${card.tail}"
    }
}

fun getMaskedNumber(card: Card): String {
    return "* ${card.tail}"
}

fun getExpiryText(card: Card): String {
    // The day is pinned to 1, so year 2027 and month 3 give "03/27".
    return LocalDate.of(card.year, card.month, 1).format(DateTimeFormatter.ofPattern("MM/yy")).toString()
}



fun getIconDrawable(card: Card, context: Context): Drawable? {
    val cardType = if (card.bin == null) getCardType(card) else detectCardType(card.bin)
    return ContextCompat.getDrawable(context, cardType.icon)
}
