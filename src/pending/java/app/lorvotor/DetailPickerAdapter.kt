/*
 * Shows picker cards in a RecyclerView. Each Item is bound into a CardProgressBinding card that
 * shows either a progress bar or its image, title and subtitle. Tapping a loaded card sends a
 * PICKER Event carrying that Item through the event subject from getEventSubject. areItemsTheSame
 * and areContentsTheSame both use full equality over all six Item fields, so any changed field
 * makes an item count as a different item rather than an updated one.
 */
package app.lorvotor

import adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardProgressBinding

class DetailPickerAdapter :
    BaseListAdapter<DetailPickerAdapter.Item, DetailPickerAdapter.Event>() {

    /**
     * loading and clearTint are mutable yet part of equals and hashCode, so changing either one
     * changes the item's equality and hash.
     */
    class Item(
        val imageResource: Int,
        val title: String,
        val subDetail: String,
        val type: ItemType,
        var loading: Boolean = false,
        var clearTint: Boolean = false
    ) {
        enum class ItemType {
            ADD_TIME, SMS_ALERTS, SET_UP_RECEIPTS, EXPORT_RECEIPTS, STOP_PARKING, SAVE_SESSION, REMOVE_SESSION,
            UPDATE_FUNDING_SOURCE, QR_CODE, MANAGE_WALLET, CURBSIDE_SOS
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The javaClass comparison also rejects null, because null?.javaClass is null.
            if (Item::class.java != other?.javaClass) return false

            other as Item

            if (imageResource != other.imageResource) return false
            if (title != other.title) return false
            if (subDetail != other.subDetail) return false
            if (type != other.type) return false
            if (loading != other.loading) return false
            return clearTint == other.clearTint
        }

        override fun hashCode(): Int {
            // Mixes the same six fields as equals with the 31 multiplier, so equal items always
            // produce equal hashes.
            var result = imageResource
            result = 31 * result + title.hashCode()
            result = 31 * result + subDetail.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + loading.hashCode()
            result = 31 * result + clearTint.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(imageResource=$imageResource, title=$title, subDetail=$subDetail, type=$type, loading=$loading, clearTint=$clearTint)"
        }
    }

    /**
     * type is private, so code outside Event can read only data, while equals and hashCode still
     * use both fields.
     */
    class Event(
        private val type: EventType,
        val data: Any?
    ) {
        
        enum class EventType {
            PICKER
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Event) return false

            if (type != other.type) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            // Null data contributes 0, matching equals, where two null data values are equal.
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Event(type=$type, data=$data)"
        }
    }

    override fun areItemsTheSame(
        oldItem: Item,
        newItem: Item
    ): Boolean {
        // Identity here is full equality, the same test areContentsTheSame uses.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: Item,
        newItem: Item
    ): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailPickerViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return DetailPickerViewHolder(
            CardProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item list or an out-of-range position leaves the holder unbound. The cast relies
        // on onCreateViewHolder creating only DetailPickerViewHolder.
        getItems()?.getOrNull(position)?.let { model ->
            (holder as DetailPickerViewHolder).bind(model)
        }
    }

    /**
     * Declared inner so that clicks can reach the adapter's getEventSubject.
     */
    inner class DetailPickerViewHolder(viewDetailsPickerItem: CardProgressBinding) :
        RecyclerView.ViewHolder(viewDetailsPickerItem.root) {
        private var binding: CardProgressBinding = viewDetailsPickerItem

        fun bind(item: Item) {
            // INVISIBLE rather than GONE keeps the card's layout size while the progress bar
            // shows.
            if (item.loading) {
                binding.contentLayout.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.INVISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                
                binding.thumbnail.setImageResource(item.imageResource)
                // This only clears the tint; with clearTint false the drawable keeps whatever tint
                // it was loaded with.
                if (item.clearTint) {
                    binding.thumbnail.drawable.setTintList(null)
                }
                binding.titleText.text = item.title
                binding.subtitleText.text = item.subDetail
                // The listener is attached only in the loaded branch and captures this item, so a
                // tap reports the item bound at that moment.
                binding.root.setOnClickListener { onItemClicked(item, it) }
            }
        }

        private fun onItemClicked(data: Item, itemView: View) {
            // The whole Item is sent as the event data, so subscribers can read its type to tell
            // which card was tapped.
            getEventSubject().onNext(Event(Event.EventType.PICKER, data))
        }
    }
}
