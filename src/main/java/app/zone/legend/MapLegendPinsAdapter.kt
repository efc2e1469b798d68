/*
 * Binds map legend entries to simple rows, with the first message of each entry as the title and
 * its icon as the badge. Both setItems and setEnabled redraw the whole list, and every row's
 * transparency follows the one shared enabled flag.
 */
package app.zone.legend

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.R
import map.MapLegendItem

/** The map legend: each pin's icon and label; greyed out while the legend is not enabled. */
class MapLegendPinsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<MapLegendItem> = emptyList()
    private var enabled = true

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MapLegendItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEnabled(enabled: Boolean?) {
        // A null argument counts as enabled, so only an explicit false dims the rows.
        this.enabled = enabled ?: true
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_row, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // An entry with no messages gets a null title, which leaves the row's text empty.
        holder.itemView.findViewById<TextView>(R.id.simple_row_title_text).text = item.messages.firstOrNull()?.message
        holder.itemView.findViewById<ImageView>(R.id.badge_image).setImageResource(item.iconRes)
        holder.itemView.alpha = if (enabled) 1f else 0.5f
    }
}
