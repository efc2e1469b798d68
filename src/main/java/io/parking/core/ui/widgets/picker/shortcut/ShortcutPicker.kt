/*
 * Shows Rate.Shortcut items in the picker's RecyclerView. The constructor installs a
 * ShortcutAdapter with the default item animator, and later calls clear the list or pass a
 * duration on to that adapter.
 */
package io.parking.core.ui.widgets.picker.shortcut

import android.content.Context
import android.util.AttributeSet
import io.parking.core.data.rate.Rate
import io.parking.core.ui.widgets.picker.ItemPicker
import shortcuts.ShortcutAdapter
import util.defaultItemAnimator

class ShortcutPicker : ItemPicker<Rate.Shortcut, ShortcutAdapter, ItemPicker.Listener<in Rate.Shortcut>> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        adapter = ShortcutAdapter(context)
        viewCardPickerBinding.recyclerView.adapter = adapter
        viewCardPickerBinding.recyclerView.itemAnimator = defaultItemAnimator()
    }

    fun clearAdapter() {
        adapter?.clear()
    }

    override fun setDuration(duration: Long) {
        // With no adapter set, the call just returns.
        adapter?.setDuration(duration) ?: return
    }
}
