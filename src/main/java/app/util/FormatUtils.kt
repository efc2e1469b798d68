/*
 * Formats prices, durations, clock times, distances and product values as text, checks strings
 * against simple patterns, and builds bold or clickable spans. None of the functions share state.
 * Some results are built by chaining: roundToConfiguredStep feeds formatCurrencyFromContext,
 * formatTime feeds both span builders, isOffsetDifferentFromSystem decides the zone suffix in
 * formatDateTime, Double.round shortens distances and trimTrailingZeros cleans formatProductValue.
 * The FormatUtils object only forwards to these top-level functions.
 */
package app.util

import io.parking.core.config.AppResourceReader
import io.parking.core.config.MoneyRoundingType

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.format.DateFormat
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor
import java.lang.Math.rint
import kotlin.math.roundToInt

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/*
    Rounds to a multiple of the configured step, using the configured rounding type
    (up, down or nearest). Other rounding types return the value unchanged.
 */
fun roundToConfiguredStep(value: Float, context: Context): Float {
    // The configuration is read again on every call, so each price picks up the current step and
    // rounding type.
    val reader = AppResourceReader(context)
    val step = reader.getMoneyRoundingNearestValue()
    val roundingType = reader.getMoneyRoundingType()

    return when (roundingType) {
        // Dividing by the step, rounding to a whole count and multiplying back gives a multiple of
        // the step: with step 0.25, UP turns 1.10 into ceil(4.4)=5 and 5*0.25=1.25, and DOWN gives
        // 1.00.
        MoneyRoundingType.UP -> ceil(value / step).toFloat() * step
        MoneyRoundingType.DOWN -> floor(value / step).toFloat() * step
        // roundToInt rounds halves up, so with step 0.25 the value 1.125 (4.5 steps) becomes 1.25.
        MoneyRoundingType.NORMAL -> (value / step).roundToInt() * step
        else -> value
    }
}

fun isOffsetDifferentFromSystem(zoneId: ZoneId, date: OffsetDateTime): Boolean {
    val targetInstant = date.toInstant()
    // Offsets are compared at the event's instant rather than by zone id, so two zones that share
    // an offset at that moment count as the same, and daylight saving time is taken into account.
    val localOffsetSeconds = ZoneId.systemDefault().rules.getOffset(targetInstant).totalSeconds
    val eventOffsetSeconds = zoneId.rules.getOffset(targetInstant).totalSeconds

    return localOffsetSeconds != eventOffsetSeconds
}

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    // rint rounds halves to even, so 1.25 with one decimal gives rint(12.5)=12, which is 1.2. A
    // zero or negative count leaves the multiplier at 1.
    return rint(this * multiplier) / multiplier
}

fun String.capitalize(locale: Locale = Locale.getDefault()) =
    replaceFirstChar {
        // Only a lowercase first character is changed, and an empty string is returned as it is.
        if (it.isLowerCase()) it.titlecase(locale)
        else it.toString()
    }

fun String.decapitalize() =
    replaceFirstChar {
        if (it.isUpperCase()) it.lowercase(Locale.getDefault())
        else it.toString()
    }

fun currencyFormat(currencyCode: String, language: String, country: String = "", variant: String = ""): NumberFormat =
    NumberFormat.getCurrencyInstance(Locale(language, country, variant)).apply {
        // The locale decides symbol placement and separators, while the currency code decides
        // which currency is shown. An unknown code makes Currency.getInstance throw.
        setCurrency(Currency.getInstance(currencyCode))
    }

/**
 * No rounding is done here, unlike formatCurrencyFromContext.
 */
fun formatPrice(price: Float, currency: String, context: Context): String = currencyFormat(
    currencyCode = currency,
    language = FlagDrawables.languageCode(context),
    country = FlagDrawables.countryCode(context)
).format(price)

fun formatCurrencyForLocale(price: Float, currency: String, language: String, country: String): String {
    val currencyFormat = currencyFormat(currency, language, country)
    return currencyFormat.format(price)
}

fun formatCurrencyFromContext(price: Float, currency: String, context: Context): String {
    // The price is rounded to the configured step before formatting, so 1.10 with an UP step of
    // 0.25 is shown as 1.25.
    val roundedPrice = roundToConfiguredStep(price, context)
    val currencyFormat = currencyFormat(
        currency,
        FlagDrawables.languageCode(context),
        FlagDrawables.countryCode(context)
    )
    return currencyFormat.format(roundedPrice)
}

fun formatMinutes(minutes: Long, context: Context? = null, withHours: Boolean = true): String {
    val hours = minutes / 60
    val remainingMinutes = minutes % 60

    return if (withHours) {
        when {
            // The examples 90 → "1 hours 30 minutes", 60 → "1 hours" and 45 → "45 minutes" show
            // that the unit words are not pluralised.
            hours == 0L -> "$remainingMinutes minutes"
            remainingMinutes == 0L -> "$hours hours"
            else -> "$hours hours $remainingMinutes minutes"
        }
    } else {
        // This branch wraps the short text in the x_remaining string resource, so a context is
        // needed here.
        val text = if (hours <= 0) "$remainingMinutes min" else "$hours hr $remainingMinutes min"
        context!!.getString(io.parking.core.R.string.x_remaining, text)
    }
}

fun formatDuration(minutes: Long, context: Context): String {
    val days = minutes / (24 * 60)
    val hours = (minutes % (24 * 60)) / 60
    // For non-negative input this equals minutes % 60. For example, 1500 gives 1 day, 1 hour and 0
    // minutes.
    val remainingMinutes = (minutes - (days * 24 * 60) - (hours * 60))
    var result = ""
    // Zero parts are skipped and the plural form is chosen by each count, so 0 minutes gives an
    // empty string and 1500 gives the day and hour parts, each followed by a space.
    if (days > 0) {
        result += "$days ${
            context.resources.getQuantityText(io.parking.core.R.plurals.days_plural, days.toInt())
        } "
    }
    if (hours > 0) {
        result += "$hours ${
            context.resources.getQuantityText(io.parking.core.R.plurals.hours_plural, hours.toInt())
        } "
    }
    if (remainingMinutes > 0) {
        result += "$remainingMinutes ${
            context.resources.getQuantityText(
                io.parking.core.R.plurals.minutes_plural,
                remainingMinutes.toInt()
            )
        }"
    }
    return result
}

fun formatDateTime(date: OffsetDateTime, context: Context, zoneId: ZoneId): String {
    // The event is shown in the given zone, not in the device zone.
    val date = date.atZoneSameInstant(zoneId)
    val is24Hour = DateFormat.is24HourFormat(context)
    var pattern = if (is24Hour) "EEE, MMM d, HH:mm" else "EEE, MMM d, h:mm a"
    // The zone name is appended only when the event zone's offset differs from the device's at
    // that instant.
    if (isOffsetDifferentFromSystem(zoneId, date.toOffsetDateTime())) pattern += " (z)"
    return date.format(DateTimeFormatter.ofPattern(pattern))
}

fun formatTime(date: OffsetDateTime, context: Context, zoneId: ZoneId): String {
    val formatter: DateTimeFormatter =
        if (DateFormat.is24HourFormat(context)) {
            DateTimeFormatter.ofPattern("HH:mm")
        } else {
            DateTimeFormatter.ofPattern("h:mm a")
        }
    val eventDate = date.atZoneSameInstant(zoneId)
    var formatted = eventDate.format(formatter)

    val now = ZonedDateTime.now(zoneId)
    // Today is taken in the same zone as the event, so the date suffix appears only when the event
    // falls on another calendar day there.
    if (eventDate.toLocalDate() != now.toLocalDate()) {
        formatted += " on ${eventDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))}"
    }
    return formatted
}

fun formatBoldTime(context: Context, minutesToAdd: Long, startTime: OffsetDateTime, timeZone: String): SpannableString {
    val endTime = startTime.plusMinutes(minutesToAdd)
    // An unknown zone id makes ZoneId.of throw.
    val zoneId = ZoneId.of(timeZone)
    val formatted = formatTime(endTime, context, zoneId)

    val spannable = SpannableString(formatted)
    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable
}

fun formatLabelWithTime(
    context: Context, minutesToAdd: Long, startTime: OffsetDateTime, timeZone: String
): Pair<String, SpannableString> {
    // The label always uses the hours-and-minutes wording of formatMinutes.
    val timeLabel = context.getString(io.parking.core.R.string.x_remaining, formatMinutes(minutesToAdd))
    val endTime = startTime.plusMinutes(minutesToAdd)
    val zoneId = ZoneId.of(timeZone)
    val formatted = formatTime(endTime, context, zoneId)

    val timeString = SpannableString(formatted)
    // formatTime adds " on " plus a numeric date only for other days. The two spans then bold the
    // time and the date and leave the word "on" in normal weight.
    if (timeString.indexOf("on") == -1) {
        timeString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            timeString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        timeString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            timeString.indexOf("on"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        timeString.setSpan(
            StyleSpan(Typeface.BOLD),
            timeString.indexOf("on") + 2,
            timeString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return Pair(timeLabel, timeString)
}

fun formatDistance(meters: Float): String {
    // Whole kilometres keep Float's decimal, so 2000 gives "2.0 km".
    return if (meters.toInt() % 1000 == 0) {
        "${(meters / 1000).toString()} km"
    } else {
        val km = (meters / 1000).toDouble()
        val rounded = km.round(1)
        // 1234 m gives 1.234 km, which is shown as "1.2 km". 50 m is below 0.1 km, so it is shown
        // as "50 m".
        if (km < 0.1) "${meters.roundToInt()} m" else "$rounded km"
    }
}

fun formatImperialDistance(meters: Float): String {
    // Convert meters to feet
    val feet = meters * 3.281

    // 1609.34 m is 5280.2 ft, which truncates to 5280 and gives "1 mi". 100 m is 328.1 ft, about
    // 0.06 mi, so it gives "328 ft".
    return if (feet.toInt() % 5280 == 0) {
        "${(feet / 5280).toInt()} mi"
    } else {
        val miles = feet / 5280.0
        val rounded = miles.round(1)

        if (miles < 0.1) "${feet.roundToInt()} ft"
        else "$rounded mi"
    }
}

fun String.isNumeric(): Boolean {
    // The whole string must match: an optional minus, then digits, then optional decimals. "+1",
    // ".5" and "1." fail.
    val regex = "-?\\d+(\\.\\d+)?".toRegex()
    return regex.matches(this)
}

fun isAlphanumeric(code: String): Boolean {
    // The underscore is accepted along with ASCII letters and digits.
    val regex = "^[a-zA-Z0-9_]+$".toRegex()
    return code.isNotEmpty() && regex.matches(code)
}

fun isValidEmail(email: CharSequence?): Boolean {
    if (email == null) return false
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

// Multiplies both values (null counts as 0), divides by 1000 and drops trailing zeros
fun formatProductValue(value: Int?, factor: Int?): String {
    val value = value ?: 0
    val factor = factor ?: 0
    // With 1500 and 2, the result is 3.0, which becomes "3". With a null argument, the result is
    // "0".
    return (value * factor / 1000.0).toString().trimTrailingZeros()
}

fun String.trimTrailingZeros(): String {
    // Strings without a decimal point keep their zeros, so "100" stays "100", while "2.50" becomes
    // "2.5".
    if (this.indexOf('.') < 0) return this
    // Remove trailing zeros, then any trailing periods
    return this.dropLastWhile { it == '0' }
        .dropLastWhile { it == '.' }
}

/**
 * Highlights the first occurrence of [matched] inside [source].
 */
fun highlightMatch(source: String, matched: String): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(source)

    if (matched.isBlank()) return spannable

    // The search ignores case, and the span length comes from matched, so only the first hit is
    // bolded. When there is no hit, indexOf returns -1 and no span is added.
    val startIndex = source.indexOf(matched, ignoreCase = true)
    val endIndex = startIndex + matched.length

    if (startIndex >= 0 && startIndex < endIndex) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

fun Iterable<String>.filterNotBlank(): List<String> {
    return this.filterNot(String::isBlank)
}

/**
 * Turns first occurrence of [matched] inside [source] into a ClickableSpan.
 */
fun linkifyMatch(source: String, matched: String, callback: () -> Unit): SpannableString {
    val spannable = SpannableString(source)

    if (matched.isBlank()) return spannable

    // Clicks run the callback. updateDrawState keeps the default link look but removes the
    // underline.
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            callback()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    // The search is the same as in highlightMatch: first match, case ignored, and no span when
    // nothing is found.
    val startIndex = source.indexOf(matched, ignoreCase = true)
    val endIndex = startIndex + matched.length

    if (startIndex >= 0 && startIndex < endIndex) {
        spannable.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/** The formatting functions above, under the name most callers use. */
object FormatUtils {
    fun capitalize(value: String) = value.capitalize()

    fun filterNotBlank(values: Iterable<String>) = values.filterNotBlank()

    fun formatBoldTime(context: Context, minutesToAdd: Long, startTime: OffsetDateTime, timeZone: String) =
        app.util.formatBoldTime(context, minutesToAdd, startTime, timeZone)

    fun formatCurrencyForLocale(price: Float, currency: String, language: String, country: String) =
        app.util.formatCurrencyForLocale(price, currency, language, country)

    fun formatCurrencyFromContext(price: Float, currency: String, context: Context) =
        app.util.formatCurrencyFromContext(price, currency, context)

    /**
     * The member names put the unit last, while the functions they call put it first.
     */
    fun formatDistanceImperial(meters: Float) = formatImperialDistance(meters)

    fun formatDistanceMetric(meters: Float) = formatDistance(meters)

    fun formatLabelWithTime(context: Context, minutesToAdd: Long, startTime: OffsetDateTime, timeZone: String) =
        app.util.formatLabelWithTime(context, minutesToAdd, startTime, timeZone)

    /**
     * The defaults repeat those of the top-level function, so callers get the same behaviour
     * either way.
     */
    fun formatMinutes(minutes: Long, context: Context? = null, withHours: Boolean = true) =
        app.util.formatMinutes(minutes, context, withHours)

    /** A quantity text without its number, e.g. "%d hours" gives "hours". */
    fun formatQuantity(quantityText: String) = quantityText.replace("%d", "").trim()

    fun formatProductValue(value: Int?, factor: Int?) = app.util.formatProductValue(value, factor)

    fun formatTime(date: OffsetDateTime, context: Context, zoneId: ZoneId) = app.util.formatTime(date, context, zoneId)

    fun isValidEmail(email: CharSequence?) = app.util.isValidEmail(email)
}
