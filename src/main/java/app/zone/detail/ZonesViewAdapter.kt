/*
 * Lists zones as rows titled with the location name and zone number, under which goes the zone's
 * name plus its formatted distance when location services are on and a distance is known. setItems
 * replaces the list and redraws every row, and tapping a row pushes that zone into the event
 * stream returned by clicks().
 */
package app.zone.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseAdapter
import app.ui.binding.TwoTextBinding2
import app.util.FormatUtils
import io.parking.core.R
import io.parking.core.data.zone.Zone
import io.reactivex.Observable

/** The nearby zones list: "<location name> <number>" over the zone's name, with its distance when location is on. */
class ZonesViewAdapter(private val locationName: String) : BaseAdapter<Zone>() {
    private var zones: List<Zone> = emptyList()
    /**
     * Read only while a row is bound, and setServicesEnabled does not redraw, so a change shows
     * only on rows bound after it.
     */
    private var servicesEnabled = false

    fun clicks(): Observable<Zone> = eventSubject()

    fun setServicesEnabled(enabled: Boolean) {
        servicesEnabled = enabled
    }

    fun setZones(zones: List<Zone>) = setItems(zones)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Zone>?) {
        zones = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = zones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zone_list_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val zone = zones[position]
        val binding = TwoTextBinding2.bind(holder.itemView)
        binding.firstText.text = "$locationName ${zone.number}"
        // A distance of exactly 0f is treated as unknown and left off the subtitle.
        binding.secondText.text = if (servicesEnabled && zone.distance != 0f) {
            "${zone.name} · ${FormatUtils.formatDistanceMetric(zone.distance)}"
        } else {
            zone.name
        }
        holder.itemView.setOnClickListener { eventSubject().onNext(zone) }
    }
}
