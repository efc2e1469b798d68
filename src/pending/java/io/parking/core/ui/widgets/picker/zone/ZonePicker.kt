package io.parking.core.ui.widgets.picker.zone

import android.content.Context
import android.util.AttributeSet
import animation.defaultItemAnimator
import animators.AnimatedItemAnimator
import animators.NoAnimationItemAnimator
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.zone.Zone
import picker.ItemPicker
import picker.ItemPickerView

class ZonePicker constructor(
    context: Context, attrs: AttributeSet
) : ItemPickerView<ZonePickerAdapter.Item>(context, attrs), ZonePickerAdapter.LocationRequestListener {

    var recentZones: List<Zone> = listOf()
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.recentZones = recentZones
            updateItems()
        }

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

    var locationPhrase: String = AppResourceReader(context).locationPhrase()
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.locationPhrase = field
        }

    init {
        adapter = ZonePickerAdapter()
        (adapter as ZonePickerAdapter?)?.listener = this

        viewCardPickerBinding.list.adapter = adapter
        viewCardPickerBinding.list.itemAnimator = defaultItemAnimator()
    }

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
            title = context.getString(R.string.zone_no_nearby)
            items = listOf(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_NO_NEARBY))
            return
        }

        val pickerItems = mutableListOf<ZonePickerAdapter.Item>()

        // When location isn't enabled and nearby zones are
        // opted in to show, add an ask for location
        // empty view
        if (nearbyEnabled && !locationEnabled) {
            pickerItems.add(0, ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_LOCATION_DISABLED))
        } else {
            nearbyZones.forEach { zone ->
                pickerItems.add(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_NEARBY, zone))
            }
        }

        recentZones.forEach { recentZone ->
            pickerItems.add(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_RECENT, recentZone))
        }

        items = pickerItems
    }

    override fun filter(pickerItems: List<ZonePickerAdapter.Item>?, query: String?): List<*>? {
        if (viewCardPickerBinding.list.itemAnimator is AnimatedItemAnimator) {
            viewCardPickerBinding.list.itemAnimator = NoAnimationItemAnimator()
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

    override fun onLocationRequested() {
        (listener as ZonePickerListener?)?.onLocationRequested()
    }

    interface ZonePickerListener : ItemPicker.Listener<ZonePickerAdapter.Item> {
        fun onLocationRequested()
    }
}
