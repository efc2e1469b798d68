/*
 * Binds VehicleWrapper items to two kinds of card: a wrapper that holds a vehicle becomes a
 * vehicle card, and one without a vehicle becomes the add-vehicle card. A click on a vehicle card
 * pushes a new wrapper for that vehicle into subject. A click on the add card goes to listener,
 * which VehiclePicker sets to itself.
 */
package io.parking.core.ui.widgets.picker.vehicle

import adapters.ItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuidedCardBinding
import app.ui.binding.GuidedCardTextBinding
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.ui.widgets.picker.vehicle.VehiclePicker.VehicleWrapper

class VehicleAdapter(private val context: Context) : ItemAdapter<VehicleWrapper>() {

    interface ClickListener {
        fun onAddVehicleClick()
    }

    var listener: ClickListener? = null

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount(list: List<VehicleWrapper>?): Int = list?.size ?: 0

    /**
     * Items match by id alone, and the add-vehicle wrapper defaults to id -1.
     */
    override fun areItemsTheSame(oldItem: VehicleWrapper, newItem: VehicleWrapper): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VehicleWrapper, newItem: VehicleWrapper): Boolean {
        return oldItem.id == newItem.id && oldItem.vehicle == newItem.vehicle
    }

    override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        // a wrapper without vehicle is the add-vehicle item (1), any other a regular item (0)
        return if (item.vehicle == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = items
        // Skips positions past the end of the list, and skips the add-vehicle item because its
        // card has nothing to bind.
        if (items == null || position >= items.size || items[position].vehicle == null) {
            return
        }

        // regular Vehicle entity item
        val vehicle = holder as VehicleHolder
        vehicle.bind(items[position])

        holder.binding.card.setCardBackgroundColor(
                ContextCompat.getColor(context, cardColorAttr))
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // add-vehicle item
        if (viewType == 1) {
            val binding = GuidedCardTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return NewVehicleHolder(binding)
        } else {
            val binding = GuidedCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return VehicleHolder(binding)
        }
    }

    inner class VehicleHolder(val binding: GuidedCardBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * bind sets this, and the click handler reads it at click time, so a recycled holder
         * reports the vehicle it shows now.
         */
        lateinit var vehicle: Vehicle

        init {
            binding.root.setOnClickListener { subject.onNext(VehicleWrapper(vehicle = vehicle)) }
        }

        fun bind(item: VehicleWrapper) {
            // The guard in onBindViewHolder passes only wrappers that hold a vehicle to bind, so
            // this is non-null.
            vehicle = item.vehicle!!

            binding.subtitleText.text = vehicle.licensePlateNumber

            val name = vehicle.nickname
            // A null or blank nickname falls back to the jurisdiction name and country code,
            // joined by ", ".
            binding.titleText.text = if (name != null && !name.isBlank()) {
                vehicle.nickname
            } else {
                vehicle.jurisdiction.name + ", " + vehicle.jurisdiction.countryCode
            }
        }
    }

    inner class NewVehicleHolder(binding: GuidedCardTextBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            // Without a listener, the click is ignored.
            binding.root.setOnClickListener { listener?.onAddVehicleClick() }
        }
    }

    companion object
}
