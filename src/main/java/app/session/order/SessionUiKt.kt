/*
 * Supplies Android UI helpers for the session screens, mostly as extension functions that hold no
 * state of their own. Payment-success helpers play a branded animation or a video over the screen
 * and call back when it finishes. Other helpers show or hide the keyboard, configure the app bar,
 * run scene transitions and turn clicks into Rx streams. The formatting helpers build labels for
 * sessions, durations, currency totals, connector standards and localized text, and draw QR
 * bitmaps. `bindSessionRow` uses several of them (`formatSessionTotal`, `formatStartDayOfWeek`) to
 * fill one history row, and `formatConnectorStandards` relies on `getConnectorStandardName`
 * returning an empty string for unknown codes.
 */
package app.session.order

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.VideoView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.jakewharton.rxbinding2.view.RxView
import com.visa.SensoryBrandingView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject as EventSubject
import history.SessionHistoryAdapter.Event
import history.SessionHistoryAdapter.RowType as EventType
import io.parking.core.R
import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.Session
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.zone.cpolocation.Connectors
import io.parking.core.data.zone.cpolocation.EvSes
import io.parking.core.data.zone.cpolocation.LanguageAndText
import io.parking.core.utils.TimeProvider
import app.ui.binding.RelativeCardItemBinding
import app.util.FlagDrawables
import app.util.FormatUtils
import app.util.LocaleUtils
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

/**
 * Plays the branded animation only when the card type is exactly "visa" and an activity is
 * present; otherwise the callback runs at once. The callback runs on both paths, on the animated
 * path only after the animation ends.
 */
fun SensoryBrandingView.handleSuccessfulPayment(
    activity: Activity?,
    paymentDetails: Card?,
    callback: () -> Unit
) {
    val isVisaPayment = paymentDetails?.type == "visa"
    if (!isVisaPayment || activity == null) {
        callback()
    } else {
        val window = activity.window
        val decorView = window.decorView
        // The original status bar color is read before it changes, so the end-of-animation block
        // can put it back.
        val statusBarColor = window.statusBarColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, clears the light-status-bar flag and paints the bar with the
            // view's backdrop color so the bar blends with the animation. Below API 23 the bar is
            // left as it is.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            window.statusBarColor = backdropColor
        }
        visibility = View.VISIBLE
        setSoundEnabled(true)
        // When the animation ends, the view hides, the status bar color and light flag are
        // restored on API 23 and up, and then the callback runs.
        animate { error ->
            visibility = View.INVISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = statusBarColor
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            callback()
        }
    }
}

/**
 * Uses this view's window token, so the view must be attached to the window that owns the
 * keyboard.
 */
fun View.hideKeyboard(context: Context) {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Active means the end time is still in the future, or there is no end time at all (an open-ended
 * session).
 */
fun Session.isSessionActive(): Boolean {
    return if (endTime != null) (endTime as OffsetDateTime) > TimeProvider.now() else endTime == null
}

/**
 * @return true if the status is [EvSes.Status.AVAILABLE], false otherwise
 */

val EvSes.Status?.isStatusAvailable: Boolean
    get() = this == EvSes.Status.AVAILABLE

/**
 * Return true if network location is enabled
 */

val Context.isNetworkLocationEnabled: Boolean
    get() = (getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
            ?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false


/**
 * Maps a connector standard code to its display name. Any unrecognised code gives an empty string,
 * which `formatConnectorStandards` uses to leave that entry out.
 */
fun String.getConnectorStandardName(context: Context) = when (this) {
    "IEC_62196_T1" -> context.getString(R.string.connector_type_J1772)
    "IEC_62196_T2" -> context.getString(R.string.connector_type_mennekes)
    "IEC_62196_T1_COMBO" -> context.getString(R.string.connector_type_combo_ccs_j1772)
    "IEC_62196_T2_COMBO" -> context.getString(R.string.connector_type_combo_ccs_mennekes)
    "CHADEMO" -> context.getString(R.string.connector_type_chademo)
    "TESLA_R" -> context.getString(R.string.connector_type_tesla_supercharger)
    "TESLA_S" -> context.getString(R.string.connector_type_tesla_supercharger_roadster)
    "IEC_62196_T3A" -> context.getString(R.string.connector_type_iec62196_t3a)
    "IEC_62196_T3C" -> context.getString(R.string.connector_type_iec62196_t3c)
    "GBT_AC" -> context.getString(R.string.connector_type_gbt_ac)
    "GBT_DC" -> context.getString(R.string.connector_type_gbt_dc)
    "DOMESTIC_F" -> context.getString(R.string.connector_type_domestic_f)
    else -> ""
}


/**
 * Forwards only the on-change event, with the text as a String plus start, before and count. The
 * before and after events do nothing.
 */
inline fun EditText.addOnTextChanged(crossinline onTextChanged: (String, Int, Int, Int) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s.toString(), start, before, count)
        }
    })
}


/**
 * Lets callers pass a nullable subscription without checking it first; null is ignored.
 */
fun CompositeDisposable.addIfNotNull(disposable: Disposable?) {
    if (disposable != null) this.add(disposable)
}

/**
 * Inserts at index 0 and keeps the order of `elements`: [c] with [a, b] prepended becomes [a, b,
 * c].
 */
fun <T> MutableList<T>.prependAll(elements: List<T>) {
    addAll(0, elements)
}

/**
 * The `\s` class matches spaces, tabs and line breaks, so "1234 5678" becomes "12345678".
 */
fun String.removeWhitespace() = this.replace(Regex("\\s"), "")

/**
 * Sets the `AppBarLayout`'s draggability by giving it a behavior whose drag callback
 * returns [draggable].
 */
fun AppBarLayout.setAppBarDraggable(draggable: Boolean) {
    // The cast throws if the parent is not a CoordinatorLayout. Each call installs a brand-new
    // behavior, which replaces any earlier one.
    val appBarParams = layoutParams as CoordinatorLayout.LayoutParams
    val appBarLayoutCompatBehavior = AppBarLayout.Behavior().apply {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return draggable
            }
        })
    }
    appBarParams.behavior = appBarLayoutCompatBehavior
}

/**
 * When pinned, scroll plus exit-until-collapsed lets the toolbar scroll away until it reaches its
 * collapsed height and then stay. Otherwise the no-scroll flag keeps it fixed at full size.
 */
fun CollapsingToolbarLayout.setCollapsePinned(pinned: Boolean) {
    if (pinned) {
        val params = layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
    } else {
        val params = layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }
}

/**
 * Colors the whole string, from 0 to its length, with the resolved color. The flags value is 0.
 */
fun SpannableString.applyColorSpan(context: Context, @ColorRes colorRes: Int) {
    val span = ForegroundColorSpan(ContextCompat.getColor(context, colorRes))
    setSpan(span, 0, length, 0)
}


/**
 * Fills one history row from a session: total, weekday, start time in the zone's time zone, and
 * day of month. The charging icon shows only for "ocpi_ev" sessions.
 */
fun bindSessionRow(
        itemView: RelativeCardItemBinding,
        data: Session,
        language: String,
        country: String,
        locationPhrase: String,
        showDivider: Boolean,
        onRowTapped: EventSubject<Event>?,
        renderFullAddress : Boolean
): Unit = with(itemView) {

    fourthText.text = data.formatSessionTotal(language, country)
    thirdText.text = data.formatStartDayOfWeek(root.context)
    labelText.text = FormatUtils.formatTime(data.startTime, root.context, ZoneId.of(data.zone.timeZone))
    secondText.text = data.startTime.dayOfMonth.toString()
    iconImage.visibility = if (data.entryexittype == "ocpi_ev") View.VISIBLE else View.GONE

    if (renderFullAddress) {
        // With a full address, zones other than "space" and "single" show the zone's street
        // address, and those two types show the space number instead. Without it, the row shows
        // the location phrase with the zone number.
        valueText.text = if (data.zone.type != "space" && data.zone.type != "single") data.zone.location.address else root.context.getString(R.string.string_location_space,data.space?.number)
    } else {
        valueText.text = root.context.getString(R.string.string_location_name_space_number,
            locationPhrase, data.zone.number)
    }

    // Sets the divider to GONE only when it is not wanted and leaves its visibility untouched
    // otherwise.
    if (!showDivider) dividerView.visibility = View.GONE

    // A click listener is attached only when a subject is supplied. Each tap emits a ROW_TAP event
    // carrying the session id, the platform session id, and a flag that is true for "qrgated" or
    // "ocpi_ev" sessions.
    onRowTapped?.let {
        detailsLayout.setOnClickListener {
            val isQrGated = data.entryexittype == "qrgated"
            val isEVCharging = data.entryexittype == "ocpi_ev"

            onRowTapped.onNext(Event(EventType.ROW_TAP, Triple(data.id, data.platformSessionId, isQrGated || isEVCharging)))
        }
    }
}

/**
 * Orders sessions in three groups. Upcoming sessions come first, soonest end first. Sessions
 * without an end time follow in input order. Expired sessions come last, most recently ended
 * first. A session ending exactly now counts as expired because of the <= 0 test.
 */
fun List<Session>.sortUpcomingThenExpired(): List<Session> {
    val expired = this.filter { it.endTime != null }
            .filter { (it.endTime!!.toEpochSecond() - OffsetDateTime.now().toEpochSecond()) <= 0 }
            .sortedWith(Comparator { first, second -> second.endTime!!.compareTo(first.endTime!!) })
    val upcoming = this.filter { it.endTime != null }
            .filter { (it.endTime!!.toEpochSecond() - OffsetDateTime.now().toEpochSecond()) > 0 }
            .sortedWith(Comparator { first, second -> first.endTime!!.compareTo(second.endTime!!) })
    val openEnded = this.filter { it.endTime == null }
    return upcoming + openEnded + expired
}

/**
 * Show a success video and execute the callback after it finishes playing.
 * If [activity] is null the callback is executed immediately.
 */

fun VideoView.handleDiscoverSuccessfulPayment(activity: Activity?, callback: () -> Unit) {

    // With no activity, no package name can be built for the video URI, so the callback runs right
    // away.
    if (activity == null) { callback(); return }

    setVideoURI(Uri.parse("android.resource://${activity.packageName}/${R.raw.success_video_720p}"))

    // Once the video is prepared, it fades in over one second and stays opaque because of
    // fillAfter. The surface is placed on top so the video draws above the window content, then
    // playback starts.
    setOnPreparedListener { mediaPlayer ->
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            fillAfter = true
            duration = 1000L
        }
        visibility = View.VISIBLE
        startAnimation(alphaAnimation)
        setZOrderOnTop(true)
        setZOrderMediaOverlay(true)
        start()
    }

    // The callback runs when playback completes, not when the video starts.
    setOnCompletionListener { callback() }
}

/**
 * Maps each click to Unit, so subscribers get one signal per click and no payload.
 */
fun View.clicks(): Observable<Unit> {
    return RxView.clicks(this).map { Unit }
}

/**
 * `throttleFirst` passes the first click and drops any others within the window. With the default
 * of 1000 ms, taps at 0, 300 and 1200 ms emit at 0 and 1200 only.
 */
fun View.clicksThrottled(throttleMillis: Long = 1000L): Observable<Unit> {
    return RxView.clicks(this)
        .map { Unit }
        .throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
}

/**
 * returns null if [this] is an empty string, otherwise returns [this]
 */
fun Editable.toNonEmptyString(): String? = if (this.toString().isEmpty() || this.toString() === "null") null else this.toString()

/**
 * If [context] is not null, inflate the transition [destinationId] and go to this scene with it.
 * If [destinationId] is null, just enter this scene.
 */
fun Scene.navigateToDestination(context: Activity?, destinationId: Int?, listener: Transition.TransitionListener? = null) {
    // A null activity does nothing. A null transition id enters the scene with no animation.
    if (context != null) {
        if (destinationId == null) {
            this.enter()
        } else {
            val transition = TransitionInflater.from(context).inflateTransition(destinationId)
            // The listener is attached only when both the listener and the inflated transition
            // exist.
            if (listener != null && transition != null) {
                transition.addListener(listener)
            }
            TransitionManager.go(this, transition)
        }
    }
}

fun View.applyStatusBarPadding() {
    // Asks the platform for its status bar height dimension. The lookup returns 0 when no such
    // resource exists, which leads to zero padding.
    val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarResId > 0) {
        resources.getDimensionPixelSize(statusBarResId)
    } else {
        0
    }
    // Only the top padding changes; the other sides keep their values.
    updatePadding(top = statusBarHeight)
}

/**
 * Returns [message] followed by every key and value of [bundle].
 */
fun formatBundle(message: String, bundle: Bundle): String {
    // Builds text like "msg: " then "{", one line per entry such as "key: value ", and a closing
    // "}" on its own line. An empty bundle gives just the braces.
    var result = "$message: \n{"
    for (key in bundle.keySet()) {
        result = result + "\n" + key + ": " + bundle.get(key) + " "
    }
    return result + "\n}"
}

/**
 * Each known line-item type picks a fixed string, and every other type falls back to one shared
 * default string.
 */
fun LineItem.getTypeName(context: Context): String = when (type) {
    "convenience" -> context.getString(2131820912)
    "validation" -> context.getString(2131820921)
    "fee" -> context.getString(2131820916)
    "sms" -> context.getString(2131820917)
    "tax" -> context.getString(2131820919)
    "surcharge" -> context.getString(2131820918)
    "original" -> context.getString(2131820914)
    else -> context.getString(2131820915)
}

/**
 * Requests focus first, then shows the keyboard at once if the window has focus, or waits for the
 * window to gain focus.
 */
fun View.focusAndShowKeyboard() {
    /**
     * This is to be called when the window already has focus.
     */
    fun View.showTheKeyboardNow() {
        // Shows the keyboard only if the view still holds focus. Posting defers the call until
        // after the current message has been handled.
        if (isFocused) this.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    requestFocus()
    if (hasWindowFocus()) {
        // No need to wait for the window to get focus.
        showTheKeyboardNow()
    } else {
        // We need to wait until the window gets focus.
        viewTreeObserver.addOnWindowFocusChangeListener(
                object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            // The window now has focus, go ahead and show the keyboard.
                            showTheKeyboardNow()
                            // It's very important to remove this listener once we are done.
                            viewTreeObserver.removeOnWindowFocusChangeListener(this)
                        }
                    }
                })
    }
}

/**
 * The bitmap edge is the view's width minus 128 dp in pixels. For example, at density 2 that is
 * 256 px, so a view 600 px wide gives a 344 px square. A null view, or a width below that size,
 * makes the result negative and returns null.
 */
fun String.createQrCode(imageView: View?): Bitmap? {
    val imageSize = (128f * Resources.getSystem().displayMetrics.density).toInt()
    val inWidth = (imageView?.let { it.width } ?: 0) - imageSize
    val outWidth = inWidth

    val width = inWidth.takeIf { it >= 0 } ?: return null
    // Sets the quiet-zone margin to 1 module instead of the encoder's default.
    val hints = HashMap<EncodeHintType, Any>().apply { put(EncodeHintType.MARGIN, 1) }
    val encode = QRCodeWriter().encode(this, BarcodeFormat.QR_CODE, inWidth, outWidth, hints)
    // Copies the bit matrix pixel by pixel into an RGB_565 bitmap, with set bits black and clear
    // bits white.
    return Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565).apply {
        for (x in 0 until width) {
            for (y in 0 until width) {
                setPixel(x, y, if (encode.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
    }
}

/**
 * Below API 24, uses the deprecated overload that takes no theme. From API 24 on, passes a null
 * theme.
 */
fun Resources.colorCompat(id: Int): Int =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        @Suppress("DEPRECATION") getColor(id)
    else
        getColor(id, null)

fun Session.formatSessionTotal(language: String, country: String): String {
    return FormatUtils.formatCurrencyForLocale(total, currency, language, country)
}

fun OpenSessionDetails.formatOpenSessionTotal(language: String, country: String): String {
    // A missing or non-numeric amount becomes 0, so a total is always formatted.
    val total = this.totalFees?.amount?.toFloatOrNull() ?: 0.0f
    val currency = this.totalFees?.currencyCode ?: ""
    return FormatUtils.formatCurrencyForLocale(total, currency, language, country)
}

/**
 * Formats the time between this and [to]: month and day when at least a day apart,
 * otherwise hours and minutes, minutes only, minutes and seconds, or seconds only.
 */
fun OffsetDateTime.formatLongRelativeDuration(context: Context, to: OffsetDateTime): String {
    val resources = context.resources
    // Traced with 3725 s: totalMinutes 62, totalHours 1, totalDays 0, minutes 2, hours 1, seconds1
    // 5. The hours range matches, so the result shows hours and minutes.
    val seconds = abs(to.toEpochSecond() - this.toEpochSecond())
    val secondsPerMinute = TimeUnit.MINUTES.toSeconds(1)
    val minutesPerHour = TimeUnit.HOURS.toMinutes(1)
    val hoursPerDay = TimeUnit.DAYS.toHours(1)
    val totalMinutes = seconds / secondsPerMinute
    val totalHours = totalMinutes / minutesPerHour
    val totalDays = totalHours / hoursPerDay

    val minutes = totalMinutes % secondsPerMinute
    val hours = totalHours % hoursPerDay
    val seconds1 = seconds % secondsPerMinute

    val hoursPlural = resources.getQuantityString(R.plurals.format_hours_long, hours.toInt())
    val minutesPlural = resources.getQuantityString(R.plurals.format_minutes_long, minutes.toInt())
    val secondsPlural = resources.getQuantityString(R.plurals.format_seconds_long, seconds1.toInt())

    // The ladder is: a day or more shows the month and day of `to`. Otherwise 1–23 hours shows
    // hours and minutes, 10–59 minutes shows minutes only, 1–9 minutes shows minutes and seconds,
    // and anything left (under a minute) shows seconds only. For example, 600 s shows minutes only
    // and 125 s shows minutes and seconds.
    return if (totalDays > 0) {
        resources.getString(2131821505, FormatUtils.capitalize(to.month.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context))), to.dayOfMonth)
    } else {
        if ((1..23).contains(hours)) {
            resources.getString(2131821499, hours, hoursPlural, minutes, minutesPlural)
        } else {
            if ((10..59).contains(minutes)) {
                resources.getString(2131821501, minutes,  minutesPlural)
            } else {
                if ((1..9).contains(minutes)) {
                    resources.getString(2131821502, minutes, minutesPlural, seconds1, secondsPlural)
                } else {
                    resources.getString(2131821507, seconds1, secondsPlural)
                }
            }
        }
    }
}

/**
 * Uses the same arithmetic and branch ladder as the long form, but with the short plural forms and
 * the short format strings.
 */
fun OffsetDateTime.formatShortRelativeDuration(context: Context, to: OffsetDateTime): String {
    val resources = context.resources
    val seconds = abs(to.toEpochSecond() - this.toEpochSecond())
    val secondsPerMinute = TimeUnit.MINUTES.toSeconds(1)
    val minutesPerHour = TimeUnit.HOURS.toMinutes(1)
    val hoursPerDay = TimeUnit.DAYS.toHours(1)
    val totalMinutes = seconds / secondsPerMinute
    val totalHours = totalMinutes / minutesPerHour
    val totalDays = totalHours / hoursPerDay

    val minutes = totalMinutes % secondsPerMinute
    val hours = totalHours % hoursPerDay
    val seconds1 = seconds % secondsPerMinute

    val hoursPlural = resources.getQuantityString(R.plurals.format_hours_short, hours.toInt())
    val minutesPlural = resources.getQuantityString(R.plurals.format_minutes_short, minutes.toInt())
    val secondsPlural = resources.getQuantityString(R.plurals.format_seconds_short, seconds1.toInt())

    return if (totalDays > 0) {
        resources.getString(2131821506, FormatUtils.capitalize(to.month.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context))), to.dayOfMonth)
    } else {
        if ((1..23).contains(hours)) {
            resources.getString(2131821500, hours, hoursPlural, minutes, minutesPlural)
        } else {
            if ((10..59).contains(minutes)) {
                resources.getString(2131821504, minutes,  minutesPlural)
            } else {
                if ((1..9).contains(minutes)) {
                    resources.getString(2131821503, minutes, minutesPlural, seconds1, secondsPlural)
                } else {
                    resources.getString(2131821508, seconds1, secondsPlural)
                }
            }
        }
    }
}

/**
 * Splits the gap into hours, minutes and seconds. Hours are not wrapped at 24, so 30 hours gives
 * "30". Each part below 10 goes through the one-digit format: 3725 s gives parts 1, 2 and 5, each
 * passed through that format.
 */
fun OffsetDateTime.formatDurationParts(context: Context, from: OffsetDateTime): Triple<String, String, String> {
    val resources = context.resources

    val seconds = abs(this.toEpochSecond() - from.toEpochSecond())
    val secondsPerMinute = TimeUnit.MINUTES.toSeconds(1)

    val minutesPerHour = TimeUnit.HOURS.toMinutes(1)

    val totalMinutes = seconds / secondsPerMinute
    val totalHours = totalMinutes / minutesPerHour

    return Triple(
            if(totalHours < 10) resources.getString(R.string.format_number_one_digit, totalHours.toString()) else totalHours.toString(),
            if(totalMinutes % secondsPerMinute < 10) resources.getString(R.string.format_number_one_digit, (totalMinutes % secondsPerMinute).toString()) else (totalMinutes % secondsPerMinute).toString(),
            if(seconds % secondsPerMinute < 10) resources.getString(R.string.format_number_one_digit, (seconds % secondsPerMinute).toString()) else (seconds % secondsPerMinute).toString()
    )

}

/**
 * Removes duplicate standards, names each one, and appends ", " after each non-empty name. The
 * final dropLast(2) removes the separator that follows the last name.
 */
fun List<Connectors>.formatConnectorStandards(context: Context): String {
    var connectorStandardsString = ""
    val standardsList = this.map { it.standard }.distinct()
    for (connectorStandard in standardsList) {
        val connectorName = connectorStandard.getConnectorStandardName(context)
        val addComma = if (connectorName.isNotEmpty()) ", " else ""
        connectorStandardsString += "$connectorName$addComma"
    }
    return connectorStandardsString.dropLast(2)
}

/**
 * Prefers the entry in the app's current language, then the English entry, then an empty string. A
 * null list gives an empty string.
 */
fun getLocalizedText(list: ArrayList<LanguageAndText>?, context: Context): String {
    val currentLanguage: String = FlagDrawables.languageCode(context)
    val desc = list?.find{ it.language == currentLanguage } ?: list?.find{ it.language == Locale.ENGLISH.language }
    return desc?.text ?: ""
}

/**
 * Returns the short day-of-week name of the start time in upper case
 */
fun Session.formatStartDayOfWeek(context: Context): String = startTime.dayOfWeek
    .getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context))
    .uppercase(Locale.getDefault())

/**
 * Works like `formatStartDayOfWeek`: the short weekday name in the app locale, upper-cased with
 * the device default locale.
 */
fun OpenSessionDetails.formatOpenStartDayOfWeek(context: Context): String = startTime.dayOfWeek
    .getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale(context))
    .uppercase(Locale.getDefault())

/** Goes to this scene with the default transition; [onSceneEntered] runs once it has ended. */
fun Scene.goToScene(context: Activity?, onSceneEntered: (() -> Unit)?) {
    // A null activity skips the transition, and the callback never runs.
    if (context == null) return
    val transition = AutoTransition()
    if (onSceneEntered != null) {
        transition.addListener(object : TransitionListenerAdapter() {
            // The callback runs when the AutoTransition ends, after the scene change has finished
            // animating.
            override fun onTransitionEnd(transition: Transition) = onSceneEntered()
        })
    }
    TransitionManager.go(this, transition)
}
