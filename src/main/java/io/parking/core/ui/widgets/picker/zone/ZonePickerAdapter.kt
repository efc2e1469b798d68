/*
 * Turns the picker's rows into RecyclerView cards: an empty-result card, a location-disabled card
 * with a request button, and cards for nearby and recent zones. Each row's ItemType ordinal serves
 * as its view type, but getItemViewType overrides it from the location and nearby flags, whose
 * setters redraw the whole list. Clicks on zone and empty cards push the bound Item into the
 * inherited subject. The location button goes through LocationRequestListener to the owning
 * picker.
 */
package io.parking.core.ui.widgets.picker.zone

import adapters.ItemAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardRootBinding
import app.ui.binding.LabelCardBinding
import app.ui.binding.LabelCardBinding as RecentZoneBinding
import app.ui.binding.SingleLabelCardBinding
import io.parking.core.R
import io.parking.core.data.zone.Zone

class ZonePickerAdapter : ItemAdapter<ZonePickerAdapter.Item>() {

    /**
     * Read only by getItemViewType to decide whether the location card takes over. Assigning it
     * doesn't redraw; the owner refreshes the rows itself.
     */
    var recentZones: List<Zone> = listOf()
    var zoneEntryText: String = ""
    var locationPhrase: String = ""
    var listener: LocationRequestListener? = null
    /**
     * Each of these flags feeds getItemViewType or a holder, so any change redraws all rows
     * through notifyDataSetChanged.
     */
    var locationEnabled = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var locationPermissionEnabled = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var nearbyEnabled = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    enum class ItemType {
        TYPE_NO_NEARBY,
        TYPE_NEARBY,
        TYPE_LOCATION_DISABLED,
        TYPE_RECENT
    }

    /**
     * noResultsZone is filled only for the empty card, where it carries the typed zone text to the
     * click handler.
     */
    data class Item(val type: ItemType,
                    val zone: Zone? = null,
                    val noResultsZone: String = "")

    /**
     * Rows match by zone id only. All rows without a zone match each other (null == null), and a
     * zone listed as both nearby and recent matches itself.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.zone?.id == newItem.zone?.id
    }

    /**
     * Uses the same comparison as areItemsTheSame, so a zone that keeps its id but changes other
     * fields is not redrawn by diffing.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.zone?.id == newItem.zone?.id
    }

    override fun getItemViewType(position: Int): Int {
        // With nearby on, location off and no recents, only the location request is shown
        if (nearbyEnabled) {
            // For example, nearbyEnabled true, locationEnabled false and no recents turn every
            // position into the location card, whatever the row's own type.
            if (!locationEnabled && recentZones.isEmpty()) {
                return ItemType.TYPE_LOCATION_DISABLED.ordinal
            }
        }

        // An empty list still counts one row (see getItemCount), and that row is drawn as the
        // empty card.
        return when(items.isEmpty()) {
            true -> ItemType.TYPE_NO_NEARBY.ordinal
            else -> items[position].type.ordinal
        }
    }

    override fun getItemCount(itemList: List<Item>?): Int {
        // An empty list still takes one row for the empty view
        return when (itemList) {
            // For example, null gives 0 rows, an empty list 1 and three items 3.
            null -> 0
            else -> when {
                itemList.isEmpty() -> 1
                else -> itemList.size
            }
        }
    }

    inner class EmptyViewHolder(private val binding: SingleLabelCardBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var boundItem: Item

        init {
            // boundItem is lateinit, so this relies on bind running before any click, which
            // RecyclerView does before it shows the row.
            binding.root.setOnClickListener {
                subject.onNext(boundItem)
            }
        }

        fun bind() {
            // Rebuilt on every bind, so the card shows and emits the phrase and entry text current
            // at bind time.
            binding.label.text = itemView.context?.getString(R.string.zone_no_nearby_message, locationPhrase, zoneEntryText)
            boundItem = Item(ItemType.TYPE_NO_NEARBY, noResultsZone = zoneEntryText)
        }
    }

    inner class LocationDisabledViewHolder(binding: CardRootBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Visibility is read only here, when the holder is created; onBindViewHolder does
            // nothing for this holder.
            binding.locationNotEnabledButton.visibility = if (!locationPermissionEnabled) View.VISIBLE else View.GONE
            binding.locationNotEnabledButton.setOnClickListener {
                notifyLocationRequested()
            }
        }
    }

    inner class ZoneViewHolder(private val binding: LabelCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                subject.onNext(boundItem)
            }
        }

        private lateinit var boundItem: Item

        fun bind(item: Item) {
            binding.label.text = item.zone?.number
            boundItem = item
        }
    }

    inner class RecentZoneViewHolder(private val binding: RecentZoneBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                subject.onNext(boundItem)
            }
        }

        private lateinit var boundItem: Item

        fun bind(item: Item) {
            binding.label.text = item.zone?.number
            boundItem = item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Location cards have nothing to bind. Zone and recent rows look up their Item by adapter
        // position.
        when(holder) {
            is EmptyViewHolder -> holder.bind()
            is ZoneViewHolder -> items?.get(position)?.let { zoneItem ->
                holder.bind(zoneItem)
            }
            is RecentZoneViewHolder -> items?.get(position)?.let { recentZone ->
                holder.bind(recentZone)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Maps the ordinal back to a holder, and TYPE_NEARBY falls to the else branch. Recent
            // and nearby cards inflate the same binding class through the import alias but use
            // separate holders.
            viewType == ItemType.TYPE_LOCATION_DISABLED.ordinal -> {
                val view = CardRootBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                LocationDisabledViewHolder(view)
            }
            viewType == ItemType.TYPE_NO_NEARBY.ordinal -> {
                val view = SingleLabelCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                EmptyViewHolder(view)
            }
            viewType == ItemType.TYPE_RECENT.ordinal -> {
                val view = RecentZoneBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                RecentZoneViewHolder(view)
            }
            else -> {
                val view = LabelCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ZoneViewHolder(view)
            }
        }
    }

    /**
     * Called by the location button; with no listener set, the request is dropped.
     */
    fun notifyLocationRequested() {
        listener?.onLocationRequested()
    }

    interface LocationRequestListener {
        fun onLocationRequested()
    }
}
