/*
 * Lays out a fixed vertical stack of text views plus an indicator image, which the screen fills
 * through setters. The time setters and the time zone setter share one redraw, so they can be
 * called in any order. Each redraw shows the stored instants in the current zone and shows the
 * duration only once both ends are known.
 */
package io.parking.core.ui.widgets.time

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.parking.core.R
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * The checkout's summary of what is paid for: zone name and number, space or plate, start and end time in the
 * zone's time zone and the duration between them. Where it can be toggled, its indicator shows it.
 */
class TimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The views the screen binds; [toggleIndicator] shows that the summary can be toggled. */
    class ViewTimeBinding(val toggleIndicator: ImageView)

    var allViewsAreInitialized = false
    val viewTimeBinding = ViewTimeBinding(ImageView(context))
    private val zoneNameLabel = TextView(context)
    private val zoneName = TextView(context)
    private val zoneNumberLabel = TextView(context)
    private val zoneNumber = TextView(context)
    private val spaceOrLpnLabel = TextView(context)
    private val spaceOrLpn = TextView(context)
    private val start = TextView(context)
    private val end = TextView(context)
    private val duration = TextView(context)
    private var zone: ZoneId = ZoneId.systemDefault()
    private var startTime: OffsetDateTime? = null
    private var endTime: OffsetDateTime? = null
    private var lorvoTorEnabled = false
    private var canToggle = true

    init {
        // Children are stacked in the listed order, with the toggle indicator last.
        orientation = VERTICAL
        listOf(zoneNameLabel, zoneName, zoneNumberLabel, zoneNumber, spaceOrLpnLabel, spaceOrLpn, start, end, duration,
            viewTimeBinding.toggleIndicator).forEach { addView(it) }
    }

    fun setLorvoTorEnabled(enabled: Boolean) { lorvoTorEnabled = enabled }
    fun setZoneNameLabel(label: String) { zoneNameLabel.text = label }
    fun setZoneName(name: String) { zoneName.text = name }
    fun setZoneNumberLabel(label: String) { zoneNumberLabel.text = label }
    fun setZoneNumber(number: String) { zoneNumber.text = number }
    fun setSpaceOrLPNlabel(label: String) { spaceOrLpnLabel.text = label }
    fun setSpaceOrLPN(value: String) { spaceOrLpn.text = value }
    fun setCanToggle(can: Boolean) { canToggle = can }

    fun setTimezone(timezone: String) {
        // An unknown or malformed zone id falls back to the device's zone instead of throwing.
        zone = runCatching { ZoneId.of(timezone) }.getOrDefault(ZoneId.systemDefault())
        showTimes()
    }

    fun setStartTime(time: OffsetDateTime) { startTime = time; showTimes() }
    fun setEndTime(time: OffsetDateTime) { endTime = time; showTimes() }

    /** Draws the eye to the summary when the content around it scrolls. */
    fun nudge() {
        // Lifts the view 8 pixels; the end action then animates it back to rest.
        animate().translationY(-8f).withEndAction { animate().translationY(0f) }
    }

    private fun showTimes() {
        // Month abbreviation, day, then 12-hour time with an AM or PM marker.
        val format = DateTimeFormatter.ofPattern("MMM d, h:mm a")
        // atZoneSameInstant keeps the moment but shows the zone's wall-clock time; an unset start
        // leaves the text empty.
        start.text = startTime?.let { context.getString(R.string.time_start, format.format(it.atZoneSameInstant(zone))) }
        end.text = endTime?.let { context.getString(R.string.time_end, format.format(it.atZoneSameInstant(zone))) }
        val s = startTime
        val e = endTime
        // Hidden unless both ends are set.
        duration.visibility = if (s != null && e != null) View.VISIBLE else View.GONE
        if (s != null && e != null) {
            // Measured between the two instants, so differing offsets do not skew it. For example,
            // 135 minutes passes 2 and 15 to the string.
            val minutes = Duration.between(s, e).toMinutes()
            duration.text = context.getString(R.string.time_duration, minutes / 60, minutes % 60)
        }
    }
}
