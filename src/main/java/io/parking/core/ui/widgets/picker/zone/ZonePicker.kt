/*
 * Shows a filterable list of parking zones built from nearby and recent zones, and passes list
 * events on to a ZonePicker.Listener. Assigning recentZones rebuilds the rows in updateItems,
 * which hands them to setItems. The other flag properties only copy their value into
 * ZonePickerAdapter, which redraws itself. A query runs filterItems over the rows by zone number.
 * The adapter's location button reaches the listener through onLocationRequested, and scrolling
 * reports the first visible row.
 */
package io.parking.core.ui.widgets.picker.zone

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.defaultItemAnimator
import animators.AnimatedItemAnimator
import animators.PlainItemAnimator
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.zone.Zone
import io.parking.core.ui.widgets.picker.ItemPicker
import pickers.FilterablePicker

class ZonePicker constructor(
    context: Context, attrs: AttributeSet
) : FilterablePicker<ZonePickerAdapter, ZonePickerAdapter.Item>(context, attrs), ZonePickerAdapter.LocationRequestListener {

    /**
     * Each assignment rebuilds the rows, so set nearbyZones and the flags first when they change
     * together.
     */
    var recentZones: List<Zone> = listOf()
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.recentZones = recentZones
            updateItems()
        }

    /**
     * This property has no setter and triggers nothing, so new nearby zones show only on the next
     * recentZones assignment.
     */
    var nearbyZones: List<Zone> = listOf()
    var nearbyEnabled: Boolean = true
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.nearbyEnabled = field
        }

    var locationEnabled: Boolean = true
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.locationEnabled = field
        }

    var locationPermissionEnabled: Boolean = false
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.locationPermissionEnabled = field
        }

    /**
     * The initial value comes from AppResourceReader. Initializers don't call the setter, so the
     * phrase reaches the adapter only on a later assignment.
     */
    var locationPhrase: String = AppResourceReader(context).getLocationType(context)
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.locationPhrase = field
        }

    /**
     * The adapter is created after the property initializers, which don't run setters. It keeps
     * its own defaults (locationEnabled false, locationPhrase empty) until each property is
     * assigned again.
     */
    init {
        adapter = ZonePickerAdapter()
        (adapter as ZonePickerAdapter?)?.listener = this

        viewCardPickerBinding.recyclerView.adapter = adapter
        viewCardPickerBinding.recyclerView.itemAnimator = defaultItemAnimator()
        viewCardPickerBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast assumes a LinearLayoutManager and throws otherwise. getOrNull yields
                // null for NO_POSITION (-1), and for the single empty row shown when items is
                // empty.
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                (listener as Listener?)?.onFirstVisibleItemChanged(adapter?.items?.getOrNull(first))
            }
        })
    }

    /** The title above the list. */
    fun setTitle(title: String?) {
        (viewCardPickerBinding.header as? TextView)?.text = title
    }

    /**
     * A null text is ignored and the previous text is kept. The adapter isn't refreshed, so the
     * empty card shows the new text only on its next bind.
     */
    fun setZoneEntryText(zoneEntryText: String?) {
        if (zoneEntryText != null) {
            (adapter as ZonePickerAdapter?)?.zoneEntryText = zoneEntryText
        }
    }

    /**
     * Stacks a list with the nearby (if location enabled),
     * and recent zones respectively
     */
    private fun updateItems() {
        // If nearby is disabled and there is nothing to show
        // in terms of nearby and recent, then simply show
        // the no nearby empty view
        if (!nearbyEnabled && nearbyZones.isEmpty() && recentZones.isEmpty()) {
            // The header is replaced as well, and nothing in updateItems sets it back once zones
            // arrive later.
            setTitle(context.getString(R.string.zone_no_nearby))
            setItems(listOf(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_NO_NEARBY)), false)
            return
        }

        val pickerItems = mutableListOf<ZonePickerAdapter.Item>()

        // When location isn't enabled and nearby zones are
        // opted in to show, add an ask for location
        // empty view
        if (nearbyEnabled && !locationEnabled) {
            // The request row replaces nearbyZones entirely, whatever they hold. For example,
            // nearbyEnabled true, locationEnabled false and two recents give [LOCATION_DISABLED,
            // RECENT, RECENT].
            pickerItems.add(0, ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_LOCATION_DISABLED))
        } else {
            nearbyZones.forEach { zone ->
                pickerItems.add(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_NEARBY, zone))
            }
        }

        recentZones.forEach { recentZone ->
            pickerItems.add(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_RECENT, recentZone))
        }

        setItems(pickerItems, false)
    }

    /**
     * Once a query runs, an AnimatedItemAnimator is swapped for a PlainItemAnimator and stays so;
     * other animators are left alone. A null query matches nothing, and rows without a zone never
     * match. For example, query "12" keeps zone "3120" unless exactMatchOnly is set, which needs
     * the number to be exactly "12".
     */
    override fun filterItems(pickerItems: List<ZonePickerAdapter.Item>?, query: String?): List<ZonePickerAdapter.Item>? {
        if (viewCardPickerBinding.recyclerView.itemAnimator is AnimatedItemAnimator) {
            viewCardPickerBinding.recyclerView.itemAnimator = PlainItemAnimator()
        }

        return pickerItems?.filter {
            if (query != null) {
                if (exactMatchOnly) {
                    it.zone?.number == query
                } else {
                    it.zone?.number?.contains(query) ?: false
                }
            } else {
               false
            }
        }
    }

    /**
     * Reached from the adapter's location button. A null listener makes this a no-op, and a
     * listener that is not a ZonePicker.Listener makes the cast throw.
     */
    override fun onLocationRequested() {
        (listener as Listener?)?.onRequestLocation()
    }

    /**
     * onSelectionCleared has an empty default, so implementers need not override it.
     */
    interface Listener : ItemPicker.Listener<ZonePickerAdapter.Item> {
        fun onRequestLocation()
        fun onFirstVisibleItemChanged(item: ZonePickerAdapter.Item?)
        override fun onSelectionCleared() {}
    }
}
