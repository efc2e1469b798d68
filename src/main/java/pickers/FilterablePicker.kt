package pickers

import android.content.Context
import android.util.AttributeSet
import io.parking.core.ui.widgets.picker.ItemPicker
import picker.PickerFilter

/** An item picker whose list shows the items that match the text typed or picked. */
abstract class FilterablePicker<A : ItemPicker.Adapter<T>, T>(context: Context, attrs: AttributeSet) :
    ItemPicker<T, A, ItemPicker.Listener<in T>>(context, attrs), PickerFilter {

    /** All the items, before the filter. */
    var items: List<T> = emptyList()
        private set

    /** The text the items are filtered by; none or blank shows them all. */
    var filterText: String? = null
        private set

    /** Whether only the item equal to the filter is kept (a picked item), or all that contain it (typing). */
    var exactMatchOnly = false

    /** The items that match [filter]; each picker says how an item matches. */
    open fun filterItems(items: List<T>?, filter: String?): List<T>? = items

    override fun setItems(items: List<T>?, isCommercial: Boolean) {
        this.items = items ?: emptyList()
        applyFilter()
    }

    override fun selectItem(text: String, close: Boolean) {
        filterText = text
        exactMatchOnly = close
        applyFilter()
    }

    private fun applyFilter() {
        val filter = filterText
        adapter?.items = if (filter.isNullOrBlank()) items else filterItems(items, filter) ?: emptyList()
    }
}
