/*
 * Shows Rate.Shortcut items like ShortcutPicker, but with its own layout: extra horizontal list
 * padding, an item decoration and a footer that is visible from the start. The panel overrides set
 * header and footer visibility directly on the binding, and GONE also frees the space those panels
 * took.
 */
package io.parking.core.ui.widgets.picker.shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.parking.core.R
import io.parking.core.data.rate.Rate
import io.parking.core.ui.widgets.picker.ItemPicker
import pickers.SpacingItemDecoration
import shortcuts.ShortcutAdapter
import util.defaultItemAnimator

class V3ShortcutPicker : ItemPicker<Rate.Shortcut, ShortcutAdapter, ItemPicker.Listener<in Rate.Shortcut>> {

    /**
     * Shows both panels at once, while each hide method below acts on only one.
     */
    override fun showPanels() {
        viewCardPickerBinding.header.visibility = View.VISIBLE
        viewCardPickerBinding.footer.visibility = View.VISIBLE
    }

    override fun hideFooter() {
        viewCardPickerBinding.footer.visibility = View.GONE
    }

    override fun hideHeader() {
        viewCardPickerBinding.header.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        adapter = ShortcutAdapter(context)
        viewCardPickerBinding.recyclerView.adapter = adapter
        viewCardPickerBinding.recyclerView.itemAnimator = defaultItemAnimator()

        // Only the left and right padding change; top and bottom keep their current values.
        viewCardPickerBinding.recyclerView.setPadding(
                resources.getDimensionPixelSize(R.dimen.paddingExtraLarge),
                viewCardPickerBinding.recyclerView.paddingTop,
                resources.getDimensionPixelSize(R.dimen.paddingExtraLarge),
                viewCardPickerBinding.recyclerView.paddingBottom
        )

        // The footer starts visible, and hideFooter can remove it later.
        viewCardPickerBinding.footer.visibility = View.VISIBLE

        viewCardPickerBinding.recyclerView.addItemDecoration(SpacingItemDecoration(context))
    }

    override fun setDuration(duration: Long) {
        adapter?.setDuration(duration) ?: return
    }
}
