package io.parking.core.ui.widgets.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewCardPickerBinding

/** A horizontal list of items of which one can be selected; the listener hears selections. */
abstract class ItemPicker<T, A : ItemPicker.Adapter<T>, L : ItemPicker.Listener<in T>>(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    interface Listener<T> {
        fun onSelectionCleared() {}
        fun onItemSelected(item: T)
        /** The list was scrolled to its end (pickers that page load more). */
        fun onListEnd() {}
    }

    /** What the picker's list shows: the items and which one is selected. */
    interface Adapter<T> {
        var items: List<T>
        var selectedPosition: Int
        var onItemClick: ((Int) -> Unit)?
    }

    val viewCardPickerBinding: ViewCardPickerBinding =
        ViewCardPickerBinding.inflate(LayoutInflater.from(context), this)

    var adapter: A? = null
        set(value) {
            field = value
            value?.onItemClick = { position -> selection = position }
        }

    @JvmField
    protected var listener: L? = null

    /** The selected item's position, -1 when none. */
    var selection: Int = -1
        set(value) {
            field = value
            adapter?.selectedPosition = value
            val item = adapter?.items?.getOrNull(value)
            if (item == null) listener?.onSelectionCleared() else listener?.onItemSelected(item)
        }

    init {
        viewCardPickerBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewCardPickerBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx > 0 && !recyclerView.canScrollHorizontally(1)) listener?.onListEnd()
            }
        })
    }

    /** Shows [items]; commercial zones get the same list. */
    open fun setItems(items: List<T>?, isCommercial: Boolean) {
        adapter?.items = items ?: emptyList()
    }

    fun setListener(listener: L) {
        this.listener = listener
    }

    open fun setDuration(duration: Long) {}

    /** The panels above and below the list; pickers that have them show and hide them. */
    open fun showPanels() {}

    open fun hideHeader() {}

    open fun hideFooter() {}
}
