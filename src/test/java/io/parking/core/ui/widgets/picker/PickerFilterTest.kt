/*
 * Drives the space and vehicle pickers directly, with no screen around them. It reads the
 * adapter's items to see what each selectItem call leaves in the list. A call with a partial text
 * narrows the list. A call with true keeps only the exact match, and an empty text restores
 * everything. Vehicle clicks are pushed through the adapter's subject and listener, and one is
 * made through a real bound card, and all of them end at the picker's listener.
 */
package io.parking.core.ui.widgets.picker

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import io.parking.core.R
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleJurisdiction
import io.parking.core.ui.widgets.picker.space.SpacePicker
import io.parking.core.ui.widgets.picker.vehicle.VehiclePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The space and vehicle pickers of a new session: the list follows the number typed, then keeps the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerFilterTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * The picker constructors take an attribute set, so an empty one is built.
     */
    private val attrs = Robolectric.buildAttributeSet().build()

    @Test
    fun typingASpaceNumberNarrowsTheSpacesAndPickingOneKeepsOnlyIt() {
        val picker = SpacePicker(context, attrs)
        // Twelve spaces numbered 101 to 112, alike in every other field.
        picker.setItems((101..112).map { Space(it.toLong(), it.toString(), 4101, isOpen = true, updated = 0) }, false)
        fun shown() = picker.adapter!!.items.map { it.number }

        // Of 101 to 112, only 110, 111 and 112 match "11", so those three remain and the picker
        // reports a filter.
        picker.selectItem("11")
        assertEquals(listOf("110", "111", "112"), shown())
        assertEquals(true, picker.hasFilter)

        picker.selectItem("111", true)
        assertEquals(listOf("111"), shown())

        // An empty text lifts the filter, so all twelve spaces are back.
        picker.selectItem("")
        assertEquals(12, shown().size)
    }

    @Test
    fun vehiclesEndWithTheAddItemAndPickingAPlateKeepsThatVehicle() {
        val picker = VehiclePicker(context, attrs)
        val nc = VehicleJurisdiction("US", "US-NC", "North Carolina")
        // Two vehicles in the same jurisdiction. Only the second has a nickname.
        val cars = listOf(Vehicle(1, nc, "", "ABC1234", null, 0, null), Vehicle(2, nc, "", "XYZ987", "Work", 0, null))
        var added = 0
        val picked = mutableListOf<String?>()
        picker.setListener(object : VehiclePicker.Listener {
            override fun onAddVehicleClick() { added++ }
            override fun onSelectionCleared() {}
            override fun onItemSelected(item: VehiclePicker.VehicleWrapper) { picked += item.vehicle?.licensePlateNumber }
        })
        picker.setVehicles(cars)
        val adapter = picker.adapter!!
        // The add item comes last and holds no vehicle, so its plate reads as null.
        assertEquals(listOf("ABC1234", "XYZ987", null), adapter.items.map { it.vehicle?.licensePlateNumber })

        // A vehicle card's click reaches the listener as that vehicle; the add card as an add.
        adapter.subject.onNext(VehiclePicker.VehicleWrapper(cars[1]))
        // The add click is sent straight to the adapter's listener. It counts as an add, not as a
        // pick.
        adapter.listener!!.onAddVehicleClick()
        assertEquals(listOf<String?>("XYZ987"), picked)
        assertEquals(1, added)

        picker.selectItem("XYZ987", true)
        assertEquals(listOf<String?>("XYZ987"), adapter.items.map { it.vehicle?.licensePlateNumber })
        // The vehicle kept shows as its card, and a tap on it picks it.
        val card = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(card, 0)
        card.itemView.performClick()
        // The tap on the bound card reaches the listener a second time with the same plate.
        assertEquals(listOf<String?>("XYZ987", "XYZ987"), picked)
    }
}
