/*
 * Lists Space items and narrows them by the free-text filter held in filterText. Before filtering,
 * filterItems replaces an AnimatedItemAnimator with a PlainItemAnimator. It then keeps the spaces
 * whose number matches the filter either exactly or as a substring.
 */
package io.parking.core.ui.widgets.picker.space

import android.content.Context
import android.util.AttributeSet
import animators.AnimatedItemAnimator
import animators.PlainItemAnimator
import io.parking.core.data.space.Space
import pickers.FilterablePicker
import spaces.SpaceAdapter
import util.defaultItemAnimator

class SpacePicker : FilterablePicker<SpaceAdapter, Space> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        adapter = SpaceAdapter()
        viewCardPickerBinding.recyclerView.adapter = adapter
        viewCardPickerBinding.recyclerView.itemAnimator = defaultItemAnimator()
    }

    val hasFilter: Boolean
        get() {
            val filter = filterText
            return filter != null && !filter.isBlank()
        }
    /**
     * Filter spaces based on the free text backed search
     */
    override fun filterItems(items: List<Space>?, filter: String?): List<Space>? {
        if (this.viewCardPickerBinding.recyclerView.itemAnimator is AnimatedItemAnimator) {
            this.viewCardPickerBinding.recyclerView.itemAnimator = PlainItemAnimator()
        }
        val result = items?.filterTo(ArrayList(), {space ->
            filter?.let {
                // exactMatchOnly picks the test: with the filter "12", exact matching keeps only
                // number "12", while substring matching also keeps "112" or "120". A null filter
                // keeps nothing, and a null list gives null.
                if (exactMatchOnly) space.number == it else space.number.contains(it)
            } ?: false
        })

        return result
    }

    fun updateItems(items: List<Space>?, animate: Boolean) {
        this.setItems(items, animate);
    }
}
