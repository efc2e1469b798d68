package io.parking.core.ui.widgets.picker.vehicle

import android.content.Context
import android.util.AttributeSet
import animators.AnimatedItemAnimator
import animators.PlainItemAnimator
import io.parking.core.data.vehicle.Vehicle
import pickers.FilterablePicker
import io.parking.core.ui.widgets.picker.ItemPicker
import util.defaultItemAnimator

/**
 * Picker listing the vehicles, followed by an item for adding a new one.
 */
class VehiclePicker : FilterablePicker<VehicleAdapter, VehiclePicker.VehicleWrapper> , VehicleAdapter.ClickListener {

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        adapter = VehicleAdapter(getContext())
        adapter?.listener = this
        viewCardPickerBinding.recyclerView.adapter = adapter
        viewCardPickerBinding.recyclerView.itemAnimator = defaultItemAnimator()
    }

    /**
     * The registered listener must implement VehiclePicker.Listener or be null, otherwise this
     * cast throws.
     */
    override fun onAddVehicleClick() {
        (listener as Listener?)?.onAddVehicleClick()
    }

    // region CardPicker filter
    /**
     * Keeps the items whose licence plate equals the filter.
     */
    override fun filterItems(items: List<VehicleWrapper>?, filter: String?): List<VehicleWrapper>? {
        // Filtered updates switch away from the animated animator, as in the other pickers.
        if (viewCardPickerBinding.recyclerView.itemAnimator is AnimatedItemAnimator) {
            viewCardPickerBinding.recyclerView.itemAnimator = PlainItemAnimator()
        }

        // Only exact licence-plate matches remain. The add-vehicle item is always dropped, and a
        // null filter keeps nothing.
        return items?.filterTo(ArrayList(), { item ->
            filter?.let {
                if (item.vehicle == null) {
                    false
                }
                else {
                    item.vehicle?.licensePlateNumber == filter
                }
            } ?: false
        })
    }
    // endregion

    /**
     * Wraps a Vehicle for the picker; a wrapper without vehicle stands for the add-vehicle item.
     */
    data class VehicleWrapper(
            val vehicle: Vehicle? = null,
            val id: Long = vehicle?.id ?: -1L
    )

    // region Listener interface
    interface Listener : ItemPicker.Listener<VehicleWrapper> {
        fun onAddVehicleClick()
    }
    // endregion

    // region Public APIs
    fun setVehicles(vehicles: List<Vehicle>, animate: Boolean = false) {
        val items = ArrayList<VehicleWrapper>()

        // Ids come from the vehicles, so diffing matches the same vehicle across updates.
        items.addAll(vehicles.map { VehicleWrapper(vehicle = it, id = it.id) })
        // The add-vehicle item always comes last, even for an empty list, so the picker never
        // shows zero items.
        items.addAll(listOf(VehicleWrapper(vehicle = null)))

        this.setItems(items, animate)
    }
}
