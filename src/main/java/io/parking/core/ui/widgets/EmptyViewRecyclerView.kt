/*
 * Keeps a RecyclerView and an optional empty view in step. The data observer and both setters run
 * one check that shows only the empty view when the adapter has no items or is null, and only the
 * list otherwise.
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that shows an empty view instead of itself while its adapter has no items. */
class EmptyViewRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches from the old adapter so its later changes stop toggling these views.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        // Without an empty view the list stays visible even when it has no items.
        visibility = if (empty && emptyView != null) View.GONE else View.VISIBLE
    }
}
