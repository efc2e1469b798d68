/*
 * Holds the rate's shortcuts and one selected index; setting either one redraws the whole list. A
 * click reports the row's position through `onItemClick` and leaves the selection to the caller.
 */
package shortcuts

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.data.rate.Rate
import io.parking.core.ui.widgets.picker.ItemPicker

/** The rate's shortcuts as pills; the one whose duration is chosen shows selected. */
class ShortcutAdapter(private val context: Context) :
    RecyclerView.Adapter<ShortcutAdapter.Holder>(), ItemPicker.Adapter<Rate.Shortcut> {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override var items: List<Rate.Shortcut> = emptyList()
        set(value) {
            field = value
            /**
             * A new list keeps `selectedPosition` as it is, so afterwards it may point at a
             * different shortcut.
             */
            notifyDataSetChanged()
        }

    /**
     * -1 selects no row, since no position equals it.
     */
    override var selectedPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override var onItemClick: ((Int) -> Unit)? = null

    /** Clears the selection; the shortcuts stay. */
    fun clear() {
        selectedPosition = -1
    }

    /** Selects the shortcut of [duration] minutes, or none. */
    fun setDuration(duration: Long) {
        // `indexOfFirst` gives -1 when no shortcut has that duration, which clears the selection;
        // for example, durations 30 and 60 with 60 select position 1.
        selectedPosition = items.indexOfFirst { it.duration == duration }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(context).apply { setPadding(24, 16, 24, 16) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].label
        holder.text.isSelected = position == selectedPosition
        holder.text.setTypeface(null, if (holder.text.isSelected) Typeface.BOLD else Typeface.NORMAL)
        // The position is read at click time, so a row that has moved reports where it is now.
        holder.text.setOnClickListener { onItemClick?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
